/*
 * Closed set of gold UI events: an error popup carrying its message, and two button clicks.
 */
package co.meldelia.mojitto.ui.gold.model

sealed class GoldUiEvent {

    class ShowErrorPopup(val errorMsg: String) : GoldUiEvent()
    object OnClickMonthlyButton : GoldUiEvent()
    object OnClickAnnualButton : GoldUiEvent()
}
