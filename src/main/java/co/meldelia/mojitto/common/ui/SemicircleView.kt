/*
 * Draws the entries as coloured slices of a half-donut filling the view, where each slice's angle
 * is its count's share of 180 degrees. A half-disc in mojitto_gray7, inset by gapWidth, is then
 * painted over the middle, leaving a coloured ring gapWidth thick.
 */
package co.meldelia.mojitto.common.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import co.meldelia.mojitto.R
import co.meldelia.mojitto.common.db.model.DailyEmoji

class SemicircleView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val emojis: MutableList<DailyEmoji> = mutableListOf()
    private val startAngle = -180f
    private val arcBounds = RectF()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val gapWidth =
        resources.getDimensionPixelSize(R.dimen.semi_circle_view_gap_width)

    // Keeps its own copy of the entries, drawn from left to right in the given order.
    fun setEmojis(sortedEmojiList: List<DailyEmoji>) {
        emojis.clear()
        emojis.addAll(sortedEmojiList)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val totalCount = emojis.sumOf { it.count }
        var startAngleOffset = 0f

        emojis.forEach { emoji ->
            paint.color = context.getColor(emoji.emojiType.colorRes)

            // For example, counts 3 and 1 give 135 and 45 degrees. Slices start at -180 (the left
            // end) and sweep clockwise over the top.
            val sweepAngle = emoji.count * 180f / totalCount
            // The oval is twice the view's height, so its centre lies on the bottom edge and only
            // its top half is visible.
            arcBounds.set(0f, 0f, width.toFloat(), (height * 2).toFloat())
            canvas.drawArc(arcBounds, startAngle + startAngleOffset, sweepAngle, true, paint)

            startAngleOffset += sweepAngle
        }

        paint.color = context.getColor(R.color.mojitto_gray7)
        arcBounds.set(
            gapWidth.toFloat(),
            gapWidth.toFloat(),
            (width - gapWidth).toFloat(),
            (height * 2 - gapWidth).toFloat()
        )
        canvas.drawArc(arcBounds, startAngle, 180f, true, paint)
    }
}
