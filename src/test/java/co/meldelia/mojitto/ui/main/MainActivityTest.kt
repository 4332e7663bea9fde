/*
 * Launches MainActivity under Robolectric on a 400×1000 dp screen and drives it through its views:
 * the bottom tabs, the month picker behind the toolbar title, new intents, the update image popup
 * and resume handling. today and thisMonth are fixed when the test instance is built. The @Before
 * step marks today's date-changed popup as already shown. Tabs are identified through shownTab,
 * and dialogs by the tags MainActivity defines.
 */
package co.meldelia.mojitto.ui.main

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.logging.DateHelper
import app.main.repository.SelectMonthDialogFragment
import co.meldelia.mojitto.MojittoApp
import co.meldelia.mojitto.R
import co.meldelia.mojitto.common.db.model.Story
import co.meldelia.mojitto.common.db.table.DailyTorneRenEntity
import co.meldelia.mojitto.common.model.CocktailType
import co.meldelia.mojitto.ui.calendar.CalendarFragment
import co.meldelia.mojitto.ui.more.MoreFragment
import co.meldelia.mojitto.ui.more.data.model.MojittoDataConsts.mojittoUpdateImagesFolder
import co.meldelia.mojitto.ui.report.ReportFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1000dp")
class MainActivityTest {
    private val app = RuntimeEnvironment.getApplication() as MojittoApp
    private val today = LocalDate.now()
    /**
     * The month as the toolbar shows it, for example 2024.03.
     */
    private val thisMonth = today.format(DateTimeFormatter.ofPattern("yyyy.MM"))

    @Before
    fun stayOnTheSameDay() {
        // The date-changed popup would take the clicks between 00:00 and 04:00 otherwise.
        app.prefs.dateChangedPopupShownDate = today.format(DateTimeFormatter.BASIC_ISO_DATE)
    }

    private val MainActivity.toolbarTitle get() = requireViewById<TextView>(R.id.toolbar_title).text.toString()
    private val MainActivity.nav get() = requireViewById<BottomNavigationView>(R.id.bottom_navigation)
    private val MainActivity.pager get() = requireViewById<ViewPager2>(R.id.calendar)
    /**
     * The tab fragment sits in the child manager of the primary host fragment, two levels down;
     * the !! fails if no host is primary.
     */
    private val MainActivity.shownTab get() =
        supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment

    @Test
    fun bottomNavigationSwitchesTabsKeepsThemOnRecreationAndBackReturnsToCalendar() {
        val main = launch()
        assertTrue(main.get().shownTab is CalendarFragment)
        assertEquals(thisMonth, main.get().toolbarTitle)
        // The calendar tab carries today's day of the month.
        val calendarItem = main.get().requireViewById<ViewGroup>(R.id.navigation_calendar)
        // The day number is the last child of the calendar item.
        assertEquals(today.dayOfMonth.toString(), (calendarItem.getChildAt(calendarItem.childCount - 1) as TextView).text)

        main.get().requireViewById<View>(R.id.navigation_report).performClick()
        idle()
        assertTrue(main.get().shownTab is ReportFragment)
        main.get().requireViewById<View>(R.id.navigation_more).performClick()
        idle()
        assertTrue(main.get().shownTab is MoreFragment)

        // recreate destroys and rebuilds the activity, so the selected tab has to come back from
        // saved state.
        main.recreate()
        idle()
        assertEquals(R.id.navigation_more, main.get().nav.selectedItemId)
        assertTrue(main.get().shownTab is MoreFragment)

        // Back from another tab returns to the calendar instead of finishing.
        main.get().onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(R.id.navigation_calendar, main.get().nav.selectedItemId)
        assertTrue(main.get().shownTab is CalendarFragment)
        assertFalse(main.get().isFinishing)

        // Back on the calendar tab leaves the app.
        main.get().onBackPressedDispatcher.onBackPressed()
        assertTrue(main.get().isFinishing)
    }

