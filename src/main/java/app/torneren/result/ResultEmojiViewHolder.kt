/*
 * Gold version of the emoji result card. It has the same collapsible top-two list, and adds a
 * sentence naming the top one or two emojis and the day's positive-emoji percentage. A detail
 * button passes taps to the OnDetailClickListener given to the constructor.
 */
package app.torneren.result

import android.view.View
import co.meldelia.mojitto.R
import co.meldelia.mojitto.common.db.table.DailyTorneRen
import co.meldelia.mojitto.ui.torneren.result.TorneRenResultViewHolder
import app.emoji.EmojiSpanFormatter
import app.extensions.setThrottledClickListener
import app.ui.binding.ResultIngredientsGoldBinding

class ResultEmojiViewHolder(
    private val binding: ResultIngredientsGoldBinding,
    listener: OnDetailClickListener
) : TorneRenResultViewHolder(binding) {

    /**
     * Wired once at construction, since the callback does not depend on the bound item.
     */
    init {
        binding.detailIngredients.setThrottledClickListener { listener.onClick() }
    }

    override fun bindItem(item: DailyTorneRen, position: Int) = with(binding) {
        // Percents are shares of the sum of all counts, not just of the visible rows.
        val emojiStatAdapter = EmojiStatAdapter(totalCount = item.emojiList.sumBy { it.count })

        ingredientList.adapter = emojiStatAdapter
        ingredientList.itemAnimator = null

        val sortedList = item.emojiList.sortedByDescending { it.count }
        if (sortedList.count() > 2) {
            collapseText.text = context2.getString(R.string.result_unfold)
            emojiStatAdapter.submitList(sortedList.take(2))
            collapseButton.visibility = View.VISIBLE

            collapseButton.setThrottledClickListener {
                with(emojiStatAdapter) {
                    // More than two rows means expanded, so a tap collapses to the top two;
                    // otherwise it shows the full sorted list.
                    if (itemCount > 2) {
                        submitList(sortedList.take(2))
                        collapseText.text = context2.getString(R.string.result_unfold)
                        collapseImage.setImageResource(R.drawable.ic_view_more_arrow)
                    } else {
                        submitList(sortedList)
                        collapseText.text = context2.getString(R.string.result_fold)
                        collapseImage.setImageResource(R.drawable.ic_view_collapse_arrow)
                    }
                }
            }
        } else {
            emojiStatAdapter.submitList(sortedList)
            collapseButton.visibility = View.GONE
        }

        // Passes the top emoji and the second one, or null when the list has only one entry.
        ingredientsSummary.text = EmojiSpanFormatter
            .formatEmojiPair(context2, sortedList[0], sortedList.getOrNull(1))

        // Fills the positive-index string resource with item.totalPosEmojiPercent.
        positiveIndexSummary.text = binding.root.resources.getString(
            R.string.result_analysis_positiveindex, item.totalPosEmojiPercent
        )
    }

    companion object {

    }

    /**
     * Receives taps on the detail button; no item data is passed.
     */
    interface OnDetailClickListener {
        fun onClick()
    }
}
