/*
 * Summarizes one month of daily records into report figures. Only the record list, year and month
 * travel through the Parcelable; each statistic is computed once from that list when the object is
 * built and skipped when parcelling, so it is recomputed after unparcelling. Some figures use only
 * records whose isTorneRen flag is set, and others use every record.
 */
package co.meldelia.mojitto.ui.report.model

import android.os.Parcelable
import co.meldelia.mojitto.common.db.table.DailyTorneRen
import co.meldelia.mojitto.common.model.CocktailType
import co.meldelia.mojitto.common.model.EmojiType
import app.extension.doubleOrZero
import app.extension.floatOrZero
import app.extension.intOrZero
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import app.recycler.DiffItem
import kotlin.math.roundToInt

@Parcelize
data class ReportInfo(
    val monthlyTorneRen: List<DailyTorneRen> = emptyList(),
    val year: Int = 2020,
    val month: Int = 1,
) : Parcelable, DiffItem<ReportInfo> {

    @IgnoredOnParcel
    val totalShakeCount = monthlyTorneRen.filter { it.isTorneRen }.size

    /**
     * Counts flagged days per cocktailId, turns each id into its CocktailType, and puts the
     * most-shaken first.
     */
    @IgnoredOnParcel
    val shookCocktailList = monthlyTorneRen.filter { it.isTorneRen }
        .groupingBy { it.cocktailId }
        .eachCount()
        .map { ShookCocktail(CocktailType.getCocktailTypeById(it.key), it.value) }
        .sortedByDescending { it.count }

    /**
     * Adds up emoji counts per type across flagged days; e.g. days {smile 2} and {smile 1, sad 1}
     * give smile 3, sad 1.
     */
    @IgnoredOnParcel
    val monthEmotionList = monthlyTorneRen
        .filter { it.isTorneRen }
        .fold(LinkedHashMap<EmojiType, Int>()) { pairs: MutableMap<EmojiType, Int>, torneRen ->
            torneRen.emojiList.forEach { emoji ->
                pairs[emoji.emojiType] = emoji.count + pairs[emoji.emojiType].intOrZero()
            }
            return@fold pairs
        }
        .map { MonthEmotion(it.key, it.value) }
        .sortedByDescending { it.count }

    @IgnoredOnParcel
    val averageDailyEmotionCount = monthlyTorneRen.filter { it.isTorneRen }
        .map { it.totalEmojiCount }
        .average()
        .doubleOrZero()
        .let { it.roundToInt() }

    /**
     * Percent of positive emojis among all emojis over every record, flagged or not; e.g. 3 of 8
     * gives 300 / 8 = 37.5, which rounds to 38.
     */
    @IgnoredOnParcel
    val averagePositiveIndexPercent = (monthlyTorneRen.sumBy { it.totalPosEmojiCount } * 100).toFloat()
        .div(monthlyTorneRen.sumBy { it.totalEmojiCount }).floatOrZero()
        .let { it.roundToInt() }

    @IgnoredOnParcel
    val totalStoryCount = monthlyTorneRen.count { !it.story.isEmpty() }

    @IgnoredOnParcel
    val totalWordCount = monthlyTorneRen.sumOf { it.story.totalLength }

    @IgnoredOnParcel
    val totalPhotoCount = monthlyTorneRen.sumOf { it.story.imageList.size }

    @Parcelize
    data class ShookCocktail(
        val cocktailType: CocktailType,
        val count: Int = 0,
    ) : Parcelable

    data class MonthEmotion(
        val emojiType: EmojiType,
        val count: Int = 0,
    )
}
