/*
 * Binds the report's shaken-cocktail summary: a count line, a grid preview of at most three shaken
 * cocktails, and a see-collection button that forwards to the listener. The nested
 * ShookCocktailAdapter is created once in init with isForCollection false, so each bind only
 * resizes the grid and hands it new data.
 */
package app.report

import androidx.recyclerview.widget.GridLayoutManager
import app.extensions.setDebouncedClickListener
import app.recycler.GridSpacingDecoration
import app.recycler.ItemViewHolder
import app.ui.binding.ReportCocktailBinding
import co.meldelia.mojitto.R
import co.meldelia.mojitto.common.model.CocktailType
import co.meldelia.mojitto.ui.report.model.ReportInfo
import kotlin.math.min

class ShookSummaryViewHolder(
    private val binding: ReportCocktailBinding,
    listener: OnSeeCollectionListener
) : ItemViewHolder<ReportInfo>(binding) {

    interface OnSeeCollectionListener {
        fun onCocktailListClick()
    }

    /**
     * Wiring happens once per holder, not per bind, so rebinding never adds listeners or replaces
     * the adapter.
     */
    init {
        setupListener(listener)
        setupAdapter()
    }

    override fun bindItem(item: ReportInfo, position: Int) {
        bindReport(binding, item)
    }

    private fun bindReport(binding: ReportCocktailBinding, reportInfo: ReportInfo) {
        // The total mirrors the adapter's collection count: shaken entries outside newCocktailList
        // plus the full new list; shaken [X, B] with new [A, B, C] gives 2 of 4.
        val filteredShookCocktail =
            reportInfo.shookCocktailList.filter { cocktail -> !CocktailType.newCocktailList.contains(cocktail.cocktailType) }
        val cocktailCountText = context2.getString(
            R.string.report_cocktail_shook_count,
            reportInfo.shookCocktailList.size,
            filteredShookCocktail.size + CocktailType.newCocktailList.size
        )
        binding.shookCocktailCount.text = cocktailCountText
        val maxColumn = 3
        // Columns track the preview size up to three: 2 shaken cocktails give 2 columns, 5 give 3;
        // the adapter receives only the first three, so the preview stays one row.
        val lineColumn = min(reportInfo.shookCocktailList.size, maxColumn)
        (this.binding.cocktailList.layoutManager as? GridLayoutManager)?.spanCount = lineColumn
        // The decoration depends on the column count, so the one from an earlier bind is
        // replaced rather than stacked.
        while (this.binding.cocktailList.itemDecorationCount > 0) {
            this.binding.cocktailList.removeItemDecorationAt(0)
        }
        // Built with the same column count as the span, so the spacing matches the grid.
        this.binding.cocktailList.addItemDecoration(
            GridSpacingDecoration(
                this.binding.root.resources,
                horizontalDimen = R.dimen.dp_8,
                spanCount = lineColumn
            )
        )
        (this.binding.cocktailList.adapter as? ShookCocktailAdapter)
            ?.setShookCocktails(reportInfo.shookCocktailList.take(maxColumn))
    }

    /**
     * Not a collection adapter, so its item count is just the shaken entries passed in.
     */
    private fun setupAdapter() {
        // We pass isForCollection = false
        binding.cocktailList.adapter =
            ShookCocktailAdapter(isForCollection = false)
    }

    private fun setupListener(listener: OnSeeCollectionListener) {
        binding.seeCollection.setDebouncedClickListener {
            listener.onCocktailListClick()
        }
    }
}
