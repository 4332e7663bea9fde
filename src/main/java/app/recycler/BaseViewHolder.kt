/*
 * Plain view holder built from either a raw view or a view binding's root.
 */
package app.recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseViewHolder : RecyclerView.ViewHolder {
    constructor(binding: ViewBinding) : this(binding.root)
    constructor(itemView: View) : super(itemView)
}
