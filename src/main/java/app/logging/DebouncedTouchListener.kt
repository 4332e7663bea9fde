/*
 * Wraps a touch listener and reports events within intervalMillis of the last forwarded one as
 * consumed without forwarding them; the check uses time only, so an up event soon after a
 * forwarded down is swallowed too.
 */
package app.logging

import android.view.MotionEvent
import android.view.View

class DebouncedTouchListener(
    private val intervalMillis: Long,
    private val listener: View.OnTouchListener
) : View.OnTouchListener {
    private var lastTouchTime: Long = 0

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastTouchTime < intervalMillis) return true
        lastTouchTime = currentTime
        return listener.onTouch(v, event)
    }
}
