/*
 * Shows one row per DailyEmoji with its emoji image, localized name and its count as a rounded
 * percentage of a total held by the adapter. The total is a single field shared by every row, read
 * only at bind time. So setTotalCount (or its alias setTotalEmojiCount) should be called before
 * the list is submitted; rows bound earlier keep the percentage computed from the old total until
 * they are rebound.
 */
package app.hilt.fragment

import android.view.ViewGroup
import app.extension.orZero
import app.extensions.layoutInflater
import app.logging.EmojiDrawableMapper
import app.recycler.BaseDiffAdapter
import app.recycler.ItemViewHolder
import co.meldelia.mojitto.common.db.model.DailyEmoji
import co.meldelia.mojitto.common.model.EmojiSize
import app.ui.binding.EmojiImageNameCountItemBinding
import kotlin.math.roundToInt

class DailyEmojiAdapter :
  BaseDiffAdapter<DailyEmoji, DailyEmojiAdapter.DailyEmojiViewHolder>() {

  /**
   * The divisor for the percentages below; with the default of 1, a count is shown as count × 100%.
   */
  private var totalCount: Int = 1

  fun setTotalCount(count: Int) {
    totalCount = count
  }

  /**
   * Alias with the same effect as setTotalCount; it does not trigger a rebind either.
   */
  fun setTotalEmojiCount(count: Int) = setTotalCount(count)

  override fun onBindViewHolder(holder: DailyEmojiViewHolder, position: Int) {
    holder.bindItem(getItem(position), position)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DailyEmojiViewHolder {
    return DailyEmojiViewHolder(
      EmojiImageNameCountItemBinding.inflate(
        parent.layoutInflater,
        parent,
        false
      ),
    )
  }

  inner class DailyEmojiViewHolder(val binding: EmojiImageNameCountItemBinding) :
    ItemViewHolder<DailyEmoji>(binding) {

    override fun bindItem(item: DailyEmoji, position: Int) {
      // The drawable comes from EmojiDrawableMapper at MIDDLE size, keyed only by the emoji type.
      binding.emojiImage.setImageResource(
        EmojiDrawableMapper.getEmojiDrawable(
          item.emojiType,
          EmojiSize.MIDDLE
        )
      )
      binding.emojiName.text = binding.root.context.getString(item.emojiType.nameRes)
      // Float division keeps the fraction before rounding: count 3 with totalCount 12 gives
      // 25%, and 1 of 3 gives 33%.
      val emojiCountPercent = ((item.count * 100) / totalCount.toFloat()).orZero()
      // roundToInt rounds to the nearest whole number, so 33.33 is shown as 33% and 66.67 as 67%.
      binding.emojiCount.text = "${emojiCountPercent.roundToInt()}%"
    }
  }
}
