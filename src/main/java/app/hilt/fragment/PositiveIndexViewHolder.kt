/*
 * Binds one positive-index report card: a scrolling list of daily bars and a detail panel for a
 * tapped day. Binding an item shows the mean text, hides the detail panel, feeds the bars and then
 * scrolls near the first flagged day. Tapping a bar goes through DailyTorneRenBinder, which fills
 * or hides the panel and feeds the emoji adapter. The init block's setupRecyclers first touches
 * both lazy adapters, so they exist before any binding.
 */
package app.hilt.fragment

import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.meldelia.mojitto.R
import co.meldelia.mojitto.common.db.table.DailyTorneRen
import co.meldelia.mojitto.ui.report.ReportAdapter
import co.meldelia.mojitto.ui.report.model.ReportInfo
import app.ui.binding.ReportPositiveIndexBinding
import app.extension.intOrZero
import app.recycler.ItemClickListener
import app.recycler.ItemViewHolder
import app.logging.DateHelper
import app.extensions.onSingleClick
import kotlin.math.max

class PositiveIndexViewHolder(
    private val binding: ReportPositiveIndexBinding,
    listener: ReportAdapter.Listener
) : ItemViewHolder<ReportInfo>(binding) {

    private val detailAdapter by lazy { DailyEmojiAdapter() }
    /**
     * The binder is an inner class, so bar taps can reach this holder's views.
     */
    private val dayBarAdapter by lazy { DailyTorneRenAdapter(DailyTorneRenBinder(listener)) }

    interface ReportListener {
        fun onPositiveIndexInfoClick()
    }

    init {
        setInfoClickListener(listener)
        setupRecyclers()
    }

    private fun setupRecyclers() {
        val listView = binding.verticalBarList

        listView.adapter = dayBarAdapter
        listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = listView.layoutManager as? LinearLayoutManager ?: return
                // The hider shows while bars remain past the last visible one, e.g. 31 items with
                // position 20 last visible gives 21 != 31, so it is visible; at position 30 it is
                // hidden.
                binding.hiderForVerticalBarList.isVisible =
                    layoutManager.findLastVisibleItemPosition() + 1 != layoutManager.itemCount
            }
        })
        // Without an animator, the full refresh in the tap handler redraws bars without change
        // animations.
        listView.itemAnimator = null

        val detailView = binding.detailEmojiList
        detailView.adapter = detailAdapter
        detailView.itemAnimator = null
    }

    fun showPositiveMean(targetBinding: ReportPositiveIndexBinding, reportInfo: ReportInfo) {
        targetBinding.averageDailyEmotionCount.text = targetBinding.root.context.getString(
            R.string.report_positive_mean,
            reportInfo.averagePositiveIndexPercent
        )

        // Hiding the panel here resets it on every bind, so a detail from a previous item never
        // lingers.
        binding.emptyText.isGone = true
        binding.detailEmojiListContainer.isGone = true
        binding.emotionDetailViewGroup.isGone = true
    }

    fun setInfoClickListener(listener: ReportListener) {
        binding.infoButton.onSingleClick {
            listener.onPositiveIndexInfoClick()
        }
    }

    override fun bindItem(item: ReportInfo, position: Int) {
        showPositiveMean(binding, item)

        dayBarAdapter.updateList(item.monthlyTorneRen)

        val isCurrentYearMonth = DateHelper.isCurrentYearMonth(item.year, item.month)
        // With the first flagged day on the 12th, the target is 7 in the current month and 11
        // otherwise; the 3rd in the current month clamps to 0, and no flagged day leaves null for
        // intOrZero.
        val dateOffset = if (isCurrentYearMonth) 5 else 1
        val positionTarget = item.monthlyTorneRen
            .firstOrNull { it.isTorneRen }
            ?.let { dailyTorneRen ->
                max(DateHelper.dayOfMonth(dailyTorneRen.date) - dateOffset, 0)
            }
            .intOrZero()

        // Posting defers the scroll until the view handles the queued list update.
        binding.verticalBarList.post {
            val layoutManager = binding.verticalBarList.layoutManager as? LinearLayoutManager
            layoutManager?.scrollToPositionWithOffset(positionTarget, 0)
        }
    }

    private inner class DailyTorneRenBinder(private val listener: ReportAdapter.Listener)
        : ItemClickListener<DailyTorneRen> {

        override fun onItemClick(item: DailyTorneRen) {
            // A day with no emojis hides the panel entirely, matching the state after binding.
            if (item.totalEmojiCount == 0) {
                binding.emptyText.isGone = true
                binding.detailEmojiListContainer.isGone = true
                binding.emotionDetailViewGroup.isGone = true
            } else {
                binding.emotionDetailViewGroup.isVisible = true
                val isEmpty = item.totalPosEmojiCount == 0
                // isInvisible keeps the space reserved, so swapping the empty text and the list
                // does not shift the layout.
                binding.emptyText.isInvisible = !isEmpty
                binding.detailEmojiList.isInvisible = isEmpty

                binding.detailDayText.text = DateHelper.formatDayAndWeekday(item.date)
                binding.detailCountText.text = binding.root.context.getString(
                    R.string.report_positive_percentage,
                    item.totalPosEmojiPercent)

                // The click handler is replaced on each tap so it carries the tapped day's date;
                // an empty day leaves the old one, but its panel is hidden.
                binding.detailViewMore.onSingleClick {
                    listener.onShakeResult(item.date, "ReportPositiveIndex")
                }
            }

            detailAdapter.setTotalEmojiCount(item.totalEmojiCount)
            // Only positive emojis are listed, while the adapter still receives the day's total
            // count.
            detailAdapter.submitList(item.emojiList.filter { it.emojiType.isPositive })

            // Moving scroll to top.
            binding.detailEmojiList.scrollToPosition(0)

            // The type check skips the refresh if the list holds any other adapter.
            binding.verticalBarList.adapter
                ?.let {
                    if (it is DailyTorneRenAdapter) {
                        it.notifyDataSetChanged()
                    }
                }
        }
    }
}
