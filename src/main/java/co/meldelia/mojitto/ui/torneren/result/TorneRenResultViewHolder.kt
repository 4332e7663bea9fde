/*
 * Common base for all result row holders, so the adapter can treat every row as a holder bound to
 * a DailyTorneRen.
 */
package co.meldelia.mojitto.ui.torneren.result

import androidx.viewbinding.ViewBinding
import co.meldelia.mojitto.common.db.table.DailyTorneRen
import app.recycler.ItemViewHolder

abstract class TorneRenResultViewHolder(
    binding: ViewBinding,
) : ItemViewHolder<DailyTorneRen>(binding)
