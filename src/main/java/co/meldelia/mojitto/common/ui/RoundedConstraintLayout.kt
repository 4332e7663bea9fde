/*
 * Draws a ConstraintLayout with rounded corners: an optional fill behind the children, the
 * children clipped to the rounded outline, and an optional stroked border on top. Corner radii and
 * border width are read from attributes once, at construction. The fill and border colours are
 * state lists, which drawableStateChanged resolves against the current drawable state into plain
 * ints for dispatchDraw to use. onMeasure rebuilds both paths from the measured size.
 */
package co.meldelia.mojitto.common.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import co.meldelia.mojitto.R
import kotlin.math.floor

open class RoundedConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Setting this or the fill colour refreshes the drawable state. That reaches
     * drawableStateChanged, which re-resolves both colours.
     */
    private var borderColor: ColorStateList = ColorStateList.valueOf(Color.TRANSPARENT)
        set(value) {
            field = value
            refreshDrawableState()
        }
    var backgroundFillColor: ColorStateList = ColorStateList.valueOf(Color.TRANSPARENT)
        set(value) {
            field = value
            refreshDrawableState()
        }
    /**
     * The colours resolved for the current state. 0 equals Color.TRANSPARENT, which dispatchDraw
     * treats as nothing to draw.
     */
    private var backgroundColorResolved: Int = 0
    private var borderColorResolved: Int = 0

    private val fillPaint = Paint().apply {
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    private var borderWidth = 0f

    private val clipPath = Path()
    private val borderPath = Path()
    /**
     * Holds radius pairs in the order addRoundRect expects: top-left, top-right, bottom-right,
     * bottom-left, each as x then y.
     */
    private val outerRadii: FloatArray
    private val innerRadii: FloatArray

    init {
        val attributes = context.obtainStyledAttributes(
            attrs, R.styleable.RoundedConstraintLayout, 0, 0
        )
        backgroundFillColor =
            attributes.getColorStateList(R.styleable.RoundedConstraintLayout_roundedBackgroundColor) ?: backgroundFillColor
        borderColor =
            attributes.getColorStateList(R.styleable.RoundedConstraintLayout_roundedBorderColor) ?: borderColor
        borderWidth = attributes.getDimension(R.styleable.RoundedConstraintLayout_roundedBorderWidth, borderWidth)
        val cornerRadius = attributes.getDimension(R.styleable.RoundedConstraintLayout_roundedCornerRadius, 0f)
        // Each per-corner attribute falls back to the shared cornerRadius, so a corner attribute
        // overrides only its own corner.
        val topLeftRadius = attributes.getDimension(R.styleable.RoundedConstraintLayout_roundedCornerRadiusTopLeft, cornerRadius)
        val topRightRadius = attributes.getDimension(R.styleable.RoundedConstraintLayout_roundedCornerRadiusTopRight, cornerRadius)
        val bottomLeftRadius = attributes.getDimension(R.styleable.RoundedConstraintLayout_roundedCornerRadiusBottomLeft, cornerRadius)
        val bottomRightRadius = attributes.getDimension(R.styleable.RoundedConstraintLayout_roundedCornerRadiusBottomRight, cornerRadius)

        attributes.recycle()

        outerRadii = floatArrayOf(
            topLeftRadius, topLeftRadius,       // Top left radius in px
            topRightRadius, topRightRadius,     // Top right radius in px
            bottomRightRadius, bottomRightRadius,   // Bottom right radius in px
            bottomLeftRadius, bottomLeftRadius  // Bottom left radius in px
        )

        // The stroke is centred on a path inset by half a border width, so the inner radii shrink
        // by that half. For example, a 16px corner with a 4px border gives a 14px inner radius.
        val borderOffset = borderWidth / 2
        val innerTopLeftRadius = topLeftRadius - borderOffset
        val innerTopRightRadius = topRightRadius - borderOffset
        val innerBottomRightRadius = bottomRightRadius - borderOffset
        val innerBottomLeftRadius = bottomLeftRadius - borderOffset

        innerRadii = floatArrayOf(
            innerTopLeftRadius, innerTopLeftRadius,         // Top left radius in px
            innerTopRightRadius, innerTopRightRadius,       // Top right radius in px
            innerBottomRightRadius, innerBottomRightRadius, // Bottom right radius in px
            innerBottomLeftRadius, innerBottomLeftRadius    // Bottom left radius in px
        )
    }

    /**
     * Declared after init so that strokeWidth picks up the borderWidth read from the attributes.
     * Declared above init, it would still be 0.
     */
    private val borderPaint = Paint().apply {
        strokeWidth = borderWidth
        style = Paint.Style.STROKE
        isAntiAlias = true
    }

    private fun updatePaths(widthPx: Int, heightPx: Int) {
        clipPath.reset()
        clipPath.addRoundRect(
            RectF(0f, 0f, widthPx.toFloat(), heightPx.toFloat()),
            outerRadii, Path.Direction.CW
        )
        clipPath.close()

        // Uses the floored width, so a 4px border insets the rectangle by 2px on each side, and a
        // 3.6px border by 1.5px like a 3px one.
        val borderOffset = floor(borderWidth.toDouble()).toFloat() / 2f
        borderPath.reset()
        borderPath.addRoundRect(
            RectF(borderOffset, borderOffset, widthPx.toFloat() - borderOffset, heightPx.toFloat() - borderOffset),
            innerRadii, Path.Direction.CW
        )
        borderPath.close()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        updatePaths(measuredWidth, measuredHeight)
    }

    override fun dispatchDraw(canvas: Canvas) {
        // The fill is drawn before clipping, but it fills the clip path itself, so it still has
        // rounded corners.
        if (backgroundColorResolved != Color.TRANSPARENT) {
            fillPaint.color = backgroundColorResolved
            canvas.drawPath(clipPath, fillPaint)
        }

        // Children are drawn inside the rounded clip. Restoring in finally keeps the save count
        // balanced even if a child's drawing throws.
        val count = canvas.save()
        canvas.clipPath(clipPath)
        try {
            super.dispatchDraw(canvas)
        } finally {
            canvas.restoreToCount(count)
        }

        // The border is drawn after the restore, so it lies over the children. It is drawn only
        // with a positive width and a visible colour.
        if (borderWidth > 0f && borderColorResolved != Color.TRANSPARENT) {
            borderPaint.color = borderColorResolved
            canvas.drawPath(borderPath, borderPaint)
        }
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        var invalidate = false
        // Takes the entry matching the current state, e.g. a pressed colour while pressed. If no
        // entry matches, the result is transparent.
        val newBackgroundColor = backgroundFillColor.getColorForState(drawableState, Color.TRANSPARENT)
        if (backgroundColorResolved != newBackgroundColor) {
            backgroundColorResolved = newBackgroundColor
            invalidate = true
        }
        val newBorderColor = borderColor.getColorForState(drawableState, Color.TRANSPARENT)
        if (borderColorResolved != newBorderColor) {
            borderColorResolved = newBorderColor
            invalidate = true
        }
        // Redraws only when a resolved colour actually changed.
        if (invalidate) {
            invalidate()
        }
    }

    fun setBorderColorResource(@ColorRes colorResId: Int) {
        // Wraps a single colour into a state list, so the border no longer varies by state.
        borderColor = ColorStateList.valueOf(ContextCompat.getColor(context, colorResId))
    }
}
