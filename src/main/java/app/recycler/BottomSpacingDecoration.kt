/*
 * Adds the same bottom gap, read once from a dimension resource, beneath every list item.
 */
package app.recycler

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

class BottomSpacingDecoration(resources: Resources, @DimenRes verticalDimen: Int) :
    RecyclerView.ItemDecoration() {
    /**
     * Converted to whole pixels once at construction and reused for every item.
     */
    val bottomSpacing = resources.getDimensionPixelSize(verticalDimen)


    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // vertical spacing below each list item
        outRect.bottom = bottomSpacing
    }
}
