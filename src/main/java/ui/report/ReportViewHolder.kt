/*
 * Binds a monthly report row: it turns the shake count into a percentage of the days counted so
 * far, picks a grade text and fills in the summary. It then animates a wave view and a percentage
 * label from 0 up to that value. The percentage is kept in a field so runAnimation can read it
 * after bind sets it. The info button forwards taps to the listener passed at construction.
 */
package ui.report

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Color
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import app.logging.DateHelper
import app.extension.floatOrZero
import app.extensions.setThrottledClickListener
import app.rounding.RoundingUtils
import co.meldelia.mojitto.R
import app.ui.binding.ReportRegularValueBinding
import co.meldelia.mojitto.ui.report.model.ReportInfo
import app.recycler.ItemViewHolder

class ReportViewHolder(
    private val binding: ReportRegularValueBinding,
    listener: InfoClickListener
) : ItemViewHolder<ReportInfo>(binding) {

    /**
     * Whole percent from the last bind, read by runAnimation.
     */
    private var percent = 0

    /**
     * The running animation, kept so a new bind can cancel it.
     */
    private var animator: ValueAnimator? = null

    interface InfoClickListener {
        fun onRegularValueInfoClick()
    }

    init {
        // Wired once here, not in bind, so rebinding adds no further click listeners.
        setListener(listener)
    }

    override fun bindItem(item: ReportInfo, position: Int) {
        bind(binding, item)
    }

    fun bind(viewBinding: ReportRegularValueBinding, reportInfo: ReportInfo) {
        val totalDays = DateHelper.daysInMonthToDate(reportInfo.year, reportInfo.month)
        // Percentage of days with a shake. For 15 shakes over 30 days: 1500 / 30 = 50.0, which
        // rounds to 50.
        percent = RoundingUtils.roundFloatToInt(((reportInfo.totalShakeCount * 100).toFloat() / totalDays).floatOrZero())

        viewBinding.customerGradeText.text = viewBinding.root.context.getString(
            when (percent) {
                in 0..25 -> R.string.report_dangol_grade1
                in 26..50 -> R.string.report_dangol_grade2
                in 51..75 -> R.string.report_dangol_grade3
                in 76..99 -> R.string.report_dangol_grade4
                else -> R.string.report_dangol_grade5
            }
        )

        viewBinding.regularTorneRenRateText.text = viewBinding.root.context.getString(
            R.string.report_dangol_comment,
            totalDays,
            reportInfo.totalShakeCount
        )

        // Must run after percent is set above, since the animation's end value comes from it.
        runAnimation()
    }

    private fun setListener(listener: InfoClickListener) {
        binding.infoButton.setThrottledClickListener {
            listener.onRegularValueInfoClick()
        }
    }

    private fun runAnimation() {
        // Cancelling first stops an earlier animation from writing to the same views alongside the
        // new one.
        animator?.cancel()
        animator = ValueAnimator.ofInt(0, percent).apply {
            // Longer for higher values: 50 percent gives 1000 + 1000 = 2000 ms, and 100 percent
            // gives 3000 ms.
            duration = 1000 + (percent * 2000 / 100f).toLong()
            interpolator = LinearInterpolator()

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // Clears the wave left by a previous bind before the first frame.
                    binding.waveView.progress = 0.0f
                }

                override fun onAnimationEnd(animation: Animator) = Unit

                override fun onAnimationCancel(animation: Animator) = Unit

                override fun onAnimationRepeat(animation: Animator) = Unit
            })

            addUpdateListener {
                val percentage = it.animatedValue as Int

                binding.apply {
                    waveView.progress = (percentage / 100f)
                    regularRateValueText.text = this.root.context.getString(R.string.count_of_percent, percentage)

                    // Fades the label in from alpha 128 at the start to 255 at the end.
                    val alpha = (128 + (it.animatedFraction * 127).toInt())
                    regularRateValueText.setTextColor(Color.argb(alpha, 255, 255, 255))
                }
            }

            // On end, the label changes from the computed white to the themed colour resource.
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) = Unit

                override fun onAnimationEnd(animation: Animator) {
                    binding.regularRateValueText.setTextColor(
                        ContextCompat.getColor(binding.regularRateValueText.context, R.color.mojitto_white)
                    )
                }

                override fun onAnimationCancel(animation: Animator) = Unit

                override fun onAnimationRepeat(animation: Animator) = Unit
            })

            start()
        }
    }

    companion object
}
