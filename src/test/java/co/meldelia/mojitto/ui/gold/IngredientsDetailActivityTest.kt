/*
 * Opens IngredientsDetailActivity with the intent its own start method builds, on a tall screen so
 * the whole analysis list is laid out, and reads every visible text in that list. The tests check
 * the emotion total, each emotion's share, the positive index and the timeline of entry times,
 * plus the wording shown for a day with no positive emotion.
 */
package co.meldelia.mojitto.ui.gold

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import co.meldelia.mojitto.R
import co.meldelia.mojitto.common.db.model.DailyEmoji
import co.meldelia.mojitto.common.db.table.DailyTorneRen
import co.meldelia.mojitto.ui.gold.ingredients.IngredientsDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class IngredientsDetailActivityTest {
    /** Opens the analysis the way the day's result does, through IngredientsDetailActivity.start. */
    private fun openFor(day: DailyTorneRen): IngredientsDetailActivity {
        // Any set-up activity can act as the caller; its nextStartedActivity is the intent start
        // produced.
        val result = Robolectric.buildActivity(Activity::class.java).setup().get()
        IngredientsDetailActivity.start(result, day)
        val intent = shadowOf(result).nextStartedActivity
        return Robolectric.buildActivity(IngredientsDetailActivity::class.java, intent).setup().get()
            .also { ShadowLooper.idleMainLooper() }
    }

    private fun texts(view: View): List<String> = when {
        // Hidden views and everything under them are skipped, so only what the user sees is
        // compared.
        !view.isVisible -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theDayAnalysisShowsTheTotalThePositiveIndexAndTheTimeline() {
        // Two emotions with 3 and 1 entries: the total is 4, the shares are 3/4 = 75% and 1/4 =
        // 25%, and only the first counts as positive, so the index is 75%. Times are seconds of
        // the day, for example 49,500 s = 13:45.
        val day = DailyTorneRen(
            "20240315", isTorneRen = true, cocktailId = 4,
            emojiList = listOf(DailyEmoji(3, 3, listOf(49_500, 30_000, 60_000)), DailyEmoji(4, 1, listOf(36_000)))
        )
        val detail = openFor(day)
        val shown = texts(detail.binding.ingredientsDetailRecyclerView)

        assertTrue(shown.containsAll(listOf("4", "75%", "25%", "Positive index: 75%")))
        // Times from both emotions appear latest first: 60,000 s is PM 04:40, 49,500 is PM 01:45,
        // 36,000 is AM 10:00 and 30,000 is AM 08:20.
        val times = shown.filter { it.matches(Regex("(AM|PM) \\d\\d:\\d\\d")) }
        assertEquals(listOf("PM 04:40", "PM 01:45", "AM 10:00", "AM 08:20"), times)
    }

    @Test
    fun aDayWithoutPositiveEmotionsShowsTheZeroComment() {
        val detail = openFor(DailyTorneRen("20240315", emojiList = listOf(DailyEmoji(4, 2, listOf(36_000, 37_000)))))
        val shown = texts(detail.binding.ingredientsDetailRecyclerView)

        assertTrue(shown.contains("Positive index: 0%. Tomorrow can be brighter."))
        // The bare "Positive index: 0%" (18 characters) must not also be shown next to the longer
        // comment.
        assertTrue(shown.none { it.startsWith("Positive index: 0%") && it.length < 20 })
    }
}
