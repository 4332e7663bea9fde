/*
 * Three delete outcomes: Deleted carries the removed position, while All and Fail carry no data.
 */
package co.meldelia.mojitto.ui.torneren.result.model

sealed class TorneRenResultOnDeleteUiEvent {

    class Deleted(val deletedPosition: Int) : TorneRenResultOnDeleteUiEvent()

    object All : TorneRenResultOnDeleteUiEvent()

    object Fail : TorneRenResultOnDeleteUiEvent()
}
