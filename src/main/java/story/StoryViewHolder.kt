/*
 * bindItem writes three ReportInfo totals into their text fields as plain decimal numbers, with no
 * grouping or units; it keeps no state, so each bind fully overwrites the last.
 */
package story

import app.recycler.ItemViewHolder
import app.ui.binding.ComponentReportStoryBinding
import co.meldelia.mojitto.ui.report.model.ReportInfo

/**
 * Report row with the month's story, character and photo counts.
 */
class StoryViewHolder(
    private val binding: ComponentReportStoryBinding,
) : ItemViewHolder<ReportInfo>(binding) {

    override fun bindItem(item: ReportInfo, position: Int) {
        binding.storyCountValue.text = item.totalStoryCount.toString()
        binding.wordCountValue.text = item.totalWordCount.toString()
        binding.photoCountValue.text = item.totalPhotoCount.toString()
    }
}
