/*
 * Adds a fresh image view to this layout and slides it down onto the target. The start x is random
 * within a band centered on the target, and the start y is a fraction of the target's top. The
 * fall runs for one second with an easing curve that speeds up, and ends at the target's vertical
 * middle. When the animation ends, the view is removed and the optional callback runs.
 */
package app.logging

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import co.meldelia.mojitto.common.model.EmojiSize
import co.meldelia.mojitto.common.model.EmojiType
import kotlin.math.PI
import kotlin.math.cos
import kotlin.random.Random

/**
 * 表情符号自上方落到 [mojittoView] 上的动画，结束后移除该表情符号。
 */
fun ConstraintLayout.dropEmoji(
    mojittoView: View,
    dropStartPos: Float = 2f / 7f,
    targetEmojiType: EmojiType? = null,
    onEnd: (() -> Unit)? = null
) {
    // All positions below are derived from the target's measured size, so a hidden or unmeasured
    // target skips the drop.
    if (mojittoView.visibility != View.VISIBLE || mojittoView.measuredWidth <= 0) return

    // 表情符号种类决定。未指定则随机决定。
    val emojiType = targetEmojiType ?: EmojiType.getRandomEmojiType()

    val emojiImageView = AppCompatImageView(this.context).apply {
        setImageResource(emojiType.getImageResource(EmojiSize.SMALL2))
        // Measuring with unspecified specs gives the image's intrinsic width, which endX
        // subtracts.
        measure(0, 0)
    }

    val startY = mojittoView.top * dropStartPos
    val endY = mojittoView.top + mojittoView.measuredHeight / 2f
    // The band reaches 2.2/8 of the target width on each side of its center. For example, a width
    // of 800 gives 220, so x spans center-220 up to center+220 minus the emoji width, keeping the
    // emoji inside the band.
    val startX = mojittoView.left + mojittoView.measuredWidth / 2.0 - (mojittoView.measuredWidth * 2.2/8)
    val endX = mojittoView.left + mojittoView.measuredWidth / 2.0 + (mojittoView.measuredWidth * 2.2/8) - emojiImageView.measuredWidth

    emojiImageView.x = Random.nextDouble(startX, endX).toFloat()
    emojiImageView.y = startY

    val animator = ObjectAnimator.ofFloat(emojiImageView, View.TRANSLATION_Y, startY, endY).apply {
        // Sine-in: starts slowly and speeds up towards the end.
        interpolator = TimeInterpolator { t -> 1f - cos(t * PI / 2).toFloat() }
        duration = 1_000
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                removeView(emojiImageView)
                onEnd?.invoke()
            }

            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {}
        })
    }
    // Index 0 draws the emoji before the other children, so it passes behind them.
    addView(emojiImageView, 0)
    animator.start()
}