    @Test
    fun reselectingTheCocktailTabAtTheTopOfAnOlderMonthReturnsToTheNewestMonth() {
        val main = launch()
        main.get().requireViewById<View>(R.id.navigation_cocktail).performClick()
        idle()
        val pager = main.get().requireViewById<ViewPager2>(R.id.cocktail_list_pager)
        // The newest month is the last page.
        val newest = pager.adapter!!.itemCount - 1
        // Jumps to the previous month without animation, so the reselect has somewhere to return
        // from.
        pager.setCurrentItem(newest - 1, false)
        idle()
        Thread.sleep(310)
        main.get().requireViewById<View>(R.id.navigation_cocktail).performClick()
        idle { pager.currentItem == newest }
        assertEquals(newest, pager.currentItem)
    }

    @Test
    fun monthPickerListsMonthsWithTheirCocktailsAndMovesTheCalendar() {
        // Last month gets two shaken days with cocktails and one day without, to show which days
        // count.
        val prev = YearMonth.now().minusMonths(1)
        fun day(d: Int) = prev.atDay(d).format(DateTimeFormatter.BASIC_ISO_DATE)
        store(
            DailyTorneRenEntity(day(3), isTorneRen = true, cocktailId = 1),
            DailyTorneRenEntity(day(4), isTorneRen = true, cocktailId = 2),
            DailyTorneRenEntity(day(5)),
        )
        val main = launch()
        main.get().requireViewById<View>(R.id.toolbar_title).performClick()
        idle()
        val dialog = main.get().supportFragmentManager.findFragmentByTag(MainActivity.TAG_SELECT_MONTH_DIALOG) as SelectMonthDialogFragment
        val list = dialog.requireView().requireViewById<RecyclerView>(R.id.calendar_view)
        idle { (list.adapter?.itemCount ?: 0) > 0 }
        // One row per month since 2020, with row 0 being this month.
        assertEquals(DateHelper.monthCountSince2020(), list.adapter!!.itemCount)

        // Only rows near the viewport have view holders, so each row is scrolled to and laid out
        // before it is read.
        fun row(position: Int): View {
            list.scrollToPosition(position)
            idle()
            return list.findViewHolderForAdapterPosition(position)!!.itemView
        }
        // Builds a label such as "March 2024" from the MARCH enum name.
        fun name(month: YearMonth) = month.month.name.lowercase().replaceFirstChar { it.uppercase() } + " " + month.year
        row(0).let {
            assertEquals(name(YearMonth.now()), it.requireViewById<TextView>(R.id.month_day).text.toString())
            // This month is checked as the one the calendar shows, and it has no cocktails, so its
            // cocktail container is hidden.
            assertTrue(it.requireViewById<View>(R.id.checked_icon).visibility == View.VISIBLE)
            assertTrue(it.requireViewById<View>(R.id.month_cocktail_container).visibility != View.VISIBLE)
        }
        val prevRow = row(1)
        assertEquals(name(prev), prevRow.requireViewById<TextView>(R.id.month_day).text.toString())
        assertTrue(prevRow.requireViewById<View>(R.id.checked_icon).visibility != View.VISIBLE)
        // Only shaken days count.
        assertEquals("2", prevRow.requireViewById<TextView>(R.id.month_cocktail_count).text.toString())
        assertTrue(prevRow.requireViewById<View>(R.id.month_cocktail_container).visibility == View.VISIBLE)

        prevRow.performClick()
        idle()
        assertNull(main.get().supportFragmentManager.findFragmentByTag(MainActivity.TAG_SELECT_MONTH_DIALOG))
        assertEquals(prev.format(DateTimeFormatter.ofPattern("yyyy.MM")), main.get().toolbarTitle)
        // The last page is this month, so last month is itemCount − 2.
        assertEquals(main.get().pager.adapter!!.itemCount - 2, main.get().pager.currentItem)

        // Selecting the calendar tab again goes back to this month.
        main.get().requireViewById<View>(R.id.navigation_calendar).performClick()
        idle()
        // This month is the last page, itemCount − 1.
        assertEquals(main.get().pager.adapter!!.itemCount - 1, main.get().pager.currentItem)
        assertEquals(thisMonth, main.get().toolbarTitle)
    }

