/*
 * Turns a day's record into a newest-first timeline of single emoji entries and draws each entry
 * as one row. The adapter flattens each emoji's list of times into separate items, sorts them and
 * submits the list. The view holder then maps each item's type to an icon and a name, and its
 * second-of-day value to a clock time.
 */
package co.meldelia.mojitto.ui.gold.ingredients

import android.view.ViewGroup
import androidx.core.view.isVisible
import co.meldelia.mojitto.common.db.table.DailyTorneRen
import co.meldelia.mojitto.common.model.EmojiSize
import co.meldelia.mojitto.common.model.EmojiType
import app.ui.binding.IngredientRecordHistoryItemBinding
import app.logging.EmojiDrawableMapper
import app.extensions.layoutInflater
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import app.recycler.BaseDiffAdapter
import app.recycler.DiffItem
import app.recycler.ItemViewHolder

class EmojiTimelineViewHolder(
  private val binding: IngredientRecordHistoryItemBinding
) : ItemViewHolder<EmojiTimelineViewHolder.EmojiAndTime>(binding.root) {
  /**
   * The pattern puts the AM/PM marker first, then 12-hour time, so 13:05 formats as PM 01:05 in an
   * English locale.
   */
  private val timeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("a hh:mm")

  override fun bindWithCount(
    item: EmojiAndTime,
    position: Int,
    itemCount: Int
  ) {
    binding.run {
      // topView shows only on the first row and bottomView only on the last, so a one-row list
      // shows both.
      topView.isVisible = position == 0
      bottomView.isVisible = position == itemCount - 1
      val emojiDrawable = EmojiDrawableMapper.getEmojiDrawable(item.emojiType, EmojiSize.SMALL2)
      emojiImage.setImageResource(emojiDrawable)
      emojiName.text = binding.root.context.getString(item.emojiType.nameRes)
      // emojiTime must lie in 0..86399 or ofSecondOfDay throws; 47100 becomes 13:05.
      val time = LocalTime.ofSecondOfDay(item.secondOfDay)
      emojiTime.text = time.format(timeFormatter)
    }
  }

  data class EmojiAndTime(
    val emojiType: EmojiType,
    val emojiTime: Long
  ) : DiffItem<EmojiAndTime> {
    val secondOfDay: Long
      get() = emojiTime
  }

  companion object {
    fun createAdapter() = EmojiTimelineAdapter()

    class EmojiTimelineAdapter : BaseDiffAdapter<EmojiAndTime, EmojiTimelineViewHolder>() {
      override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
      ): EmojiTimelineViewHolder {
        val binding = IngredientRecordHistoryItemBinding.inflate(
          parent.layoutInflater,
          parent,
          false
        )
        return EmojiTimelineViewHolder(binding)
      }

      fun submitTorneRen(dailyTorneRen: DailyTorneRen) {
        // Flatten the (emojiType, list<emojiTime>) pairs to (emojiType, emojiTime) tuples
        val sortedEmojiList = dailyTorneRen.emojiList.flatMap { emoji ->
          emoji.timeList.map {
            EmojiAndTime(emoji.emojiType, it.toLong())
          }
        }.sortedByDescending { it.emojiTime }
        // For type A at times [3600, 7200] and type B at [5400], the list becomes A 7200, B 5400,
        // A 3600.
        setItemCount(sortedEmojiList.size)
        submitList(sortedEmojiList)
      }
    }

    private var itemCount: Int = 0

    fun setItemCount(count: Int) {
      itemCount = count
    }
  }
}
