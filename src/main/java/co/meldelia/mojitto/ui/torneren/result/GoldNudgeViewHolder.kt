/*
 * A result row with no per-item data: tapping the row or its close icon forwards to the listener,
 * wired once at construction, so binding an item does nothing.
 */
package co.meldelia.mojitto.ui.torneren.result

import co.meldelia.mojitto.common.db.table.DailyTorneRen
import app.ui.binding.GoldNudgeBinding
import app.extension.noop
import app.extensions.setOnThrottledClickListener

class GoldNudgeViewHolder(
    binding: GoldNudgeBinding,
    listener: GoldNudgeListener,
) : TorneRenResultViewHolder(binding) {
    init {
        binding.root.setOnThrottledClickListener { listener.onNudgeClicked() }
        binding.icClose.setOnThrottledClickListener { listener.onCloseClicked() }
    }

    override fun bindItem(item: DailyTorneRen, position: Int) = noop()

    interface GoldNudgeListener {
        fun onNudgeClicked()
        fun onCloseClicked()
    }
}
