/*
 * Draws an image view whose background colour and image are clipped to a rounded outline, with an
 * optional stroked border drawn over them. Colours, border width and corner radii are read from
 * layout attributes in init, which builds both radius arrays once. onMeasure then rebuilds the
 * clip and border paths from the measured size, and onDraw uses them.
 */
package co.meldelia.mojitto.common.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import co.meldelia.mojitto.R
import kotlin.math.floor

class RoundedImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val clipPath = Path()
    private val borderPath = Path()
    private val outerRadii: FloatArray
    private val innerRadii: FloatArray

    var mBackgroundColor : Int = 0
        set(value) {
            field = value
            refreshDrawableState()
        }
    /**
     * Init sets this from the pressed-colour attribute, which defaults to mBackgroundColor. onDraw
     * fills with it instead of mBackgroundColor when useDefaultBackground is false.
     */
    var pressedBackgroundColor : Int = mBackgroundColor
    var useDefaultBackground: Boolean = true

    var borderColor: Int = 0
    var borderWidth = 0f
    /**
     * The radii are whole pixels because getDimension results are truncated, e.g. 12.7px becomes
     * 12.
     */
    var cornerRadius: Int = 0
    var topLeftRadius: Int = 0
    var topRightRadius: Int = 0
    var bottomLeftRadius: Int = 0
    var bottomRightRadius: Int = 0

    init {
        val attributes = context.obtainStyledAttributes(
            attrs, R.styleable.RoundedImageView, 0, 0
        )
        mBackgroundColor = attributes.getColor(R.styleable.RoundedImageView_roundedBackgroundColor, mBackgroundColor)
        pressedBackgroundColor = attributes.getColor(R.styleable.RoundedImageView_roundedBackgroundPressedColor, mBackgroundColor)
        borderColor = attributes.getColor(R.styleable.RoundedImageView_roundedBorderColor, borderColor)
        borderWidth = attributes.getDimension(R.styleable.RoundedImageView_roundedBorderWidth, borderWidth)
        cornerRadius = attributes.getDimension(R.styleable.RoundedImageView_roundedCornerRadius, cornerRadius.toFloat()).toInt()
        topLeftRadius = attributes.getDimension(R.styleable.RoundedImageView_roundedCornerRadiusTopLeft, cornerRadius.toFloat()).toInt()
        topRightRadius = attributes.getDimension(R.styleable.RoundedImageView_roundedCornerRadiusTopRight, cornerRadius.toFloat()).toInt()
        bottomLeftRadius = attributes.getDimension(R.styleable.RoundedImageView_roundedCornerRadiusBottomLeft, cornerRadius.toFloat()).toInt()
        bottomRightRadius = attributes.getDimension(R.styleable.RoundedImageView_roundedCornerRadiusBottomRight, cornerRadius.toFloat()).toInt()
        useDefaultBackground = attributes.getBoolean(R.styleable.RoundedImageView_roundedUseDefaultBackground, true)
        attributes.recycle()

        // A positive cornerRadius wins over every per-corner value. The four corner attributes
        // shape the outline only when cornerRadius is 0 or less.
        outerRadii = if (cornerRadius > 0) {
            FloatArray(8) { cornerRadius.toFloat() }
        } else {
            floatArrayOf(
                topLeftRadius.toFloat(), topLeftRadius.toFloat(),       // Top left radius in px
                topRightRadius.toFloat(), topRightRadius.toFloat(),     // Top right radius in px
                bottomRightRadius.toFloat(), bottomRightRadius.toFloat(),   // Bottom right radius in px
                bottomLeftRadius.toFloat(), bottomLeftRadius.toFloat()  // Bottom left radius in px
            )
        }

        // The inner radii are half a border width smaller because the stroke is centred on the
        // inset border path. For example, radius 12 with border 4 gives 10.
        val borderOffset = borderWidth / 2
        innerRadii = if (cornerRadius > 0) {
            FloatArray(8) { cornerRadius - borderOffset }
        } else {
            val innerTopLeftRadius = topLeftRadius - borderOffset
            val innerTopRightRadius = topRightRadius - borderOffset
            val innerBottomRightRadius = bottomRightRadius - borderOffset
            val innerBottomLeftRadius = bottomLeftRadius - borderOffset

            floatArrayOf(
                innerTopLeftRadius, innerTopLeftRadius,         // Top left radius in px
                innerTopRightRadius, innerTopRightRadius,       // Top right radius in px
                innerBottomRightRadius, innerBottomRightRadius, // Bottom right radius in px
                innerBottomLeftRadius, innerBottomLeftRadius    // Bottom left radius in px
            )
        }
    }

    /**
     * Declared after init so its colour and stroke width come from the attribute values rather
     * than the initial zeros.
     */
    private val borderPaint = Paint().apply {
        color = borderColor
        strokeWidth = borderWidth
        style = Paint.Style.STROKE
        isAntiAlias = true
    }

    private fun updatePath(widthPx: Int, heightPx: Int) {
        clipPath.reset()
        clipPath.addRoundRect(
            RectF(0f, 0f, widthPx.toFloat(), heightPx.toFloat()),
            outerRadii, Path.Direction.CW
        )
        clipPath.close()

        // Insets the border rectangle by half the floored border width, e.g. 1.5px for a 3px
        // border, so the stroke is drawn inside the view.
        val borderOffset = floor(borderWidth.toDouble()).toFloat() / 2f
        borderPath.reset()
        borderPath.addRoundRect(
            RectF(borderOffset, borderOffset, widthPx.toFloat() - borderOffset, heightPx.toFloat() - borderOffset),
            innerRadii, Path.Direction.CW
        )
        borderPath.close()
    }

    override fun onDraw(canvas: Canvas) {
        // Everything up to the restore, background and image alike, is clipped to the rounded
        // outline. The finally block keeps the save count balanced if drawing throws.
        val count = canvas.save()
        canvas.clipPath(clipPath)
        try {
            // useDefaultBackground picks between the normal and the pressed colour. A transparent
            // choice draws no fill at all.
            if (useDefaultBackground) {
                if (mBackgroundColor != Color.TRANSPARENT) {
                    // SRC replaces the pixels inside the clip with the colour instead of blending
                    // over them.
                    canvas.drawColor(mBackgroundColor, PorterDuff.Mode.SRC)
                }
            } else {
                if (pressedBackgroundColor != Color.TRANSPARENT) {
                    canvas.drawColor(pressedBackgroundColor, PorterDuff.Mode.SRC)
                }
            }

            super.onDraw(canvas)
        } finally {
            canvas.restoreToCount(count)
        }

        // Drawn after the restore so it lies on top of the image, and only with a positive width
        // and a non-transparent colour.
        if (borderWidth > 0f && borderColor != Color.TRANSPARENT) {
            canvas.drawPath(borderPath, borderPaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The paths follow the size of each measure pass.
        updatePath(measuredWidth, measuredHeight)
    }
}
