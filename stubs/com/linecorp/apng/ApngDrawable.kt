// Stand-in for ApngDrawable (com.linecorp:apng, native decoder, not served here): shows the PNG's default image, no frame animation.
package com.linecorp.apng

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import androidx.vectordrawable.graphics.drawable.Animatable2Compat

class ApngDrawable private constructor(private var bitmap: Bitmap?) : Drawable(), Animatable2Compat {

    /**
     * The number of loops; [LOOP_FOREVER] loops without end.
     */
    var loopCount: Int = LOOP_FOREVER

    private val paint = Paint(Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG)
    private val animationCallbacks = mutableListOf<Animatable2Compat.AnimationCallback>()
    private var isStarted = false

    init {
        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
    }

    override fun draw(canvas: Canvas) {
        bitmap?.let { canvas.drawBitmap(it, null, bounds, paint) }
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int = PixelFormat.TRANSPARENT

    override fun getIntrinsicWidth(): Int = bitmap?.width ?: -1

    override fun getIntrinsicHeight(): Int = bitmap?.height ?: -1

    override fun isRunning(): Boolean = isStarted

    /**
     * Only marks it running and calls onAnimationStart; no frame advances and onAnimationEnd never
     * comes, while the library plays the frames and ends after loopCount loops.
     */
    override fun start() {
        if (isStarted) return
        isStarted = true
        animationCallbacks.toList().forEach { it.onAnimationStart(this) }
        invalidateSelf()
    }

    override fun stop() {
        isStarted = false
        invalidateSelf()
    }

    override fun registerAnimationCallback(callback: Animatable2Compat.AnimationCallback) {
        animationCallbacks.add(callback)
    }

    override fun unregisterAnimationCallback(callback: Animatable2Compat.AnimationCallback): Boolean =
        animationCallbacks.remove(callback)

    override fun clearAnimationCallbacks() = animationCallbacks.clear()

    /**
     * Releases the decoded image; the drawable draws nothing afterwards.
     */
    fun recycle() {
        bitmap?.recycle()
        bitmap = null
    }

    companion object {
        const val LOOP_FOREVER = 0

        /**
         * An undecodable image gives no bitmap here; the library throws ApngException.
         */
        fun decode(res: Resources, id: Int): ApngDrawable =
            ApngDrawable(res.openRawResource(id).buffered().use { BitmapFactory.decodeStream(it) })
    }
}
