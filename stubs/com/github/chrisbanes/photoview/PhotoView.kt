// Stand-in for PhotoView (com.github.chrisbanes:PhotoView, JitPack, not served here): an ImageView that
// zooms between 1x and 3x around the pinch's focus.
package com.github.chrisbanes.photoview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

open class PhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // Only pinch zoom is applied, by scaling the view itself. The real PhotoView also pans
            // and zooms on double tap.
            val scale = (scaleX * detector.scaleFactor).coerceIn(1f, 3f)
            pivotX = detector.focusX
            pivotY = detector.focusY
            scaleX = scale
            scaleY = scale
            return true
        }
    })

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        // While zoomed or pinching, the pager around the photo keeps its hands off the gesture.
        parent?.requestDisallowInterceptTouchEvent(scaleX > 1f || event.pointerCount > 1)
        return true
    }
}
