package co.meldelia.mojitto.ui.report.cocktail.collection.model

/**
 * UI 상태
 */
data class CocktailCollectionUiState(
    val isGold: Boolean = false,
    val showGoldNudge: Boolean = false,
)
