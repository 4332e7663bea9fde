/*
 * Paints a diagonal six-stop gold gradient across the whole layout, then draws the children on top
 * of it. The gradient uses pixel coordinates, so onSizeChanged rebuilds the shader for each new
 * size before dispatchDraw fills the bounds with it.
 */
package co.meldelia.mojitto.common.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import co.meldelia.mojitto.R

class GoldLayer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val gradientPaint = Paint().apply {
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    private fun updateShader(width: Int, height: Int) {
        // The gradient line runs from the top-right corner to the bottom-left, e.g. from (200, 0)
        // to (0, 100) for a 200x100 view. CLAMP repeats the end colours beyond that line.
        gradientPaint.shader = LinearGradient(
            width.toFloat(),
            0f,
            0f,
            height.toFloat(),
            intArrayOf(
                ContextCompat.getColor(context, R.color.mojito_gold_offset0),
                ContextCompat.getColor(context, R.color.mojito_gold_offset1),
                ContextCompat.getColor(context, R.color.mojito_gold_offset2),
                ContextCompat.getColor(context, R.color.mojito_gold_offset3),
                ContextCompat.getColor(context, R.color.mojito_gold_offset4),
                ContextCompat.getColor(context, R.color.mojito_gold_offset5)
            ),
            floatArrayOf(0f, 0.15f, 0.25f, 0.53f, 0.79f, 1f),
            Shader.TileMode.CLAMP
        )
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Drawing here rather than in onDraw puts the gradient under the children. It also still
        // runs when a ViewGroup skips onDraw.
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), gradientPaint)
        super.dispatchDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateShader(w, h)
    }
}
