/*
 * Draws each DailyTorneRen as a vertical bar split into positive-emoji segments, with a percentage
 * above it and a day label below, and tracks at most one selected bar. A click stores the bar's
 * position as selected, or clears the selection for a future day or a day with no emojis, then
 * passes the item to the listener. Binding dims future days and, while a bar is selected, every
 * other bar. updateList clears the selection before submitting a new list, because a stored
 * position would otherwise point at whatever item lands there in the new list.
 */
package app.hilt.fragment

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.extensions.bindDayText
import app.extensions.layoutInflater
import app.extensions.setThrottledClickListener
import app.logging.DateHelper
import app.recycler.BaseDiffAdapter
import app.recycler.ItemClickListener
import app.recycler.ItemViewHolder
import co.meldelia.mojitto.common.db.table.DailyTorneRen
import app.ui.binding.ItemVerticalBarBinding

class DailyTorneRenAdapter(private val onItemClickListener: ItemClickListener<DailyTorneRen>) :
  BaseDiffAdapter<DailyTorneRen, DailyTorneRenAdapter.DailyTorneRenViewHolder>() {

  /**
   * RecyclerView.NO_POSITION means no bar is selected; any other value is the adapter position of
   * the selected bar.
   */
  private var selectedPosition: Int = RecyclerView.NO_POSITION

  override fun onBindViewHolder(holder: DailyTorneRenViewHolder, position: Int) {
    holder.bindItem(getItem(position), position)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DailyTorneRenViewHolder {
    return DailyTorneRenViewHolder(ItemVerticalBarBinding.inflate(parent.layoutInflater, parent, false))
  }

  fun updateList(list: List<DailyTorneRen>) {
    selectedPosition = RecyclerView.NO_POSITION
    submitList(list)
  }

  inner class DailyTorneRenViewHolder(val binding: ItemVerticalBarBinding) :
    ItemViewHolder<DailyTorneRen>(binding) {

    init {
      itemView.setThrottledClickListener {
        // bindingAdapterPosition is NO_POSITION while the holder is detached or its item is being
        // removed, so such clicks are ignored.
        val adapterPosition = bindingAdapterPosition
        if (adapterPosition != RecyclerView.NO_POSITION) {
          val isFutureDate = DateHelper.isAfterNow(getItem(adapterPosition).date)
          val hasNoEmoji = getItem(adapterPosition).totalEmojiCount == 0
          // A future or empty day cannot be selected. Clicking one clears any earlier selection,
          // but the listener is still called with that day's item.
          selectedPosition = when (isFutureDate || hasNoEmoji) {
            true -> RecyclerView.NO_POSITION
            else -> adapterPosition
          }
          onItemClickListener.onItemClick(getItem(adapterPosition))
        }
      }
    }

    override fun bindItem(item: DailyTorneRen, position: Int) {
      val isFutureDate = DateHelper.isAfterNow(item.date)
      // For a future day the dim is always shown and kept by the early return below. An empty past
      // day is dimmed only when some other bar is selected.
      val showUnselectDim = isFutureDate || (selectedPosition != RecyclerView.NO_POSITION && position != selectedPosition)
      binding.unselectDim.visibility = if (showUnselectDim) View.VISIBLE else View.GONE

      // A future day shows only its day label, with the second bindDayText flag set. INVISIBLE
      // keeps the percentage's space so labels stay aligned, while both bars are removed with
      // GONE.
      if (DateHelper.isAfterNow(item.date)) {
        binding.bottomText.bindDayText(item.date, true, false)
        binding.topText.visibility = View.INVISIBLE
        binding.verticalBarBg.visibility = View.GONE
        binding.verticalBar.visibility = View.GONE
        return
      } else if (item.totalEmojiCount == 0) {
        binding.bottomText.bindDayText(item.date, false, false)
        binding.topText.visibility = View.INVISIBLE
        binding.verticalBarBg.visibility = View.GONE
        binding.verticalBar.visibility = View.GONE
        return
      }

      val segmentColors = ArrayList<Int>()
      val segmentWeights = ArrayList<Float>()

      // Only positive types become segments, each weighted by its share of the day's total. For
      // example, 3 positive out of 4 emojis gives 0.75, so the weights can sum to less than 1. The
      // total is non-zero here, so the division is safe.
      item.emojiList.filter { it.emojiType.isPositive }.forEach {
        segmentColors.add(
          ContextCompat.getColor(
            binding.root.context,
            it.emojiType.colorRes
          )
        )
        segmentWeights.add(it.count / item.totalEmojiCount.toFloat())
      }

      // A day whose emojis are all non-positive keeps its bar's space but draws no segments.
      if (segmentColors.isEmpty()) {
        binding.verticalBar.visibility = View.INVISIBLE
      } else {
        binding.verticalBar.visibility = View.VISIBLE
        binding.verticalBar.setSegments(segmentColors, segmentWeights)
      }
      // The label uses the item's own totalPosEmojiPercent; it is not recomputed from the segment
      // weights.
      binding.topText.text = "${item.totalPosEmojiPercent}%"
      binding.bottomText.bindDayText(
        item.date,
        false,
        position == selectedPosition
      )
      binding.topText.visibility = View.VISIBLE
      binding.verticalBarBg.visibility = View.VISIBLE
      // Repeats the dim rule from the top of bindItem for days that reach this point, leaving only
      // the selected bar, or every bar when nothing is selected, undimmed.
      binding.unselectDim.visibility =
        if (selectedPosition == RecyclerView.NO_POSITION || position == selectedPosition) View.GONE else View.VISIBLE
    }
  }
}
