/*
 * Shows one month's report as a fixed column of rows, one per ReportViewType, each drawing the
 * same ReportInfo in its own layout. A row's position, its view type and its enum ordinal are the
 * same number: getItemViewType returns the ordinal for a position, and onCreateViewHolder maps it
 * back through ReportViewType.fromViewType to choose the binding and holder. fillWithInfo puts one
 * ReportInfo into every row and hands that list to the diffing base class. The row count comes
 * from the enum, not from the list.
 */
package co.meldelia.mojitto.ui.report

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.ComponentReportStoryBinding
import app.ui.binding.ReportCocktailBinding
import app.ui.binding.ReportDailyEmotionBinding
import app.ui.binding.ReportMonthEmotionBinding
import app.ui.binding.ReportPositiveIndexBinding
import app.ui.binding.ReportRegularValueBinding
import co.meldelia.mojitto.ui.report.model.ReportInfo
import app.report.ShookSummaryViewHolder
import ui.report.detail.ReportSummaryViewHolder
import emotion.MonthEmotionViewHolder
import app.hilt.fragment.PositiveIndexViewHolder
import app.recycler.BaseDiffAdapter
import app.recycler.ItemViewHolder
import ui.report.ReportViewHolder
import story.StoryViewHolder

class ReportAdapter(
    private val listener: Listener,
) : BaseDiffAdapter<ReportInfo, ItemViewHolder<ReportInfo>>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ItemViewHolder<ReportInfo> {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (ReportViewType.fromViewType(viewType)) {
            ReportViewType.REGULAR_VALUE -> ReportViewHolder(
                binding = ReportRegularValueBinding.inflate(layoutInflater, parent, false),
                listener = listener,
            )
            ReportViewType.COCKTAIL -> ShookSummaryViewHolder(
                binding = ReportCocktailBinding.inflate(layoutInflater, parent, false),
                listener = listener,
            )
            ReportViewType.MONTH_EMOJI -> MonthEmotionViewHolder(
                binding = ReportMonthEmotionBinding.inflate(layoutInflater, parent, false),
            )
            ReportViewType.DAILY_EMOTION -> ReportSummaryViewHolder(
                binding = ReportDailyEmotionBinding.inflate(layoutInflater, parent, false),
                listener = listener,
            )
            ReportViewType.POSITIVE_VALUE -> PositiveIndexViewHolder(
                binding = ReportPositiveIndexBinding.inflate(layoutInflater, parent, false),
                listener = listener,
            )
            ReportViewType.STORY -> StoryViewHolder(
                binding = ComponentReportStoryBinding.inflate(layoutInflater, parent, false),
            )
        }
    }

    /**
     * Position 2 gives MONTH_EMOJI, whose ordinal is 2, so reordering the enum reorders the rows.
     */
    override fun getItemViewType(position: Int): Int = ReportViewType.values()[position].ordinal

    override fun getItemCount(): Int = ReportViewType.values().size

    /**
     * Builds itemCount references to the same ReportInfo, six with the current enum, so every row
     * binds identical data.
     */
    fun fillWithInfo(newInfo: ReportInfo) {
        val newList = (0 until itemCount).map {
            newInfo
        }

        submitList(newList)
    }

    /**
     * One object serves every holder that takes a listener; MonthEmotionViewHolder and
     * StoryViewHolder are built without one.
     */
    interface Listener :
        ReportViewHolder.InfoClickListener,
        ShookSummaryViewHolder.OnSeeCollectionListener,
        PositiveIndexViewHolder.ReportListener,
        ReportMonthFragment.Listener
}
