/*
 * View holder typed to a DiffItem, exposing its view's context and resources, with empty bind
 * hooks to override.
 */
package app.recycler

import android.content.Context
import android.content.res.Resources
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class ItemViewHolder<T : DiffItem<in T>> : RecyclerView.ViewHolder {
    constructor(itemView: View) : super(itemView)
    constructor(binding: ViewBinding) : this(binding.root)

    val context2: Context = itemView.context

    val resources2: Resources = itemView.resources

    /**
     * No-op by default; called before bindItem with the adapter's item count.
     */
    open fun bindWithCount(item: T, position: Int, itemCount: Int) {}
    open fun bindItem(item: T, position: Int) {}
}
