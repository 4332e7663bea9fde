/*
 * Drives the calendar tab of MainActivity: month pages in a ViewPager2, each with a day grid, a
 * suggestion card for today, and the date-changed dialog. Rows are written with store and the
 * activity is started with launch. idle is called with a condition wherever a result arrives
 * later. Helpers find the shown CalendarFragment, a month page by its argument and a day's cell by
 * its grid position, and started() takes the next intent an activity launched. Choreographer
 * frames are paused in setup so that idling can end while an animation keeps running.
 */
package co.meldelia.mojitto.ui.calendar

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.calendar.DateChangedDialogFragment
import co.meldelia.mojitto.MojittoApp
import co.meldelia.mojitto.R
import co.meldelia.mojitto.common.db.model.DailyEmoji
import co.meldelia.mojitto.common.db.model.Story
import co.meldelia.mojitto.common.db.table.DailyTorneRenEntity
import co.meldelia.mojitto.common.model.CocktailType
import co.meldelia.mojitto.ui.main.MainActivity
import co.meldelia.mojitto.ui.main.idle
import co.meldelia.mojitto.ui.main.launch
import co.meldelia.mojitto.ui.main.store
import co.meldelia.mojitto.ui.story.StoryActivity
import co.meldelia.mojitto.ui.torneren.TorneRenActivity
import co.meldelia.mojitto.ui.torneren.result.TorneRenResultActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1000dp")
class CalendarTest {
    private val app = RuntimeEnvironment.getApplication() as MojittoApp
    private val today = LocalDate.now()
    /**
     * BASIC_ISO_DATE gives the yyyyMMdd keys that rows and intents use: 2024-03-05 becomes
     * "20240305".
     */
    private fun key(date: LocalDate) = date.format(DateTimeFormatter.BASIC_ISO_DATE)

    @Before
    fun stayOnTheSameDay() {
        // The date-changed popup would take the clicks between 00:00 and 04:00 otherwise.
        app.prefs.dateChangedPopupShownDate = key(today)
        // Frames only as the clock advances: the shaken card's fill animation restarts forever,
        // which an unbounded idle (as in setup()) would otherwise never finish.
        ShadowChoreographer.setPaused(true)
        // With frames paused, each 16 ms of clock advance yields one frame.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
    }

