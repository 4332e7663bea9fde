package base

import app.emoji.EmojiSpanFormatter
import app.hilt.fragment.DailyEmojiAdapter
import app.recycler.ItemViewHolder
import app.ui.binding.IngredientsDetailTotalBinding
import co.meldelia.mojitto.common.db.table.DailyTorneRen

/**
 * The ingredients detail total card: the day's emoji count, its shares as a half-donut, the top
 * emotion sentence and every emoji with its percentage, most picked first.
 */
class TotalItemViewHolder(
  private val binding: IngredientsDetailTotalBinding
) : ItemViewHolder<DailyTorneRen>(binding) {

  private val emojiAdapter = DailyEmojiAdapter()

  init {
    binding.detailEmojiList.adapter = emojiAdapter
  }

  override fun bindItem(item: DailyTorneRen, position: Int) {
    binding.run {
      val sortedList = item.emojiList.sortedByDescending { it.count }
      totalCount.text = item.totalEmojiCount.toString()
      totalGraph.setEmojis(sortedList)
      topEmojiText.text = sortedList.firstOrNull()?.let {
        EmojiSpanFormatter.formatEmojiPair(context2, it, sortedList.getOrNull(1))
      }
      emojiAdapter.setTotalCount(item.totalEmojiCount)
      emojiAdapter.submitList(sortedList)
    }
  }
}
