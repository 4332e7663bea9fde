package co.meldelia.mojitto.common.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

/**
 * Vertical bar of stacked color segments, drawn from the bottom up, each taking its fraction of
 * the view's height.
 */
class VerticalMultiColorBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    private var colors: List<Int> = emptyList()
    private var fractions: List<Float> = emptyList()

    private val segmentPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val clipPath = Path()

    fun setData(colors: List<Int>, fractions: List<Float>) {
        this.colors = colors.toList()
        this.fractions = fractions.toList()
        invalidate()
    }

    fun setSegments(colors: ArrayList<Int>, fractions: ArrayList<Float>) = setData(colors, fractions)

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Rounded ends, as wide as the bar.
        clipPath.reset()
        clipPath.addRoundRect(0f, 0f, w.toFloat(), h.toFloat(), w / 2f, w / 2f, Path.Direction.CW)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = canvas.save()
        canvas.clipPath(clipPath)
        var bottom = height.toFloat()
        for (index in 0 until minOf(colors.size, fractions.size)) {
            val segmentHeight = height * fractions[index]
            segmentPaint.color = colors[index]
            canvas.drawRect(0f, bottom - segmentHeight, width.toFloat(), bottom, segmentPaint)
            bottom -= segmentHeight
        }
        canvas.restoreToCount(count)
    }
}
