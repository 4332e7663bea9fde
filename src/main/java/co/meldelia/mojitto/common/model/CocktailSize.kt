/*
 * Ten field-less constants, among them RESULT, REPORT and two widget entries.
 */
package co.meldelia.mojitto.common.model

enum class CocktailSize {
    RESULT,
    RESULT_PREV,
    COCKTAIL_LIST,
    COCKTAIL_LIST_DRINK,
    REPORT,
    REPORT_DRINK,
    CALENDAR_DAY,
    CALENDAR_SUGGESTION,
    TODAY_WIDGET,
    CALENDAR_WIDGET
}
