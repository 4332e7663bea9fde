/*
 * Closed set of main-screen events: two fixed popups and one carrying image URI strings.
 */
package co.meldelia.mojitto.ui.main.model

sealed class MainUiEvent {
    object ShowForceUpdateVersionPopup : MainUiEvent()
    object ShowNewFeatureVersionPopup : MainUiEvent()
    class ShowNewFeatureImagePopup(val newFeatureImageList: List<String>) : MainUiEvent()
}