    /**
     * Waits until the activity has queued a started intent, peeking so that it stays queued, then
     * removes it with nextStartedActivity and returns it.
     */
    private fun started(activity: Activity): Intent? {
        idle { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    /** Moves the calendar one month back once it is laid out. */
    private fun toPreviousMonth(pager: ViewPager2) {
        // A width above zero means the pager has been measured; three more idle passes follow
        // before the jump.
        idle { pager.width > 0 }
        repeat(3) { idle() }
        // The last page is the current month, so itemCount - 2 is the month before; false jumps
        // without a smooth scroll.
        pager.setCurrentItem(pager.adapter!!.itemCount - 2, false)
        idle()
    }

    /**
     * The nav host is the activity's primary navigation fragment, and its own primary child is the
     * shown destination; the cast fails unless the calendar is that destination.
     */
    private val MainActivity.calendarFragment: CalendarFragment
        get() = supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment as CalendarFragment

    /** The day list of the month page, once its days are loaded. */
    private fun MainActivity.monthList(month: YearMonth): RecyclerView {
        // Pages carry their month as a yyyyMM "monthDate" argument, so March 2024 is "202403";
        // first throws if that page has not been created.
        val page: Fragment = calendarFragment.childFragmentManager.fragments
            .first { it.arguments?.getString("monthDate") == month.format(DateTimeFormatter.ofPattern("yyyyMM")) }
        val list = page.requireView().requireViewById<RecyclerView>(R.id.month_calendar_list)
        // The list exists before its days arrive, so the wait is for a non-empty adapter.
        idle { (list.adapter?.itemCount ?: 0) > 0 }
        return list
    }

    /**
     * dayOfWeek.value runs from Monday 1 to Sunday 7, so % 7 counts the blank cells of a
     * Sunday-first week. With the 1st on a Wednesday, 3 blanks put the 15th at 3 + 14 = 17.
     * Scrolling and idling bind that position's holder, and !! fails if it is still unbound.
     */
    private fun RecyclerView.cell(date: LocalDate): View {
        // Sunday-first weeks: blank cells fill the days before the 1st.
        val position = date.withDayOfMonth(1).dayOfWeek.value % 7 + date.dayOfMonth - 1
        scrollToPosition(position)
        idle()
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun View.dayColor() = requireViewById<TextView>(R.id.day_text).currentTextColor

    @Test
    fun dayCellsShowTheDaysCocktailAndOpenTheResultOrTheRecordScreen() {
        // Day 3 of last month is shaken with cocktail 1, day 5 has emojis only and day 7 has
        // nothing, giving one day for each cell state.
        val prev = YearMonth.now().minusMonths(1)
        store(
            DailyTorneRenEntity(key(prev.atDay(3)), isTorneRen = true, cocktailId = 1),
            DailyTorneRenEntity(key(prev.atDay(5)), emojiList = listOf(DailyEmoji(1, 2, listOf(600, 700)))),
        )
        val main = launch()
        val pager = main.get().requireViewById<ViewPager2>(R.id.calendar)
        toPreviousMonth(pager)
        assertEquals(prev.format(DateTimeFormatter.ofPattern("yyyy.MM")), main.get().requireViewById<TextView>(R.id.toolbar_title).text.toString())

        val list = main.get().monthList(prev)
        val blanks = prev.atDay(1).dayOfWeek.value % 7
        // One cell per blank plus one per day: a 31-day month starting on a Friday has 5 + 31 =
        // 36.
        assertEquals(blanks + prev.lengthOfMonth(), list.adapter!!.itemCount)
        assertEquals("1", list.cell(prev.atDay(1)).requireViewById<TextView>(R.id.day_text).text.toString())
        // A shaken day takes its cocktail's color, an emoji-only day white, and an empty past day
        // gray3.
        assertEquals(app.getColor(CocktailType.getCocktailTypeById(1).colorRes), list.cell(prev.atDay(3)).dayColor())
        assertEquals(app.getColor(R.color.mojitto_white), list.cell(prev.atDay(5)).dayColor())
        assertEquals(app.getColor(R.color.mojitto_gray3), list.cell(prev.atDay(7)).dayColor())

        list.cell(prev.atDay(3)).performClick()
        started(main.get())!!.let {
            assertEquals(TorneRenResultActivity::class.java.name, it.component!!.className)
            assertEquals(key(prev.atDay(3)), it.getStringExtra("shakeResultDay"))
            assertEquals("CalendarView", it.getStringExtra("funnelView"))
        }

        // An unrecorded past day opens the record screen for that day instead.
        list.cell(prev.atDay(7)).performClick()
        val record = started(main.get())!!
        assertEquals(TorneRenActivity::class.java.name, record.component!!.className)
        assertEquals(key(prev.atDay(7)), record.getStringExtra("shakeDay"))

        // Coming back from the record screen shows the day's new cocktail.
        store(DailyTorneRenEntity(key(prev.atDay(7)), isTorneRen = true, cocktailId = 2))
        // Even a cancelled result makes the month reload.
        shadowOf(main.get()).receiveResult(record, Activity.RESULT_CANCELED, null)
        // The cell is looked up again each round inside runCatching, since rebinding can leave the
        // position without a holder and the !! would throw.
        idle { runCatching { list.cell(prev.atDay(7)).dayColor() }.getOrNull() == app.getColor(CocktailType.getCocktailTypeById(2).colorRes) }
        assertEquals(app.getColor(CocktailType.getCocktailTypeById(2).colorRes), list.cell(prev.atDay(7)).dayColor())
    }

    @Test
    fun todayIsMarkedAndFutureDaysCannotBeOpened() {
        val main = launch()
        val list = main.get().monthList(YearMonth.now())
        val todayCell = list.cell(today)
        // Today's number uses gray7, and its text view gets a background.
        assertEquals(app.getColor(R.color.mojitto_gray7), todayCell.dayColor())
        assertTrue(todayCell.requireViewById<View>(R.id.day_text).background != null)

        // On the last day of the month there is no later day in this list to check.
        if (today.dayOfMonth < today.lengthOfMonth()) {
            val tomorrow = list.cell(today.plusDays(1))
            assertEquals(View.VISIBLE, tomorrow.requireViewById<View>(R.id.future_day_text).visibility)
            assertEquals(View.GONE, tomorrow.requireViewById<View>(R.id.emoji_image).visibility)
            tomorrow.performClick()
            idle()
            // Tapping a future day starts nothing.
            assertNull(shadowOf(main.get()).nextStartedActivity)
        }
    }

    @Test
    fun suggestionCardFollowsTodaysRecord() {
        // Each call launches a fresh MainActivity, waits for the card title, taps the card, drains
        // every intent started on the application and destroys the activity, so the next call
        // starts clean.
        fun card(expectTitle: String): Pair<ActivityController<MainActivity>, List<Intent>> {
            val main = launch()
            val title = main.get().requireViewById<TextView>(R.id.suggest_title)
            idle { title.text.toString() == expectTitle }
            assertEquals(expectTitle, title.text.toString())
            main.get().requireViewById<View>(R.id.suggestion_container).performClick()
            idle { shadowOf(app).peekNextStartedActivity() != null }
            // generateSequence stops at the first null, so this takes every queued intent in
            // order.
            val intents = generateSequence { shadowOf(app).nextStartedActivity }.toList()
            main.pause().stop().destroy()
            return main to intents
        }
        val cocktail = app.getString(CocktailType.getCocktailTypeById(4).nameRes)

        // Nothing recorded yet: the card asks for today's shake.
        card(app.getString(R.string.calendar_suggest_beforeshakit)).second.single().let {
            assertEquals(TorneRenActivity::class.java.name, it.component!!.className)
            assertEquals(key(today), it.getStringExtra("shakeDay"))
            assertEquals("SuggestArea", it.getStringExtra("funnelView"))
        }

        // Shaken with story and picture: the card opens the result.
        store(DailyTorneRenEntity(key(today), isTorneRen = true, cocktailId = 4, story = Story("t", "c", listOf("a.jpg"))))
        card(cocktail).second.single().let {
            assertEquals(TorneRenResultActivity::class.java.name, it.component!!.className)
            assertEquals(key(today), it.getStringExtra("shakeResultDay"))
            assertEquals("SuggestAreaCocktail", it.getStringExtra("funnelView"))
        }

        // Shaken without a story: the card opens the story over the result.
        store(DailyTorneRenEntity(key(today), isTorneRen = true, cocktailId = 4))
        // Keyed by class name, so the three expected launches must each be a different class; a
        // repeated class would collapse into one key.
        val opened = card(cocktail).second.associateBy { it.component!!.className }
        assertEquals(
            setOf(MainActivity::class.java.name, TorneRenResultActivity::class.java.name, StoryActivity::class.java.name),
            opened.keys
        )
        assertEquals(key(today), opened.getValue(TorneRenResultActivity::class.java.name).getStringExtra("shakeResultDay"))
        assertEquals("SuggestAreaText", opened.getValue(TorneRenResultActivity::class.java.name).getStringExtra("funnelView"))
        assertEquals(key(today), opened.getValue(StoryActivity::class.java.name).getStringExtra("storyDate"))
    }

    @Test
    fun dateChangedDialogOpensYesterdayOrTodayByWhatIsRecorded() {
        // The developer switch that shows the popup whatever the hour.
        app.getSharedPreferences("MOJITTO_APP_DEBUG_PREFERENCES", 0).edit().putBoolean("changeDatePopup", true).commit()
        val yesterday = today.minusDays(1)
        store(
            DailyTorneRenEntity(key(yesterday), emojiList = listOf(DailyEmoji(1, 1, listOf(600)))),
            DailyTorneRenEntity(key(today), isTorneRen = true, cocktailId = 1),
        )
        val main = launch()
        val pager = main.get().requireViewById<ViewPager2>(R.id.calendar)
        // Last month, picked from the month picker.
        idle { pager.width > 0 }
        // Tapping the title opens the picker dialog, which is found below by its tag.
        main.get().requireViewById<View>(R.id.toolbar_title).performClick()
        idle()
        val months = main.get().supportFragmentManager.findFragmentByTag(MainActivity.TAG_SELECT_MONTH_DIALOG)!!
            .requireView().requireViewById<RecyclerView>(R.id.calendar_view)
        // Waits for the picker's second row to be bound before tapping it.
        idle { months.findViewHolderForAdapterPosition(1) != null }
        months.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle()
        // The jump lands on the second-to-last page, the same page toPreviousMonth reaches.
        assertEquals(pager.adapter!!.itemCount - 2, pager.currentItem)

        main.get().requireViewById<View>(R.id.suggestion_container).performClick()
        idle()
        // The card starts no activity here; the date-changed dialog takes the tap.
        assertNull(shadowOf(main.get()).nextStartedActivity)
        val dialog = main.get().calendarFragment.parentFragmentManager.findFragmentByTag("dateChangedDialog") as DateChangedDialogFragment
        // Showing the dialog records today as its shown date.
        assertEquals(key(today), app.prefs.dateChangedPopupShownDate)
        val view = dialog.requireView()
        val format = DateTimeFormatter.ofPattern("MMM d")
        // Button labels carry the dates formatted as "MMM d", such as "Mar 5".
        assertEquals("Record for yesterday (${yesterday.format(format)})", view.requireViewById<TextView>(R.id.yesterday_button).text.toString())
        assertEquals("Record for today (${today.format(format)})", view.requireViewById<TextView>(R.id.today_button).text.toString())

        // Yesterday has emojis but no cocktail yet: record it.
        view.requireViewById<View>(R.id.yesterday_button).performClick()
        started(main.get())!!.let {
            assertEquals(TorneRenActivity::class.java.name, it.component!!.className)
            assertEquals(key(yesterday), it.getStringExtra("shakeDay"))
        }

        // Today is shaken: its result opens and the calendar returns to this month.
        view.requireViewById<View>(R.id.today_button).performClick()
        val result = started(main.get())!!
        assertEquals(TorneRenResultActivity::class.java.name, result.component!!.className)
        assertEquals(key(today), result.getStringExtra("shakeResultDay"))
        assertEquals("DateChangePopup", result.getStringExtra("funnelView"))
        idle()
        // itemCount - 1 is the current month's page.
        assertEquals(pager.adapter!!.itemCount - 1, pager.currentItem)

        shadowOf(main.get()).receiveResult(result, Activity.RESULT_OK, null)
        idle()
        // A RESULT_OK from the result screen dismisses the dialog.
        assertNull(main.get().calendarFragment.parentFragmentManager.findFragmentByTag("dateChangedDialog"))
    }
}
