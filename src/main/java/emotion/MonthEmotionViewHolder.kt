/*
 * bindItem stores the month's list and resets the row to folded. showEmotions then hands either
 * the first FOLDED_COUNT entries or all of them to a private adapter, and switches the button's
 * text and arrow. The click listener, set once in init, flips isFolded and calls showEmotions
 * again, so emotions and isFolded are state shared between the bind and later clicks.
 */
package emotion

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.extensions.layoutInflater
import app.extensions.setThrottledClickListener
import app.logging.EmojiDrawableMapper
import app.recycler.ItemViewHolder
import app.ui.binding.EmojiImageNameCountItemBinding
import app.ui.binding.ReportMonthEmotionBinding
import co.meldelia.mojitto.R
import co.meldelia.mojitto.common.model.EmojiSize
import co.meldelia.mojitto.ui.report.model.ReportInfo

/**
 * Report row with the month's emoji totals, folded to the first row until unfolded.
 */
class MonthEmotionViewHolder(
    private val binding: ReportMonthEmotionBinding,
) : ItemViewHolder<ReportInfo>(binding) {

    private val emotionAdapter = MonthEmotionAdapter()
    private var emotions: List<ReportInfo.MonthEmotion> = emptyList()
    private var isFolded = true

    init {
        binding.emojiList.adapter = emotionAdapter
        // With no item animator, replacing the whole list on fold or unfold redraws at once,
        // without change animations.
        binding.emojiList.itemAnimator = null
        binding.collapseButton.setThrottledClickListener {
            isFolded = !isFolded
            showEmotions()
        }
    }

    override fun bindItem(item: ReportInfo, position: Int) {
        emotions = item.monthEmotionList
        // Each bind starts folded, even if the previous item on this holder was left unfolded.
        isFolded = true
        // With 4 emotions the button stays hidden, and with 5 it shows.
        binding.collapseButton.isVisible = emotions.size > FOLDED_COUNT
        showEmotions()
    }

    private fun showEmotions() {
        // Folded with 7 emotions, this submits the first 4; take on a shorter list returns the
        // list whole.
        emotionAdapter.submit(if (isFolded) emotions.take(FOLDED_COUNT) else emotions)
        binding.collapseText.text = context2.getString(if (isFolded) R.string.result_unfold else R.string.result_fold)
        binding.collapseImage.setImageResource(
            if (isFolded) R.drawable.ic_view_more_arrow else R.drawable.ic_view_collapse_arrow
        )
    }

    private class MonthEmotionAdapter : RecyclerView.Adapter<MonthEmotionAdapter.EmotionViewHolder>() {

        private val items = ArrayList<ReportInfo.MonthEmotion>()

        /**
         * The list is copied into the adapter's own and everything is redrawn, with no diffing, so
         * every row binds again.
         */
        fun submit(list: List<ReportInfo.MonthEmotion>) {
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmotionViewHolder =
            EmotionViewHolder(EmojiImageNameCountItemBinding.inflate(parent.layoutInflater, parent, false))

        override fun onBindViewHolder(holder: EmotionViewHolder, position: Int) {
            holder.bind(items[position])
        }

        class EmotionViewHolder(private val binding: EmojiImageNameCountItemBinding) :
            RecyclerView.ViewHolder(binding.root) {

            fun bind(item: ReportInfo.MonthEmotion) {
                val context = binding.root.context
                binding.emojiImage.setImageResource(
                    EmojiDrawableMapper.getEmojiDrawable(item.emojiType, EmojiSize.MIDDLE)
                )
                binding.emojiName.text = context.getString(item.emojiType.nameRes)
                // The count is followed directly by the unit_gae string, with no space between
                // them.
                binding.emojiCount.text = "${item.count}${context.getString(R.string.unit_gae)}"
            }
        }
    }

    companion object {
        // One row of the four-column grid.
        private const val FOLDED_COUNT = 4
    }
}
