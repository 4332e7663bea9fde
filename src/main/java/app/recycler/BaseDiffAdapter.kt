/*
 * Diffing list adapter that binds each item through both view-holder hooks.
 */
package app.recycler

import androidx.recyclerview.widget.ListAdapter

abstract class BaseDiffAdapter<T : DiffItem<in T>, VH : ItemViewHolder<T>>(
) : ListAdapter<T, VH>(
    DiffItemCallback<T>()
) {

    override fun onBindViewHolder(holder: VH, position: Int) {
        getItem(position)
            .also {
                // Count-aware hook runs before bindItem, receiving the current list size.
                holder.bindWithCount(it, position, itemCount)
                holder.bindItem(it, position)
            }
    }
}
