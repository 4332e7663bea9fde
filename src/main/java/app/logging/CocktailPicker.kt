/*
 * Turns a list of daily emoji counts into one cocktail. The rounded share of counts from positive
 * emoji types is sorted into one of four groups. A random cocktail is then drawn from that group,
 * skipping the ignore list. In debug preset mode a non-null fixed name bypasses all of this.
 */
package app.logging

import app.extension.floatOrZero
import co.meldelia.mojitto.MojittoApp
import co.meldelia.mojitto.common.db.model.DailyEmoji
import co.meldelia.mojitto.common.model.CocktailGroup
import co.meldelia.mojitto.common.model.CocktailType
import kotlin.math.roundToInt

object CocktailPicker {
    fun calculatePositivePercent(emojiList: List<DailyEmoji>): Int {
        val positiveCount =
            emojiList.sumOf { dailyEmoji -> if (dailyEmoji.emojiType.isPositive) dailyEmoji.count else 0 }
        val totalCount = emojiList.sumOf { it.count }
        // Rounded share of counts from positive types, e.g. 3 positive of 8 total gives 37.5,
        // rounded to 38. An empty list or all-zero counts gives 0/0, which is NaN, counted as 0.
        return ((positiveCount * 100).toFloat() / totalCount).floatOrZero().roundToInt()
    }

    fun pickCocktail(
        debugFixedCocktail: String?,
        emojiList: List<DailyEmoji>,
        ignoreCocktailList: List<CocktailType>
    ): CocktailType {
        if (MojittoApp.isDebugPresetMode) {
            if (debugFixedCocktail != null) {
                // The name must match a known cocktail, or the !! throws.
                return CocktailType.findByName(debugFixedCocktail)!!
            }
        }
        val positivePercent = calculatePositivePercent(emojiList)
        AppLogger.logDebug("CocktailTest", "positivePercent = $positivePercent")

        // A higher positive share picks an earlier letter. For example, 60 falls in 51..75 and
        // gives B, 100 reaches else and gives A, and an empty list yields 0 and so D.
        val group = when {
            positivePercent in 0..25 -> CocktailGroup.D
            positivePercent in 26..50 -> CocktailGroup.C
            positivePercent in 51..75 -> CocktailGroup.B
            else -> CocktailGroup.A
        }
        return CocktailType.getRandomCocktailInGroupExcludingRecent(group, ignoreCocktailList)
    }
}
