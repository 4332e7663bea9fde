/*
 * Defines the app's fixed set of 20 emotions as singleton subclasses, each with a name string, a
 * numeric id from 1 to 20, a positive/negative flag, fill and text colors and a gold flag. The
 * companion keeps one display-ordered list that backs the ordered, random and id-based lookups. Id
 * lookups that find no match report a NULL_CASE error and still return a usable value based on
 * Anger, so callers never receive null. Drawable selection is handed to EmojiDrawableMapper with
 * the object itself as the key.
 */
package co.meldelia.mojitto.common.model

import android.content.Context
import alerts.NamedType
import app.logging.AppLogger
import app.logging.EmojiDrawableMapper
import app.recycler.DiffItem
import co.meldelia.mojitto.R
import kotlin.random.Random

/**
 * emojiId is the key the companion lookups match on, and each object uses a distinct value.
 * isForGold is true only for Relieved, Exhausted, Empty and Bored (ids 17 to 20); every other
 * object takes the false default.
 */
sealed class EmojiType(
        val nameRes: Int,
        val emojiId: Int,
        val isPositive: Boolean,
        val colorRes: Int,
        val textColorRes: Int,
        val isForGold: Boolean = false
) : DiffItem<EmojiType> {

    /** Emoji 종류 */
    object Anger : EmojiType(R.string.EM001, 1, isPositive = false, colorRes = R.color.emoji_color_anger, textColorRes = R.color.emoji_text_color_anger)

    object Panic : EmojiType(R.string.EM003, 2, isPositive = false, colorRes = R.color.emoji_color_panic, textColorRes = R.color.emoji_text_color_panic)

    object Happy : EmojiType(R.string.EM004, 3, isPositive = true, colorRes = R.color.emoji_color_happy, textColorRes = R.color.emoji_text_color_happy)

    object Sad : EmojiType(R.string.EM008, 4, isPositive = false, colorRes = R.color.emoji_color_sad, textColorRes = R.color.emoji_text_color_sad)

    object Worried : EmojiType(R.string.EM010, 5, isPositive = false, colorRes = R.color.emoji_color_worried, textColorRes = R.color.emoji_text_color_worried)

    object Excited : EmojiType(R.string.EM006, 6, isPositive = true, colorRes = R.color.emoji_color_excited, textColorRes = R.color.emoji_text_color_excited)

    object Fluttered : EmojiType(R.string.EM012, 7, isPositive = true, colorRes = R.color.emoji_color_fluttered, textColorRes = R.color.emoji_text_color_fluttered)

    object Calm : EmojiType(R.string.EM014, 8, isPositive = false, colorRes = R.color.emoji_color_calm, textColorRes = R.color.emoji_text_color_calm)

    object Frustrated : EmojiType(R.string.EM016, 9, isPositive = false, colorRes = R.color.emoji_color_frustrated, textColorRes = R.color.emoji_text_color_frustrated)

    object Proud : EmojiType(R.string.EM011, 10, isPositive = true, colorRes = R.color.emoji_color_proud, textColorRes = R.color.emoji_text_color_proud)

    object Tired : EmojiType(R.string.EM009, 11, isPositive = false, colorRes = R.color.emoji_color_tired, textColorRes = R.color.emoji_text_color_tired)

    object Depressed : EmojiType(R.string.EM015, 12, isPositive = false, colorRes = R.color.emoji_color_depressed, textColorRes = R.color.emoji_text_color_depressed)

    object Peaceful : EmojiType(R.string.EM007, 13, isPositive = true, colorRes = R.color.emoji_color_peaceful, textColorRes = R.color.emoji_text_color_peaceful)

    object Annoyed : EmojiType(R.string.EM002, 14, isPositive = false, colorRes = R.color.emoji_color_annoyed, textColorRes = R.color.emoji_text_color_annoyed)

    object Sick : EmojiType(R.string.EM005, 15, isPositive = false, colorRes = R.color.emoji_color_sick, textColorRes = R.color.emoji_text_color_sick)

    object Touched : EmojiType(R.string.EM013, 16, isPositive = true, colorRes = R.color.emoji_color_touched, textColorRes = R.color.emoji_text_color_touched)

    object Relieved : EmojiType(R.string.EM017, 17, isPositive = true, colorRes = R.color.emoji_color_relieved, textColorRes = R.color.emoji_text_color_relieved, isForGold = true)

    object Exhausted : EmojiType(R.string.EM018, 18, isPositive = false, colorRes = R.color.emoji_color_exhausted, textColorRes = R.color.emoji_text_color_exhausted, isForGold = true)

    object Empty : EmojiType(R.string.EM019, 19, isPositive = false, colorRes = R.color.emoji_color_empty, textColorRes = R.color.emoji_text_color_empty, isForGold = true)

    object Bored : EmojiType(R.string.EM020, 20, isPositive = false, colorRes = R.color.emoji_color_bored, textColorRes = R.color.emoji_text_color_bored, isForGold = true)

    /**
     * The choice of drawable is made entirely by EmojiDrawableMapper, keyed by this object and the
     * requested size.
     */
    fun getImageResource(emojiSize: EmojiSize) = EmojiDrawableMapper.getEmojiDrawable(this, emojiSize)

    companion object {

        // This is the display order, not emojiId order (Annoyed, id 14, comes second). Every id
        // lookup scans only this list, so a new object left out of it resolves to Anger. Built
        // lazily: filled while EmojiType itself initializes, an object touched first (e.g. Happy)
        // would still be null in it.
        private val inAppOrderedList by lazy { listOf(Anger, Annoyed, Panic, Happy, Sick, Excited, Peaceful, Sad, Tired, Worried,
                Proud, Fluttered, Touched, Depressed, Calm, Frustrated, Relieved, Exhausted, Empty, Bored) }

        // Each call returns the same read-only list instance, in display order rather than emojiId
        // order.
        fun getOrderedList() = inAppOrderedList

        // nextInt(size) yields an index from 0 to 19, so each of the 20 entries is equally likely.
        // The list is never empty, so the call cannot throw.
        fun getRandomEmojiType() = inAppOrderedList[Random.Default.nextInt(inAppOrderedList.size)]

        fun getEmojiNameById(context: Context, emojiId: Int): String {
            // An unmatched id such as 0 or 21 is logged and then yields Anger's name, so the
            // caller cannot tell a miss from a real Anger.
            return context.getString(inAppOrderedList.firstOrNull { it.emojiId == emojiId }?.nameRes ?: run {
                AppLogger.reportError(NamedType.ErrorType.NULL_CASE, "Emoji 이름 가져오기 실패! => $emojiId")
                Anger.nameRes
            })
        }

        // The lookup is a linear scan that returns the first match. For example, id 14 returns
        // Annoyed, the list's second entry, and an unknown id is logged and returns Anger.
        fun getEmojiTypeById(emojiId: Int) = inAppOrderedList.firstOrNull { it.emojiId == emojiId } ?: run {
            AppLogger.reportError(NamedType.ErrorType.NULL_CASE, "Emoji 이름 가져오기 실패! => $emojiId")
            Anger
        }
    }
}
