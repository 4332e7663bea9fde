/*
 * Shows one row per DailyEmoji, each with the emoji's drawable at EmojiSize.MIDDLE, its name
 * string and its count. Rows are created in onCreateViewHolder, and onBindViewHolder hands the
 * list item at the bound position to the view holder's bindItem.
 */
package ui.report.detail

import android.view.ViewGroup
import app.extensions.layoutInflater
import app.logging.EmojiDrawableMapper
import app.recycler.BaseDiffAdapter
import app.recycler.ItemViewHolder
import app.ui.binding.EmojiImageNameCountItemBinding
import co.meldelia.mojitto.R
import co.meldelia.mojitto.common.db.model.DailyEmoji
import co.meldelia.mojitto.common.model.EmojiSize

class DailyEmojiAdapter :
    BaseDiffAdapter<DailyEmoji, DailyEmojiAdapter.DailyEmojiViewHolder>() {
    inner class DailyEmojiViewHolder(
        private val binding: EmojiImageNameCountItemBinding,
    ) :
        ItemViewHolder<DailyEmoji>(binding) {
        override fun bindItem(item: DailyEmoji, position: Int) {
            binding.emojiImage.run {
                // The drawable comes from EmojiDrawableMapper, keyed on the emoji type with one
                // fixed size, so every row uses the same size.
                setImageResource(EmojiDrawableMapper.getEmojiDrawable(item.emojiType, EmojiSize.MIDDLE))
            }
            binding.emojiName.run {
                text = binding.root.context.getString(item.emojiType.nameRes)
            }
            binding.emojiCount.apply {
                text = item.count.toString()
                // The shown text is the number followed by the R.string.unit_gae string; for
                // example, a count of 3 gives "3" joined directly to that string.
                text = "${item.count}${binding.root.context.getString(R.string.unit_gae)}"
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DailyEmojiViewHolder {
        val binding = EmojiImageNameCountItemBinding.inflate(
            parent.layoutInflater,
            parent,
            false,
        )

        return DailyEmojiViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DailyEmojiViewHolder, position: Int) {
        holder.bindItem(getItem(position), position)
    }
}
