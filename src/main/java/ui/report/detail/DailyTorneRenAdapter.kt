/*
 * Draws a month of days as vertical stacked bars, one per DailyTorneRen. Each bar's height is
 * scaled against the largest daily total, and its segments split that day's emoji by type.
 * updateItems must be called with the data, since it sets that scale and clears the selection
 * before submitting the list. A tap on a bar updates the shared selectedPosition and then calls
 * the click listener. The adapter does not rebind itself, so dims and the selected day label
 * change only when the owner refreshes it.
 */
package ui.report.detail

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.extensions.layoutInflater
import app.extensions.bindDayText
import app.extensions.setHeight
import app.extensions.setThrottledClickListener
import app.logging.DateHelper
import app.recycler.BaseDiffAdapter
import app.recycler.ItemClickListener
import app.recycler.ItemViewHolder
import app.ui.binding.VerticalBarItemBinding
import co.meldelia.mojitto.R
import co.meldelia.mojitto.common.db.table.DailyTorneRen

class DailyTorneRenAdapter(
    private val onItemClickListener: ItemClickListener<DailyTorneRen>,
) :
    BaseDiffAdapter<DailyTorneRen, DailyTorneRenAdapter.DailyTorneRenViewHolder>() {
    /**
     * Largest totalEmojiCount in the current list, set by updateItems; bar heights are divided by
     * it.
     */
    private var maxEmojiCount: Int = 0
    /**
     * Index of the selected bar, or NO_POSITION when none is selected; written by clicks and read
     * by every bind.
     */
    private var selectedPosition: Int = RecyclerView.NO_POSITION

    inner class DailyTorneRenViewHolder(private val binding: VerticalBarItemBinding) :
        ItemViewHolder<DailyTorneRen>(binding) {

        init {
            itemView.setThrottledClickListener {
                // Ignores taps while the holder has no current adapter position.
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    // When the day is not in the future and has emoji, it becomes the selection;
                    // otherwise the selection is cleared. The listener is called either way.
                    val isDateAfterNow = DateHelper.isAfterNow(getItem(bindingAdapterPosition).date)
                    val hasNoEmoji = getItem(bindingAdapterPosition).totalEmojiCount == 0

                    selectedPosition = if (isDateAfterNow || hasNoEmoji) {
                        RecyclerView.NO_POSITION
                    } else {
                        bindingAdapterPosition
                    }
                    // The selection is stored before the listener runs, so a rebind triggered
                    // inside the listener sees the new value.
                    onItemClickListener.onItemClick(getItem(bindingAdapterPosition))
                }
            }
        }

        override fun bindItem(item: DailyTorneRen, position: Int) {
            val isAfterToday = DateHelper.isAfterNow(item.date)
            // && binds tighter than ||, so future days are always dimmed, and other days are
            // dimmed only when some bar is selected and it is not this one.
            val showUnselectDim =
                isAfterToday || (selectedPosition != RecyclerView.NO_POSITION) && (position != selectedPosition)
            binding.unselectDim.isVisible = showUnselectDim

            if (isAfterToday) {
                // 향후 날짜 [-]
                binding.bottomText.bindDayText(item.date, isEmpty = true, isSelected = false)
                binding.topText.isInvisible = true
                binding.verticalBar.isVisible = false
                return
            }

            if (item.totalEmojiCount == 0) {
                // 과거 날짜인데 이모지 개수가 0개 [미싱 데이터]
                binding.bottomText.bindDayText(item.date, isEmpty = false, isSelected = false)
                binding.topText.isInvisible = true
                binding.verticalBar.isVisible = false
                return
            }

            // 정상
            val percentList = mutableListOf<Float>()
            val colorList = mutableListOf<Int>()
            item.emojiList.forEach { emojiPerType ->
                colorList.add(ContextCompat.getColor(binding.root.context, emojiPerType.emojiType.colorRes))
                // Each segment is that type's share of the day; for example, 2 of 8 emoji gives
                // 0.25. Colors and shares are added in the same order, so they stay paired by
                // index.
                percentList.add(emojiPerType.count.div(item.totalEmojiCount.toFloat()))
            }
            binding.verticalBar.apply {
                val height =
                    item.totalEmojiCount * resources.getDimensionPixelSize(R.dimen.vertical_bar_max_height)
                // Height is the day's total over the month's maximum, times the maximum bar
                // height; for example, 6 of 12 with a 120 px maximum gives 60 px.
                val barHeight = height.toFloat().div(maxEmojiCount)
                setHeight(barHeight)

                setData(
                    colorList,
                    percentList,
                )
            }
            binding.topText.apply {
                text = item.totalEmojiCount.toString()
            }
            binding.bottomText.bindDayText(
                item.date,
                isEmpty = false,
                isSelected = position == selectedPosition,
            )
            binding.topText.isVisible = true
            binding.verticalBar.isVisible = true
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DailyTorneRenViewHolder {
        val binding = VerticalBarItemBinding.inflate(
            parent.layoutInflater,
            parent, false
        )

        return DailyTorneRenViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DailyTorneRenViewHolder, position: Int) {
        holder.bindItem(getItem(position), position)
    }

    fun updateItems(results: List<DailyTorneRen>) {
        // maxOf throws on an empty list, so results must hold at least one day.
        maxEmojiCount = results.maxOf { it.totalEmojiCount }
        selectedPosition = RecyclerView.NO_POSITION
        submitList(results)
    }
}
