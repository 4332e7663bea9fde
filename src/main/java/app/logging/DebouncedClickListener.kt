/*
 * Wraps a click listener and drops any click that arrives within intervalMillis of the last
 * accepted one; since lastClickTime starts at 0, the first click always passes.
 */
package app.logging

import android.view.View

class DebouncedClickListener(
    private val intervalMillis: Long,
    private val listener: View.OnClickListener
)  : View.OnClickListener {
    private var lastClickTime: Long = 0

    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime < intervalMillis) return
        lastClickTime = currentTime
        listener.onClick(v)
    }
}
