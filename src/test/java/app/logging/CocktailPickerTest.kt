/*
 * Checks CocktailPicker's choices. The share of positive emojis picks the group by quarters, and
 * cocktails in the ignore list are avoided unless they cover the whole group. Gold cocktails stay
 * out when they are added to that list, and a fixed name from the developer setting bypasses all
 * of this. day builds one day's counts with Happy as positive and Sad as negative, dropping zero
 * counts.
 */
package app.logging

import co.meldelia.mojitto.common.db.model.DailyEmoji
import co.meldelia.mojitto.common.model.CocktailGroup
import co.meldelia.mojitto.common.model.CocktailType
import co.meldelia.mojitto.common.model.EmojiType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CocktailPickerTest {
    private fun day(positive: Int, negative: Int) = listOf(
        DailyEmoji(EmojiType.Happy.emojiId, positive),
        DailyEmoji(EmojiType.Sad.emojiId, negative),
    ).filter { it.count > 0 }

    private fun groupOf(emojis: List<DailyEmoji>) =
        CocktailPicker.pickCocktail(null, emojis, emptyList()).group

    @Test
    fun thePositiveShareChoosesTheGroupByQuarters() {
        // Each boundary belongs to the lower group: 25 stays D while 26 is C, and 75 stays B while
        // 76 is A; a day with no emojis also lands in D.
        assertEquals(CocktailGroup.D, groupOf(emptyList()))
        assertEquals(CocktailGroup.D, groupOf(day(1, 3)))     // 25
        assertEquals(CocktailGroup.C, groupOf(day(13, 37)))   // 26
        assertEquals(CocktailGroup.C, groupOf(day(1, 1)))     // 50
        assertEquals(CocktailGroup.B, groupOf(day(51, 49)))   // 51
        assertEquals(CocktailGroup.B, groupOf(day(3, 1)))     // 75
        assertEquals(CocktailGroup.A, groupOf(day(19, 6)))    // 76
        assertEquals(CocktailGroup.A, groupOf(day(2, 0)))     // 100
        // 3 of 8 is 37.5, rounded to 38
        assertEquals(38, CocktailPicker.calculatePositivePercent(day(3, 5)))
    }

    @Test
    fun recentCocktailsAreAvoidedUnlessTheyFillTheGroup() {
        val allPositive = day(4, 0)
        repeat(20) {
            // The pick is random within what remains, so 20 tries show PinaColada is the only
            // group A cocktail left once Mojito and Bellini are ignored.
            assertEquals(CocktailType.PinaColada,
                CocktailPicker.pickCocktail(null, allPositive, listOf(CocktailType.Mojito, CocktailType.Bellini)))
        }
        val groupA = CocktailType.values().filter { it.group == CocktailGroup.A }
        repeat(20) {
            // Even when the ignore list covers all of group A, the picker stays within A.
            assertEquals(CocktailGroup.A, CocktailPicker.pickCocktail(null, allPositive, groupA).group)
        }
    }

    @Test
    fun aFreeUserGetsNoGoldCocktailEvenWhenRecentOnesFillTheRest() {
        // As TorneRenViewModel asks: a free user's ignore list adds the Gold cocktails to the recent ones.
        val recent = listOf(CocktailType.Mojito, CocktailType.PinaColada)
        repeat(30) {
            // Thirty random tries, none of which may be Gold once the Gold cocktails join the
            // ignore list.
            assertFalse(CocktailPicker.pickCocktail(null, day(4, 0), recent + CocktailType.goldCocktailList).isGold)
        }
        // A Gold user gets group A's Gold cocktail, the one not drunk lately.
        assertEquals(CocktailType.Bellini, CocktailPicker.pickCocktail(null, day(4, 0), recent))
    }

    @Test
    fun theDeveloperFixedCocktailSkipsTheMix() {
        // The name alone chooses the cocktail, whatever group the five positives point to.
        assertEquals(CocktailType.Negroni, CocktailPicker.pickCocktail("Negroni", day(5, 0), emptyList()))
    }
}
