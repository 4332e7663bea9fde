/*
 * Binds one day's emoji counts into a nested list sorted by count. When there are more than two
 * emojis, only the top two show at first and a button switches between two rows and the full list.
 * Each bind creates a new EmojiStatAdapter and sets up the toggle again.
 */
package app.torneren.result

import android.view.View
import co.meldelia.mojitto.R
import co.meldelia.mojitto.common.db.table.DailyTorneRen
import co.meldelia.mojitto.ui.torneren.result.TorneRenResultViewHolder
import app.extensions.setThrottledClickListener
import app.ui.binding.ResultIngredientsNonGoldBinding

class ResultEmojiSummaryViewHolder(
    private val binding: ResultIngredientsNonGoldBinding
) : TorneRenResultViewHolder(binding) {

    override fun bindItem(item: DailyTorneRen, position: Int) {
        with(binding) {
            // totalCount sums every emoji, so percents stay shares of the whole day even when only
            // two rows are visible.
            val emojiStatAdapter = EmojiStatAdapter(totalCount = item.emojiList.sumBy { it.count })

            ingredientList.adapter = emojiStatAdapter
            // With item animations turned off, rows are swapped on toggle without animation.
            ingredientList.itemAnimator = null

            val sortedList = item.emojiList.sortedByDescending { it.count }
            if (sortedList.count() > 2) {
                collapseText.text = context2.getString(R.string.result_unfold)
                emojiStatAdapter.submitList(sortedList.take(2))
                collapseButton.visibility = View.VISIBLE

                // The toggle reads the adapter's current size. More than two rows means the list
                // is expanded, so a tap collapses it; otherwise a tap expands it. For example,
                // five emojis start at 2 rows, one tap shows 5, and another tap shows 2 again.
                collapseButton.setThrottledClickListener {
                    with(emojiStatAdapter) {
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
                // With two or fewer emojis every row is shown and the toggle is hidden.
                emojiStatAdapter.submitList(sortedList)
                collapseButton.visibility = View.GONE
            }
        }
    }

    companion object {

    }
}
