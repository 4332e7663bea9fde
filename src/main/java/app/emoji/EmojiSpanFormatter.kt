/*
 * Builds a styled sentence that names one or two emojis, each shown in its own text colour. It
 * picks a string resource by whether the last displayed name ends in a Hangul syllable with a
 * final consonant. It replaces the literal %1$s and %2$s markers with HTML font tags and parses
 * the result with HtmlCompat.
 */
package app.emoji

import android.content.Context
import android.text.Spanned
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import co.meldelia.mojitto.R
import co.meldelia.mojitto.common.db.model.DailyEmoji

object EmojiSpanFormatter {

    fun formatEmojiPair(
        context: Context,
        firstEmoji: DailyEmoji,
        secondEmoji: DailyEmoji?,
    ): Spanned {
        val firstEmojiColor = context.getColor(firstEmoji.emojiType.textColorRes)
        val secondEmojiColor = secondEmoji?.emojiType?.let {
            ContextCompat.getColor(context, it.textColorRes)
        }
        val firstEmojiText = context.getString(firstEmoji.emojiType.nameRes)
        // With no second emoji, the first name decides the particle.
        val secondEmojiText = secondEmoji?.emojiType?.let {
            context.getString(it.nameRes)
        } ?: firstEmojiText
        // Whether the last character, the one the particle follows, is a Hangul syllable
        val isKorean = secondEmojiText.last().code in 0xAC00..0xD7A3
        // Whether that syllable ends in a final consonant
        val hasJongseong = (secondEmojiText.last().code - 0xAC00) % 28 > 0

        // Null when secondEmoji or its emojiType is null, which selects the single-emoji template.
        return if (secondEmojiColor == null) {
            val text = if (isKorean) {
                if (hasJongseong) {
                    context.getString(R.string.result_analysis_topemoji3)
                } else {
                    context.getString(R.string.result_analysis_topemoji4)
                }
            } else {
                // Names that do not end in Hangul use the same template as names ending in a
                // consonant.
                context.getString(R.string.result_analysis_topemoji3)
            }
            // Masking with 0x00FFFFFF drops the alpha byte. For example, 0xFF336699 becomes
            // "336699", which goes into the font tag.
            HtmlCompat.fromHtml(
                text.replace(
                    "%1\$s",
                    "<font color='#${firstEmojiColor.and(0x00FFFFFF).toString(16)}'>$firstEmojiText</font>",
                ),
                0,
            )
        } else {
            val text = if (isKorean) {
                if (hasJongseong) {
                    context.getString(R.string.result_analysis_topemoji)
                } else {
                    context.getString(R.string.result_analysis_topemoji2)
                }
            } else {
                context.getString(R.string.result_analysis_topemoji)
            }
            HtmlCompat.fromHtml(
                text.replace(
                    "%1\$s",
                    "<font color='#${firstEmojiColor.and(0x00FFFFFF).toString(16)}'>$firstEmojiText</font>",
                ).replace(
                    "%2\$s",
                    "<font color='#${secondEmojiColor.and(0x00FFFFFF).toString(16)}'>$secondEmojiText</font>",
                ),
                0,
            )
        }
    }
}
