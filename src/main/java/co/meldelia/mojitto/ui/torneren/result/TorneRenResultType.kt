/*
 * Lists the kinds of result row; the adapter uses each constant's ordinal as its view type, so
 * reordering the constants renumbers the view types.
 */
package co.meldelia.mojitto.ui.torneren.result

enum class TorneRenResultType {
    COCKTAIL,
    INGREDIENTS_NON_GOLD,
    INGREDIENTS_GOLD,
    GOLD_NUDGE,
    STORY;

    companion object TorneRenResultTypeFactory {
        // Unknown view types fall back to COCKTAIL
        fun fromOrdinal(itemType: Int) = values().firstOrNull {
            it.ordinal == itemType
        } ?: COCKTAIL
    }
}
