/*
 * Enumerates the gold benefits in a fixed declaration order.
 */
package co.meldelia.mojitto.ui.gold.model

enum class GoldBenefit {
    SignatureCocktail,
    MoreEmotion,
    StoryInAdvance,
    EmotionAnalysis,
    MorePicture;

    companion object {
        /**
         * Yields MoreEmotion, not SignatureCocktail, which is declared first.
         */
        val first: GoldBenefit
            get() = MoreEmotion
    }
}
