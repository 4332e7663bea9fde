/*
 * Binds one report entry: the average daily count, a strip of daily bars and, for a tapped day, a
 * detail panel with its emoji breakdown and a view-more link. Each bind hides the detail panel and
 * reloads the bars with the month's days. After the view's message queue runs, it scrolls so that
 * the first isTorneRen day sits near the start. Tapping a bar fills or hides the panel, loads that
 * day's emoji into the inner list and rebinds all bars, so their dim and selected state follow the
 * adapter's selection.
 */
package ui.report.detail

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.extension.intOrZero
import app.extensions.setThrottledClickListener
import app.logging.DateHelper
import app.recycler.ItemClickListener
import app.ui.binding.ReportDailyEmotionBinding
import co.meldelia.mojitto.R
import co.meldelia.mojitto.common.db.table.DailyTorneRen
import co.meldelia.mojitto.ui.report.ReportAdapter
import co.meldelia.mojitto.ui.report.model.ReportInfo
import kotlin.math.max
import app.recycler.ItemViewHolder

class ReportSummaryViewHolder(
    private val binding: ReportDailyEmotionBinding,
    listener: ReportAdapter.Listener,
) :
    ItemViewHolder<ReportInfo>(binding) {

    private val emojiAdapter by lazy {
        DailyEmojiAdapter()
    }

    private val torneRenAdapter by lazy {
        DailyTorneRenAdapter(
            object : ItemClickListener<DailyTorneRen> {
                override fun onItemClick(item: DailyTorneRen) {
                    if (item.totalEmojiCount == 0) {
                        binding.emotionDetailViewGroup.isVisible = false
                    } else {
                        binding.emotionDetailViewGroup.isVisible = true
                        binding.detailDayText.text = DateHelper.formatDayAndWeekday(item.date)
                        binding.detailCountText.text = binding.root.context.getString(
                            R.string.report_daily_count,
                            item.totalEmojiCount,
                        )

                        // The listener is replaced on each tap, so view-more always reports the
                        // most recently tapped day with TAG_VIEW_MORE.
                        binding.detailViewMore.setThrottledClickListener {
                            listener.onShakeResult(item.date, TAG_VIEW_MORE)
                        }
                    }

                    // The emoji list is replaced even when the day has no emoji, while the panel
                    // stays hidden.
                    emojiAdapter.submitList(item.emojiList)
                    binding.detailEmojiList.scrollToPosition(0)

                    binding.verticalBarList.adapter?.apply {
                        if (this is DailyTorneRenAdapter) {
                            // Rebinds every bar, since the bar adapter changes selectedPosition on
                            // a tap but does not notify itself.
                            notifyDataSetChanged()
                        }
                    }
                }
            },
        )
    }

    init {
        setupRecyclers()
    }

    override fun bindItem(item: ReportInfo, position: Int) {
        binding.bindAverage(item)
        torneRenAdapter.updateItems(item.monthlyTorneRen)

        val autoScrollOffset = if (DateHelper.isCurrentYearMonth(item.year, item.month)) {
            SCROLL_OFFSET_CURRENT_MONTH
        } else {
            SCROLL_OFFSET_PAST_MONTH
        }
        // Takes the first isTorneRen day, steps back by the offset and clamps at 0. For example,
        // day 12 in the current month gives index 7, and day 3 gives 0.
        val scrollTargetIndex = item
            .monthlyTorneRen
            .find { it.isTorneRen }
            ?.let { max(DateHelper.dayOfMonth(it.date) - autoScrollOffset, 0) }
            .intOrZero()

        // Posting delays the scroll until after this bind returns, so it runs after the new list
        // has been submitted.
        binding.verticalBarList.post {
            scrollToPosition(scrollTargetIndex)
        }
    }

    private fun ReportDailyEmotionBinding.bindAverage(reportInfo: ReportInfo) {
        averageDailyEmotionCount.text = root.context.getString(
            R.string.report_daily_mean,
            reportInfo.averageDailyEmotionCount,
        )
        // Closes the detail panel on each bind, matching updateItems clearing the bar selection.
        binding.emotionDetailViewGroup.isVisible = false
    }

    private fun scrollToPosition(position: Int) {
        (binding.verticalBarList.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
            position,
            0,
        )
    }

    private fun setupRecyclers() {
        binding.verticalBarList.apply {
            adapter = torneRenAdapter
            addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        // Only a LinearLayoutManager can report the last visible position here;
                        // with any other manager, the hider is left as it is.
                        val manager = layoutManager as? LinearLayoutManager
                        if (manager == null) {
                            return
                        }
                        // The hider shows while bars remain past the last visible one. With no
                        // items, -1 + 1 equals an itemCount of 0, so it hides.
                        binding.hiderForVerticalBarList.isVisible =
                            manager.findLastVisibleItemPosition() + 1 != manager.itemCount
                    }
                },
            )
            // Without an item animator, the full rebinds after each tap are applied without change
            // animations.
            itemAnimator = null
        }

        binding.detailEmojiList.apply {
            adapter = emojiAdapter
            itemAnimator = null
        }
    }

    companion object {
        private const val SCROLL_OFFSET_CURRENT_MONTH = 5
        private const val SCROLL_OFFSET_PAST_MONTH = 1

        private const val TAG_VIEW_MORE = "ReportDailyEmotions"
    }
}
