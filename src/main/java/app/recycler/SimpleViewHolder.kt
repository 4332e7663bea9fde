package app.recycler

import android.view.View

/**
 * View holder without binding and click action
 */
class SimpleViewHolder(itemView: View) : BaseViewHolder(itemView)
