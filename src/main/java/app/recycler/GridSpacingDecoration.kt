package app.recycler

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView
import app.extension.intOrZero

/**
 * A general decoration for grid views that allows a variety of grid types.
 */
class GridSpacingDecoration(
    resources: Resources,
    @DimenRes verticalDimen: Int = 0,
    @DimenRes horizontalDimen: Int = 0,
    val spanCount: Int = 1
) : RecyclerView.ItemDecoration() {
    /**
     * A zero dimension id means no spacing, so getDimensionPixelSize is never called with it.
     */
    val bottomSpacing = (if (verticalDimen == 0) null else resources.getDimensionPixelSize(verticalDimen)).intOrZero()
    val horizontalSpacing =
        (if (horizontalDimen == 0) null else resources.getDimensionPixelSize(horizontalDimen)).intOrZero()

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // item position
        val position = parent.getChildAdapterPosition(view)
        // item column
        val column = position % spanCount

        // last column does not require ending spacing
        outRect.left = column * horizontalSpacing / spanCount
        // Shares spacing across a row: spacing 30 with 3 spans gives left/right 0/20, 10/10, 20/0.
        outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount
        outRect.bottom = bottomSpacing
    }
}
