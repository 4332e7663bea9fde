/*
 * DiffUtil callback delegating both comparisons to the old item.
 */
package app.recycler

import androidx.recyclerview.widget.DiffUtil

class DiffItemCallback<T : DiffItem<in T>> : DiffUtil.ItemCallback<T>() {
    /**
     * Old item is the receiver; new item is passed in.
     */
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean =
        oldItem.areItemsTheSame(newItem)

    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean =
        oldItem.areContentsTheSame(newItem)
}
