/*
 * Five field-less constants; COCKTAIL_LIST also appears in CocktailSize.
 */
package co.meldelia.mojitto.common.model

enum class EmojiSize {
    NORMAL,
    MIDDLE,
    SMALL2,
    COCKTAIL_LIST,
    STATS
}
