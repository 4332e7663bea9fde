/*
 * Enumerates six gold funnel points as a closed set of constants.
 */
package co.meldelia.mojitto.ui.gold.model

enum class GoldFunnel {
    BeforeShakitStory, BeforeShakitEmoji, ResultEmojiReport, MoreHeader, MonthlyCollection, StoryAddPicture
}
