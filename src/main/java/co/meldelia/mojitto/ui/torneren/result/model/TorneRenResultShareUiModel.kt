package co.meldelia.mojitto.ui.torneren.result.model

import co.meldelia.mojitto.common.db.table.DailyTorneRen

/**
 * Bundles a DailyTorneRen with a christmasId for the share flow.
 */
class TorneRenResultShareUiModel(
    val torneRen: DailyTorneRen,
    val christmasId: Int
)
