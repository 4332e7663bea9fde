/*
 * Spreads the leftover row width between fixed-width day items in a grid, keeping the first column
 * flush left and the last flush right.
 */
package app.calendar

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.meldelia.mojitto.R

class DayItemSpacing(context: Context) : RecyclerView.ItemDecoration() {
    private val itemWidth = context.resources.getDimensionPixelSize(R.dimen.calendar_day_item_width)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val totalWidth = parent.width - parent.paddingLeft - parent.paddingRight
        // Throws ClassCastException unless the RecyclerView uses a GridLayoutManager.
        val layoutManager = parent.layoutManager as GridLayoutManager
        val spanCount = layoutManager.spanCount
        // Width left over between fixed-width day items, shared evenly across the gaps
        val gap = (totalWidth - itemWidth * spanCount) / (spanCount - 1)

        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount

        // For example, with width 700, item width 88 and 7 spans, gap is 14. Column 0 gets left 0
        // and right 12, and column 1 gets left 2, which makes 14 between them.
        outRect.left = column * gap / spanCount
        outRect.right = gap - (column + 1) * gap / spanCount
    }
}
