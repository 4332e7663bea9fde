/*
 * Holds one dated record with a cocktail id, a story and emoji counts, and derives totals and a
 * positive-emoji percent from the emoji list. toEntity and asMojittoData copy the stored fields
 * into the Room row and the more-screen model. Neither copies diffPositiveIndex.
 */
package co.meldelia.mojitto.common.db.table

import android.os.Parcelable
import co.meldelia.mojitto.common.db.model.DailyEmoji
import co.meldelia.mojitto.common.db.model.Story
import co.meldelia.mojitto.common.model.CocktailType
import co.meldelia.mojitto.ui.more.data.model.MojittoTotalData
import app.extension.floatOrZero
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import app.recycler.DiffItem
import app.logging.DateHelper
import kotlin.math.roundToInt

/**
 * Parcelize writes the constructor properties to the parcel, including the mutable
 * diffPositiveIndex. Body properties marked IgnoredOnParcel are left out.
 */
@Parcelize
data class DailyTorneRen(
    val date: String,
    val isTorneRen: Boolean = false,
    val cocktailId: Int = 0,
    val story: Story = Story(),
    val emojiList: List<DailyEmoji> = emptyList(),
    var diffPositiveIndex: Int? = null
) : Parcelable, DiffItem<DailyTorneRen> {

    /**
     * Looked up from cocktailId on every read rather than stored.
     */
    @IgnoredOnParcel
    val cocktailType: CocktailType
        get() = CocktailType.getCocktailTypeById(cocktailId)

    /**
     * Computed once at construction; emojiList is a val, so the total stays in step with it.
     */
    @IgnoredOnParcel
    val totalEmojiCount = emojiList.sumOf { it.count }

    /**
     * Only emojis of a positive type count here. The percent below uses this, so 3 positive of 7
     * gives 300/7 ≈ 42.86, rounded to 43.
     */
    @IgnoredOnParcel
    val totalPosEmojiCount = emojiList
        .filter { it.emojiType.isPositive }
        .sumOf { it.count }

    // Share of positive emojis in percent, rounded to the nearest whole number
    @IgnoredOnParcel
    val totalPosEmojiPercent = ((totalPosEmojiCount * 100).toFloat() / totalEmojiCount).floatOrZero().roundToInt()

    fun toEntity(): DailyTorneRenEntity {
        return DailyTorneRenEntity(
            date = this.date,
            isTorneRen = this.isTorneRen,
            cocktailId = this.cocktailId,
            story = this.story,
            emojiList = this.emojiList
        )
    }

    /**
     * Evaluated on every read, not cached.
     */
    @IgnoredOnParcel
    val isToday: Boolean
        get() = DateHelper.isTodayDate(date)

    /**
     * date.toInt() throws NumberFormatException unless date is a plain integer string.
     */
    fun asMojittoData(): MojittoTotalData.MojittoData {
        return MojittoTotalData.MojittoData(
            date = date.toInt(),
            isTorneRen = isTorneRen,
            cocktailId = cocktailId,
            story = story,
            emojiList = emojiList.map { it.asMojittoEmoji() }
        )
    }
}
