/*
 * Shows one row per emoji with its count, its share of totalCount as a rounded percent, and a
 * tinted bar. Each bar is scaled against the first item in the list. Both result view holders
 * submit lists sorted by descending count, so the top row's bar is always full.
 */
package app.torneren.result

import android.view.ViewGroup
import co.meldelia.mojitto.R
import co.meldelia.mojitto.common.db.model.DailyEmoji
import co.meldelia.mojitto.common.model.EmojiSize
import app.extension.orZero
import app.extensions.layoutInflater
import app.recycler.BaseDiffAdapter
import app.recycler.ItemViewHolder
import app.ui.binding.IngredientResultItemBinding
import kotlin.math.roundToInt

class EmojiStatAdapter(
    val totalCount: Int
) : BaseDiffAdapter<DailyEmoji, EmojiStatAdapter.EmojiStatViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmojiStatViewHolder {
        return EmojiStatViewHolder(IngredientResultItemBinding.inflate(parent.layoutInflater, parent, false))
    }

    inner class EmojiStatViewHolder(
        val binding: IngredientResultItemBinding
    ) : ItemViewHolder<DailyEmoji>(binding) {

        override fun bindItem(item: DailyEmoji, position: Int) {
            with(binding) {
                // Bars are measured against item 0, the largest count when the list is sorted, so
                // that row reaches 100.
                val maxEmoji = getItem(0)

                // Float division keeps the fraction; for example, count 3 of totalCount 8 gives
                // 37.5, shown as 38%.
                val percent = (item.count * 100).toFloat().div(totalCount).orZero()

                val percentCount =
                    "${item.count}${root.context.getString(R.string.unit_gae)} (${percent.roundToInt()}%)"

                ingredientImage.setImageResource(item.emojiType.getImageResource(EmojiSize.STATS))
                ingredientName.text = root.context.getString(item.emojiType.nameRes)
                ingredientCount.text = percentCount
                // For example, count 3 against a top count of 6 gives progress 50.
                ingredientBar.progress = (item.count * 100).toFloat().div(maxEmoji.count).orZero().roundToInt()
                // Each bar is tinted with its own emoji's colour.
                ingredientBar.progressTintList = binding.root.context.getColorStateList(item.emojiType.colorRes)
            }
        }
    }
}
