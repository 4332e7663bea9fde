/*
 * Robolectric tests for the monthly report. Three of them launch the main screen through
 * AppDriver, switch the bottom navigation to the Report tab and read the shown texts. The last
 * calls ReportViewModel.getMonthlyReportInfo directly to check the figures the report is built
 * from. Each day is a row of the daily TorneRen table keyed by a yyyyMMdd string. UI tests insert
 * their rows first, then open the tab and poll until the expected texts appear, because loading
 * runs off the main thread.
 */
package co.meldelia.mojitto.ui.report

import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.di.DatabaseModule
import app.logging.DateHelper
import co.meldelia.mojitto.AppDriver
import co.meldelia.mojitto.MojittoApp
import co.meldelia.mojitto.R
import co.meldelia.mojitto.common.db.model.DailyEmoji
import co.meldelia.mojitto.common.db.model.Story
import co.meldelia.mojitto.common.db.table.DailyTorneRenEntity
import co.meldelia.mojitto.common.model.CocktailType
import co.meldelia.mojitto.common.model.EmojiType
import co.meldelia.mojitto.ui.main.MainActivity
import co.meldelia.mojitto.ui.report.model.ReportInfo
import co.meldelia.mojitto.ui.torneren.TorneRenActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.time.LocalDate
import java.time.format.DateTimeFormatter

@RunWith(RobolectricTestRunner::class)
class ReportTest {
    private val app = RuntimeEnvironment.getApplication() as MojittoApp
    /**
     * Lazy, so only tests that touch the database build it, using the same DatabaseModule
     * factories as the app.
     */
    private val database by lazy {
        DatabaseModule.provideDatabase(app, DatabaseModule.provideConverters(DatabaseModule.provideMoshi()))
    }
    private val today = LocalDate.now()
    /**
     * Formats a date as the key used by the daily table and prefs; for example, 2024-02-29 becomes
     * "20240229".
     */
    private fun day(date: LocalDate) = date.format(DateTimeFormatter.ofPattern("yyyyMMdd"))

    /** Opens the Report tab of the main screen and waits until [done] holds for the shown texts. */
    private fun openReportTab(driver: AppDriver, done: (List<String>) -> Boolean): MainActivity {
        // Marking the tutorial as seen and the date-changed popup as shown today keeps both from
        // covering the main screen at launch.
        app.prefs.tutorialShowed = true
        app.prefs.dateChangedPopupShownDate = day(today)
        val main = driver.launch() as MainActivity
        // Setting selectedItemId switches tabs the way a user tap would.
        main.requireViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.navigation_report
        // Polls up to 50 times, idling the looper and sleeping 20 ms between checks so background
        // loads can post, and returns as soon as done accepts the texts.
        repeat(50) {
            ShadowLooper.idleMainLooper()
            if (done(driver.texts())) return main
            Thread.sleep(20)
        }
        // After 50 failed checks the looper is idled once more and the activity is returned
        // without failing, so a done that is always false simply waits the full time.
        ShadowLooper.idleMainLooper()
        return main
    }

    @Test
    fun reportTabShowsThisMonthsVisitsAndGrade() = runBlocking<Unit> {
        val dao = database.dailyTorneRenDao()
        // Today's row is a shake day with cocktail id 1 and one emoji entry.
        dao.insertDailyTorneRen(DailyTorneRenEntity(day(today), isTorneRen = true, cocktailId = 1, emojiList = listOf(DailyEmoji(3, 2))))
        // A day of the month without a shake is not a visit.
        dao.insertDailyTorneRen(DailyTorneRenEntity(day(today.withDayOfMonth(1).plusMonths(1)), isTorneRen = true, cocktailId = 1))

        // The comment is formatted with the days elapsed this month and the visit count; on the
        // 15th, for example, it gets 15 and 1.
        val expected = app.getString(R.string.report_dangol_comment, today.dayOfMonth, 1)
        val driver = AppDriver()
        // The cocktails card counts kinds shaken against kinds that can be collected (the new Sangria and Virgin Mojito too).
        val shook = "1 of 3 cocktails shaken"
        // Waits until both the visit comment and the cocktails line are shown.
        openReportTab(driver) { expected in it && shook in it }

        val texts = driver.texts()
        assertTrue(texts.toString(), expected in texts)
        assertTrue(texts.toString(), shook in texts)
        // During the first four days of a month the grade is not checked; from the 5th on, one
        // visit is expected to give the first grade string.
        val grade = if (today.dayOfMonth <= 4) null else app.getString(R.string.report_dangol_grade1)
        grade?.let { assertTrue(texts.toString(), it in texts) }
    }

    @Test
    fun emptyMonthOffersToShakeTodaysCocktail() {
        val driver = AppDriver()
        // done is always false, so this waits the full polling time before searching for the
        // button.
        val main = openReportTab(driver) { false }
        // Walks the view tree level by level from the decor view: each generation holds the
        // children of the one before, and the sequence ends when a level has no children. isShown
        // limits the match to a view that is actually on screen.
        val button = main.window.decorView.let { root ->
            generateSequence(listOf(root)) { views ->
                views.flatMap { v -> if (v is android.view.ViewGroup) (0 until v.childCount).map(v::getChildAt) else emptyList() }
                    .ifEmpty { null }
            }.flatten().first { it.id == R.id.empty_get_cocktail && it.isShown }
        }
        assertTrue(button.isVisible)
        button.performClick()
        ShadowLooper.idleMainLooper()

        val started = shadowOf(main).nextStartedActivity
        assertEquals(TorneRenActivity::class.java.name, started.component!!.className)
        // The record screen is started for today's key under "shakeDay".
        assertEquals(day(today), started.getStringExtra("shakeDay"))
    }

