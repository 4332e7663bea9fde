/*
 * Resolves an emoji type and a display size to a drawable resource id through nested whens: the
 * outer one picks the type, the inner one the size. Both whens are expressions with no else
 * branch. The compiler therefore demands that every type and every size be covered, and adding a
 * value to either enum stops the build until each branch has a matching entry. The function keeps
 * no state and has no failure path.
 */
package app.logging

import co.meldelia.mojitto.R
import co.meldelia.mojitto.common.model.EmojiSize
import co.meldelia.mojitto.common.model.EmojiType

object EmojiDrawableMapper {
    /**
     * The Int is an R.drawable resource id, not a loaded image, so it can be passed wherever a
     * drawable id is accepted.
     */
    fun getEmojiDrawable(emojiType: EmojiType, emojiSize: EmojiSize): Int {
        return when (emojiType) {
            // Anger sets the pattern the other branches repeat: NORMAL takes the drawable without
            // a suffix, while MIDDLE, SMALL2, COCKTAIL_LIST and STATS each add their own suffix.
            EmojiType.Anger -> when (emojiSize) {
                EmojiSize.NORMAL -> R.drawable.ic_emoji_anger
                EmojiSize.MIDDLE -> R.drawable.ic_emoji_anger_middle
                EmojiSize.SMALL2 -> R.drawable.ic_emoji_anger_small2
                EmojiSize.COCKTAIL_LIST -> R.drawable.ic_emoji_anger_cocktail_list
                EmojiSize.STATS -> R.drawable.ic_emoji_anger_stats
            }
            // Like most types here, Annoyed builds its drawable names from its own lower-case type
            // name.
            EmojiType.Annoyed -> when (emojiSize) {
                EmojiSize.NORMAL -> R.drawable.ic_emoji_annoyed
                EmojiSize.MIDDLE -> R.drawable.ic_emoji_annoyed_middle
                EmojiSize.SMALL2 -> R.drawable.ic_emoji_annoyed_small2
                EmojiSize.COCKTAIL_LIST -> R.drawable.ic_emoji_annoyed_cocktail_list
                EmojiSize.STATS -> R.drawable.ic_emoji_annoyed_stats
            }
            // Branch order does not matter, because each type matches exactly one branch.
            EmojiType.Panic -> when (emojiSize) {
                EmojiSize.NORMAL -> R.drawable.ic_emoji_panic
                EmojiSize.MIDDLE -> R.drawable.ic_emoji_panic_middle
                EmojiSize.SMALL2 -> R.drawable.ic_emoji_panic_small2
                EmojiSize.COCKTAIL_LIST -> R.drawable.ic_emoji_panic_cocktail_list
                EmojiSize.STATS -> R.drawable.ic_emoji_panic_stats
            }
            EmojiType.Happy -> when (emojiSize) {
                EmojiSize.NORMAL -> R.drawable.ic_emoji_happy
                EmojiSize.MIDDLE -> R.drawable.ic_emoji_happy_middle
                EmojiSize.SMALL2 -> R.drawable.ic_emoji_happy_small2
                EmojiSize.COCKTAIL_LIST -> R.drawable.ic_emoji_happy_cocktail_list
                EmojiSize.STATS -> R.drawable.ic_emoji_happy_stats
            }
            // A missing drawable surfaces as an unresolved R.drawable reference at compile time,
            // not as a runtime error, since each id is a generated field.
            EmojiType.Sad -> when (emojiSize) {
                EmojiSize.NORMAL -> R.drawable.ic_emoji_sad
                EmojiSize.MIDDLE -> R.drawable.ic_emoji_sad_middle
                EmojiSize.SMALL2 -> R.drawable.ic_emoji_sad_small2
                EmojiSize.COCKTAIL_LIST -> R.drawable.ic_emoji_sad_cocktail_list
                EmojiSize.STATS -> R.drawable.ic_emoji_sad_stats
            }
            EmojiType.Worried -> when (emojiSize) {
                EmojiSize.NORMAL -> R.drawable.ic_emoji_worried
                EmojiSize.MIDDLE -> R.drawable.ic_emoji_worried_middle
                EmojiSize.SMALL2 -> R.drawable.ic_emoji_worried_small2
                EmojiSize.COCKTAIL_LIST -> R.drawable.ic_emoji_worried_cocktail_list
                EmojiSize.STATS -> R.drawable.ic_emoji_worried_stats
            }
            // Each size points at its own file and there is no fallback to NORMAL, so every type
            // needs all five assets.
            EmojiType.Excited -> when (emojiSize) {
                EmojiSize.NORMAL -> R.drawable.ic_emoji_excited
                EmojiSize.MIDDLE -> R.drawable.ic_emoji_excited_middle
                EmojiSize.SMALL2 -> R.drawable.ic_emoji_excited_small2
                EmojiSize.COCKTAIL_LIST -> R.drawable.ic_emoji_excited_cocktail_list
                EmojiSize.STATS -> R.drawable.ic_emoji_excited_stats
            }
            EmojiType.Fluttered -> when (emojiSize) {
                EmojiSize.NORMAL -> R.drawable.ic_emoji_fluttered
                EmojiSize.MIDDLE -> R.drawable.ic_emoji_fluttered_middle
                EmojiSize.SMALL2 -> R.drawable.ic_emoji_fluttered_small2
                EmojiSize.COCKTAIL_LIST -> R.drawable.ic_emoji_fluttered_cocktail_list
                EmojiSize.STATS -> R.drawable.ic_emoji_fluttered_stats
            }
            EmojiType.Calm -> when (emojiSize) {
                EmojiSize.NORMAL -> R.drawable.ic_emoji_calm
                EmojiSize.MIDDLE -> R.drawable.ic_emoji_calm_middle
                EmojiSize.SMALL2 -> R.drawable.ic_emoji_calm_small2
                EmojiSize.COCKTAIL_LIST -> R.drawable.ic_emoji_calm_cocktail_list
                EmojiSize.STATS -> R.drawable.ic_emoji_calm_stats
            }
            EmojiType.Frustrated -> when (emojiSize) {
                EmojiSize.NORMAL -> R.drawable.ic_emoji_frustrated
                EmojiSize.MIDDLE -> R.drawable.ic_emoji_frustrated_middle
                EmojiSize.SMALL2 -> R.drawable.ic_emoji_frustrated_small2
                EmojiSize.COCKTAIL_LIST -> R.drawable.ic_emoji_frustrated_cocktail_list
                EmojiSize.STATS -> R.drawable.ic_emoji_frustrated_stats
            }
            EmojiType.Proud -> when (emojiSize) {
                EmojiSize.NORMAL -> R.drawable.ic_emoji_proud
                EmojiSize.MIDDLE -> R.drawable.ic_emoji_proud_middle
                EmojiSize.SMALL2 -> R.drawable.ic_emoji_proud_small2
                EmojiSize.COCKTAIL_LIST -> R.drawable.ic_emoji_proud_cocktail_list
                EmojiSize.STATS -> R.drawable.ic_emoji_proud_stats
            }
            // Each size here has a distinct resource, so changing the art for one size touches a
            // single entry.
            EmojiType.Tired -> when (emojiSize) {
                EmojiSize.NORMAL -> R.drawable.ic_emoji_tired
                EmojiSize.MIDDLE -> R.drawable.ic_emoji_tired_middle
                EmojiSize.SMALL2 -> R.drawable.ic_emoji_tired_small2
                EmojiSize.COCKTAIL_LIST -> R.drawable.ic_emoji_tired_cocktail_list
                EmojiSize.STATS -> R.drawable.ic_emoji_tired_stats
            }
            EmojiType.Depressed -> when (emojiSize) {
                EmojiSize.NORMAL -> R.drawable.ic_emoji_depressed
                EmojiSize.MIDDLE -> R.drawable.ic_emoji_depressed_middle
                EmojiSize.SMALL2 -> R.drawable.ic_emoji_depressed_small2
                EmojiSize.COCKTAIL_LIST -> R.drawable.ic_emoji_depressed_cocktail_list
                EmojiSize.STATS -> R.drawable.ic_emoji_depressed_stats
            }
            EmojiType.Peaceful -> when (emojiSize) {
                EmojiSize.NORMAL -> R.drawable.ic_emoji_peaceful
                EmojiSize.MIDDLE -> R.drawable.ic_emoji_peaceful_middle
                EmojiSize.SMALL2 -> R.drawable.ic_emoji_peaceful_small2
                EmojiSize.COCKTAIL_LIST -> R.drawable.ic_emoji_peaceful_cocktail_list
                EmojiSize.STATS -> R.drawable.ic_emoji_peaceful_stats
            }
            EmojiType.Sick -> when (emojiSize) {
                EmojiSize.NORMAL -> R.drawable.ic_emoji_sick
                EmojiSize.MIDDLE -> R.drawable.ic_emoji_sick_middle
                EmojiSize.SMALL2 -> R.drawable.ic_emoji_sick_small2
                EmojiSize.COCKTAIL_LIST -> R.drawable.ic_emoji_sick_cocktail_list
                EmojiSize.STATS -> R.drawable.ic_emoji_sick_stats
            }
            EmojiType.Touched -> when (emojiSize) {
                EmojiSize.NORMAL -> R.drawable.ic_emoji_touched
                EmojiSize.MIDDLE -> R.drawable.ic_emoji_touched_middle
                EmojiSize.SMALL2 -> R.drawable.ic_emoji_touched_small2
                EmojiSize.COCKTAIL_LIST -> R.drawable.ic_emoji_touched_cocktail_list
                EmojiSize.STATS -> R.drawable.ic_emoji_touched_stats
            }
            // Relieved breaks the naming pattern and reads from the refreshed drawables, so
            // renaming either the type or the assets means updating this branch.
            EmojiType.Relieved -> when (emojiSize) {
                EmojiSize.NORMAL -> R.drawable.ic_emoji_refreshed
                EmojiSize.MIDDLE -> R.drawable.ic_emoji_refreshed_middle
                EmojiSize.SMALL2 -> R.drawable.ic_emoji_refreshed_small2
                EmojiSize.COCKTAIL_LIST -> R.drawable.ic_emoji_refreshed_cocktail_list
                EmojiSize.STATS -> R.drawable.ic_emoji_refreshed_stats
            }
            // Exhausted uses the hard drawables rather than a set named after the type.
            EmojiType.Exhausted -> when (emojiSize) {
                EmojiSize.NORMAL -> R.drawable.ic_emoji_hard
                EmojiSize.MIDDLE -> R.drawable.ic_emoji_hard_middle
                EmojiSize.SMALL2 -> R.drawable.ic_emoji_hard_small2
                EmojiSize.COCKTAIL_LIST -> R.drawable.ic_emoji_hard_cocktail_list
                EmojiSize.STATS -> R.drawable.ic_emoji_hard_stats
            }

            // Empty still gets the full five sizes, taken from the hollow drawables.
            EmojiType.Empty -> when (emojiSize) {
                EmojiSize.NORMAL -> R.drawable.ic_emoji_hollow
                EmojiSize.MIDDLE -> R.drawable.ic_emoji_hollow_middle
                EmojiSize.SMALL2 -> R.drawable.ic_emoji_hollow_small2
                EmojiSize.COCKTAIL_LIST -> R.drawable.ic_emoji_hollow_cocktail_list
                EmojiSize.STATS -> R.drawable.ic_emoji_hollow_stats
            }
            // Bored reads from the boring drawables. It is the last of the four types whose
            // drawable names differ from the type name; the other sixteen use their own.
            EmojiType.Bored -> when (emojiSize) {
                EmojiSize.NORMAL -> R.drawable.ic_emoji_boring
                EmojiSize.MIDDLE -> R.drawable.ic_emoji_boring_middle
                EmojiSize.SMALL2 -> R.drawable.ic_emoji_boring_small2
                EmojiSize.COCKTAIL_LIST -> R.drawable.ic_emoji_boring_cocktail_list
                EmojiSize.STATS -> R.drawable.ic_emoji_boring_stats
            }
        }
    }
}
