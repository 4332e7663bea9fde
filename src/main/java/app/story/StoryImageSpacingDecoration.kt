/*
 * Adds right-side spacing after each story image in a RecyclerView, reading two dimensions once at
 * construction and giving the last adapter item its own spacing.
 */
package app.story

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.extension.intOrZero
import co.meldelia.mojitto.R

class StoryImageSpacingDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val spaceBetween: Int = context.resources.getDimensionPixelSize(R.dimen.story_image_item_space)
    private val lastSpace: Int = context.resources.getDimensionPixelSize(R.dimen.story_image_item_last_space)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.right =
            if (position == parent.adapter?.itemCount.intOrZero() - 1) {
                lastSpace
            } else {
                spaceBetween
            }
    }
}