    @Test
    fun intentsFromOtherScreensOpenTheCalendarTabAndShowTheRestoreNotice() {
        val main = launch()
        main.get().requireViewById<View>(R.id.navigation_report).performClick()
        idle()

        // Sent while the report tab is shown, so the switch to the calendar comes from the
        // intent's extra.
        main.newIntent(
            Intent(app, MainActivity::class.java)
                .putExtra(MainActivity.EXTRA_MOVE_TO_CALENDAR_TAB, true)
                .putExtra(MainActivity.EXTRA_SHOW_BACKUP_FINISH_TOAST, true)
        )
        // Read before idling: the notice is already visible once newIntent returns.
        val notice = main.get().requireViewById<TextView>(R.id.snackbar_alert)
        assertEquals(View.VISIBLE, notice.visibility)
        assertEquals(app.getString(R.string.more_backup_toastrecover), notice.text.toString())
        idle()
        assertEquals(R.id.navigation_calendar, main.get().nav.selectedItemId)
        assertTrue(main.get().shownTab is CalendarFragment)
    }

    @Test
    fun downloadedUpdateImagesAreShownOnceInOrder() {
        // The files are written in reverse name order so that the expected 1.png, 2.png order
        // comes from sorting.
        app.mojittoUpdateImagesFolder.apply { mkdirs() }.let { folder ->
            listOf("2.png", "1.png").forEach { java.io.File(folder, it).writeText("x") }
        }
        app.prefs.isUpdateImageDownloaded = true

        val main = launch()
        idle { main.get().supportFragmentManager.findFragmentByTag(MainActivity.TAG_NEW_FEATURE_IMAGE_POPUP) != null }
        val popup = main.get().supportFragmentManager.findFragmentByTag(MainActivity.TAG_NEW_FEATURE_IMAGE_POPUP)!!
        // The popup's arguments must hold exactly one value, the image list, or single() fails.
        val images = popup.requireArguments().let { args -> args.keySet().map { args.get(it) } }.single() as List<*>
        assertEquals(listOf("1.png", "2.png"), images.map { it.toString().substringAfterLast('/') })
        // The flag is cleared once the popup is shown, so the images appear only once.
        assertFalse(app.prefs.isUpdateImageDownloaded)
    }

    @Test
    fun aNewDayNoticedOnReturnRefreshesTodaysCard() {
        // Frames only as the clock advances: the shaken card's fill animation restarts forever.
        ShadowChoreographer.setPaused(true)
        // While paused, frames come only as the clock moves by 16 ms, so idling does not spin on
        // the endless fill animation.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val todayKey = today.format(DateTimeFormatter.BASIC_ISO_DATE)
        // A shaken day with cocktail 4 and a story, so the card shows the cocktail name and the
        // fill.
        store(DailyTorneRenEntity(todayKey, isTorneRen = true, cocktailId = 4, story = Story("t", "c", listOf("a.jpg"))))
        val main = launch()
        val title = main.get().requireViewById<TextView>(R.id.suggest_title)
        val fill = main.get().requireViewById<View>(R.id.suggest_cocktail_bg)
        assertEquals(app.getString(CocktailType.getCocktailTypeById(4).nameRes), title.text.toString())
        assertEquals(View.VISIBLE, fill.visibility)

        // Cleared elsewhere while the screen sat paused over midnight.
        store(DailyTorneRenEntity(todayKey))
        // Pausing and then resuming with lastDate set to yesterday makes the resume see a new day
        // and reload today's row.
        main.pause()
        DateHelper.lastDate = today.minusDays(1)
        main.resume()
        idle { title.text.toString() == app.getString(R.string.calendar_suggest_beforeshakit) }

        assertEquals(app.getString(R.string.calendar_suggest_beforeshakit), title.text.toString())
        assertEquals(View.INVISIBLE, fill.visibility)
        // The resume moved lastDate forward to today.
        assertEquals(today, DateHelper.lastDate)
    }
}
