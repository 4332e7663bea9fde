/*
 * Draws the positive-index card for a day: the percentage text, the change against the previous
 * value, a progress graph and a nested list of positive emojis. The nested adapter and the
 * info-button click are set up once per holder, and bindItem refreshes everything else from the
 * record.
 */
package co.meldelia.mojitto.ui.gold.ingredients

import androidx.core.view.isVisible
import co.meldelia.mojitto.R
import co.meldelia.mojitto.common.db.table.DailyTorneRen
import app.ui.binding.PositiveIndexBinding
import app.extensions.setOnThrottledClickListener
import app.hilt.fragment.DailyEmojiAdapter
import app.recycler.ItemViewHolder

class PositiveIndexViewHolder(
  private val binding: PositiveIndexBinding,
  listener: OnInfoClickListener
) : ItemViewHolder<DailyTorneRen>(binding) {

  private val emojiAdapter = DailyEmojiAdapter()

  init {
    binding.run {
      detailEmojiList.adapter = emojiAdapter
      infoButton.setOnThrottledClickListener { listener.onInfoClick() }
    }
  }

  override fun bindItem(
    item: DailyTorneRen,
    position: Int
  ) {
    binding.run {
      positiveIndexText.text = context2.getString(
        R.string.result_analysis_positiveindex,
        item.totalPosEmojiPercent
      )

      // A null change hides the line. Otherwise the sign picks the wording, and a drop is shown as
      // a positive number: -5.7 truncates to -5 and prints as 5.
      comparePreviousText.isVisible = item.diffPositiveIndex != null
      item.diffPositiveIndex?.let {
        when {
          it > 0 -> comparePreviousText.text = context2.getString(R.string.result_analysis_positiveindexup, it.toInt())
          it < 0 -> comparePreviousText.text = context2.getString(R.string.result_analysis_positiveindexdown, -it.toInt())
          else -> comparePreviousText.text = context2.getString(R.string.result_analysis_positiveindexsame)
        }
      }

      emojiAdapter.setTotalCount(item.totalEmojiCount)
      val emojiList = item.emojiList
        .filter { it.emojiType.isPositive }
        .sortedByDescending { it.count }
      emojiAdapter.submitList(emojiList)
      // The graph takes a fraction from 0 to 1, so 75 becomes 0.75.
      positiveIndexGraph.setProgress(item.totalPosEmojiPercent / 100f)
    }
  }

  interface OnInfoClickListener {
    fun onInfoClick()
  }
}
