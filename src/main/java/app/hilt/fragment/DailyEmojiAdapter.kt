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
   * Used as the divisor for the percentages below, not as a row index; with the default of 1, a
   * count is shown as count × 100%.
   */
  var selectedPosition: Int = 1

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
      binding.emojiImage.setImageResource(
        EmojiDrawableMapper.getEmojiDrawable(
          item.emojiType,
          EmojiSize.MIDDLE
        )
      )
      binding.emojiName.text = binding.root.context.getString(item.emojiType.nameRes)
      // Float division keeps the fraction before rounding: count 3 with selectedPosition 12 gives
      // 25%, and 1 of 3 gives 33%.
      val emojiCountPercent = ((item.count * 100) / selectedPosition.toFloat()).orZero()
      binding.emojiCount.text = "${emojiCountPercent.roundToInt()}%"
    }
  }
}