    @Test
    fun bothInfoButtonsOpenTheirDialogs() = runBlocking<Unit> {
        database.dailyTorneRenDao().insertDailyTorneRen(DailyTorneRenEntity(day(today), isTorneRen = true, cocktailId = 1,
            emojiList = listOf(DailyEmoji(3, 2))))
        val driver = AppDriver()
        val expected = app.getString(R.string.report_dangol_comment, today.dayOfMonth, 1)
        val main = openReportTab(driver) { expected in it }
        // Uses the same level-by-level search, this time for the report's shown RecyclerView.
        val list = main.window.decorView.let { root ->
            generateSequence(listOf(root)) { views ->
                views.flatMap { v -> if (v is android.view.ViewGroup) (0 until v.childCount).map(v::getChildAt) else emptyList() }
                    .ifEmpty { null }
            }.flatten().first { it.id == R.id.report_component_recycler_view && it.isShown } as RecyclerView
        }
        // Finds the month fragment that owns the list; the dialogs are looked up in its
        // parentFragmentManager.
        val month = FragmentManager.findFragment<ReportMonthFragment>(list)

        // Each pair maps a report row type to the tag its info dialog uses. The type's ordinal is
        // used as its adapter position, so the rows must be laid out in enum order.
        for ((type, tag) in listOf(ReportViewType.REGULAR_VALUE to "regularValueInfoDialog", ReportViewType.POSITIVE_VALUE to "positiveIndexInfoDialog")) {
            // Scrolling first makes the row bound, so findViewHolderForAdapterPosition does not
            // return null.
            list.scrollToPosition(type.ordinal)
            ShadowLooper.idleMainLooper()
            list.findViewHolderForAdapterPosition(type.ordinal)!!.itemView.requireViewById<android.view.View>(R.id.info_button).performClick()
            ShadowLooper.idleMainLooper()
            val dialog = month.parentFragmentManager.findFragmentByTag(tag) as DialogFragment
            assertTrue(tag, dialog.dialog!!.isShowing)
        }
    }

    @Test
    fun monthlyReportCountsOnlyShakeDaysOfThatMonth() = runBlocking<Unit> {
        val dao = database.dailyTorneRenDao()
        // February 2024 is a leap month.
        dao.insertDailyTorneRen(DailyTorneRenEntity("20240201", isTorneRen = true, cocktailId = 4,
            story = Story("Hi", "abc", listOf("a.jpg", "b.jpg")),
            emojiList = listOf(DailyEmoji(1, 1), DailyEmoji(3, 3))))
        dao.insertDailyTorneRen(DailyTorneRenEntity("20240229", isTorneRen = true, cocktailId = 4,
            emojiList = listOf(DailyEmoji(3, 1), DailyEmoji(4, 1))))
        // The 15th is a shake day with cocktail id 1 and no emotions, so it adds a zero to the
        // per-day average.
        dao.insertDailyTorneRen(DailyTorneRenEntity("20240215", isTorneRen = true, cocktailId = 1))
        // Emotions counted on a day without a shake and days of other months are left out.
        dao.insertDailyTorneRen(DailyTorneRenEntity("20240210", emojiList = listOf(DailyEmoji(1, 9))))
        dao.insertDailyTorneRen(DailyTorneRenEntity("20240301", isTorneRen = true, cocktailId = 1, emojiList = listOf(DailyEmoji(1, 9))))

        // The month is passed as a yyyyMM string.
        val info = ReportViewModel(dao, Dispatchers.IO).getMonthlyReportInfo("202402")

        // There is one entry per calendar day, 29 for February 2024, whether or not a day has a
        // row.
        assertEquals(29, info.monthlyTorneRen.size)
        assertEquals(2024 to 2, info.year to info.month)
        // Three shake days count: the 1st, 15th and 29th. The 10th has no shake, and March 1st
        // belongs to another month.
        assertEquals(3, info.totalShakeCount)
        // Margarita comes from the 1st and the 29th, and Mojito from the 15th.
        assertEquals(listOf(ReportInfo.ShookCocktail(CocktailType.Margarita, 2), ReportInfo.ShookCocktail(CocktailType.Mojito, 1)), info.shookCocktailList)
        // Happy 3 + 1, then Anger 1 and Sad 1 in first-seen order.
        assertEquals(listOf(EmojiType.Happy to 4, EmojiType.Anger to 1, EmojiType.Sad to 1), info.monthEmotionList.map { it.emojiType to it.count })
        // Emotions per shake day: 4, 2 and 0 average 2.
        assertEquals(2, info.averageDailyEmotionCount)
        // 4 positive of 6 emotions.
        assertEquals(67, info.averagePositiveIndexPercent)
        // The 1st's emotions come back with id 3 before id 1, although they were stored as 1 then
        // 3.
        assertEquals(listOf(3, 1), info.monthlyTorneRen[0].emojiList.map { it.emojiId })
        // The word total is 5, the lengths of "Hi" and "abc" added together, and the photo total
        // is the story's two images.
        assertEquals(Triple(1, 5, 2), Triple(info.totalStoryCount, info.totalWordCount, info.totalPhotoCount))

        // January has no rows at all.
        val empty = ReportViewModel(dao, Dispatchers.IO).getMonthlyReportInfo("202401")
        // An empty month gives zero counts and averages, and still has 31 day entries.
        assertEquals(listOf(0, 0, 0, 31), listOf(empty.totalShakeCount, empty.averageDailyEmotionCount, empty.averagePositiveIndexPercent, empty.monthlyTorneRen.size))
    }
}
