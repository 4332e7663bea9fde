package app.recycler

import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView

abstract class DiffListAdapter<T : DiffItem<in T>, VH : BaseViewHolder> :
    RecyclerView.Adapter<VH>(),
    ExtraItemsProvider {

    /**
     * The differ reports data-relative positions; ListUpdateForwarder shifts them past the header
     * items before notifying.
     */
    val differ = AsyncListDiffer(
        ListUpdateForwarder(),
        AsyncDifferConfig.Builder(DiffItemCallback<T>())
            .build()
    )

    /**
     * Takes an adapter position; an extra position gives a negative index and throws.
     */
    fun getItem(position: Int): T =
        differ.currentList[position - headerCount]

    open val dataCount: Int get() = differ.currentList.size

    /**
     * With extraCount 2, positions 0 and 1 are extra.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun isExtraPosition(adapterPosition: Int) =
        extraCount > 0 && extraCount > adapterPosition

    open fun submitList(list: List<T>?) {
        submitListWithCallback(list, null)
    }

    /**
     * commitCallback runs once the differ commits the list; a null list clears all data.
     */
    open fun submitListWithCallback(list: List<T>?, commitCallback: Runnable?) {
        differ.submitList(list, commitCallback)
    }


    /**
     * Example: 4 data items, 1 extra and 1 footer give 6.
     */
    override fun getItemCount(): Int =
        dataCount + extraCount + footerCount

    /**
     * A [androidx.recyclerview.widget.ListUpdateCallback] that forwards updates to an adapter
     * with the correct offset position.
     * For example,
     * when inserting an header of 1 to an array of 4 old items,
     * the adapter should receive position 1 for insertion, instead of 0
     *
     * Also handle notify data ranges changes for footer support
     */
    inner class ListUpdateForwarder : ListUpdateCallback {

        override fun onMoved(fromPosition: Int, toPosition: Int) {
            this@DiffListAdapter.notifyItemMoved(offsetPosition(fromPosition), offsetPosition(toPosition))
        }

        // handle list push notification when showing footer
        override fun onInserted(position: Int, count: Int) {
            // FIXME: Test for footer handling
            // Footer range is notified as removed when data and footer exist
            if (hasDataAndFooter()) {
                this@DiffListAdapter.notifyItemRangeRemoved(
                    this@DiffListAdapter.itemCount - footerCount,
                    footerCount
                )
            }

            this@DiffListAdapter.notifyItemRangeInserted(offsetPosition(position), count)
        }

        override fun onRemoved(position: Int, count: Int) {
            this@DiffListAdapter.notifyItemRangeRemoved(offsetPosition(position), count)
        }

        override fun onChanged(position: Int, count: Int, payload: Any?) {
            this@DiffListAdapter.notifyItemRangeChanged(offsetPosition(position), count, payload)
        }

        fun hasDataAndFooter(): Boolean = dataCount > 0 && footerCount > 0

        /**
         * With headerCount 1, data position 0 maps to adapter position 1.
         */
        fun offsetPosition(originalPosition: Int): Int = originalPosition + headerCount
    }
}
