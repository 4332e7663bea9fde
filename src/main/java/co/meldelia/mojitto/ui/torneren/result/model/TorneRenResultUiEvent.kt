package co.meldelia.mojitto.ui.torneren.result.model

/**
 * One-off UI events from the result screen; objects carry no data.
 */
sealed class TorneRenResultUiEvent {

    /** 골드 유도 nudge를 사용자가 닫았을 때 */
    object GoldNudgeCloseClicked : TorneRenResultUiEvent()
}
