/*
 * Drives TorneRenActivity under Robolectric against the real Room database to check the day's
 * emoji counting, the gold gate, the daily cap, the accelerometer shake that makes a cocktail, and
 * the reset dialog. Each test seeds or reads the day's row through the dailyTorneRen DAO and talks
 * to the screen only through views, clicks and sensor events. Work runs off the main thread, so
 * every step is followed by idleUntil, which advances the shadow main looper and sleeps briefly
 * until a condition holds. The open helper must run first, because it waits for the grid to be
 * populated before any tap.
 */
package co.meldelia.mojitto.ui.torneren

import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.di.DatabaseModule
import co.meldelia.mojitto.MojittoApp
import co.meldelia.mojitto.R
import co.meldelia.mojitto.common.db.model.DailyEmoji
import co.meldelia.mojitto.common.db.table.DailyTorneRenEntity
import co.meldelia.mojitto.common.model.CocktailGroup
import co.meldelia.mojitto.common.model.CocktailType
import co.meldelia.mojitto.common.model.EmojiType
import co.meldelia.mojitto.ui.gold.GoldActivity
import co.meldelia.mojitto.ui.torneren.result.TorneRenResultActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSensor
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.concurrent.TimeUnit
import torneren.TorneRenResetDialog

@RunWith(RobolectricTestRunner::class)
class TorneRenActivityTest {
    private val app = RuntimeEnvironment.getApplication() as MojittoApp
    /**
     * The date key the app stores days under, for example "20240312"; it also goes into the
     * "shakeDay" extra.
     */
    private val today = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyyMMdd"))
    /**
     * Lazy, so the database is built on first use, after Robolectric has created the application.
     */
    private val dao by lazy {
        DatabaseModule.provideDatabase(app, DatabaseModule.provideConverters(DatabaseModule.provideMoshi())).dailyTorneRenDao()
    }
    /**
     * Suffix of every count label; the tests compare whole strings such as "3" plus this unit.
     */
    private val unit get() = app.getString(R.string.unit_gae)

    /** Idles the main looper (advancing the clock) until [done] holds, giving Dispatchers.IO time. */
    private fun idleUntil(done: () -> Boolean = { false }) {
        // At most 50 rounds: about 5 s of looper time and 1 s of real sleep. It returns early once
        // done holds. On timeout it returns silently, so the assertion that follows reports the
        // failure. With the default condition all 50 rounds run, which simply lets pending work
        // settle.
        repeat(50) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            if (done()) return
            Thread.sleep(20)
        }
    }

    private fun open(vararg emojis: DailyEmoji): TorneRenActivity {
        // A day row is written only when emojis are given, so open() starts from a day with no
        // stored row.
        if (emojis.isNotEmpty()) runBlocking { dao.insertDailyTorneRen(DailyTorneRenEntity(today, emojiList = emojis.toList())) }
        val intent = Intent(app, TorneRenActivity::class.java).putExtra("shakeDay", today)
        val activity = Robolectric.buildActivity(TorneRenActivity::class.java, intent).setup().get()
        // The emoji grid is ready once its adapter reports 20 items; the taps below need its view
        // holders.
        idleUntil { emojiList(activity).adapter?.itemCount == 20 }
        return activity
    }

    private fun emojiList(activity: TorneRenActivity) = activity.requireViewById<RecyclerView>(R.id.emoji_input_list)

    private fun tap(activity: TorneRenActivity, emoji: EmojiType) {
        val list = emojiList(activity)
        // Adapter positions follow EmojiType.getOrderedList(), so the index there is the grid
        // position.
        val position = EmojiType.getOrderedList().indexOf(emoji)
        list.scrollToPosition(position)
        // Lays out the scrolled list so the holder exists; the !! fails the test if the emoji is
        // still off screen.
        ShadowLooper.idleMainLooper()
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    private fun countText(activity: TorneRenActivity) = activity.requireViewById<TextView>(R.id.emoji_count_text).text.toString()

    /**
     * Maps emojiId to count for today; a missing day gives an empty map.
     */
    private fun stored(): Map<Int, Int> = runBlocking { dao.getDailyTorneRenOnce(today) }?.emojiList.orEmpty().associate { it.emojiId to it.count }

    /**
     * Null when no fragment carries the tag, so callers can wait for it to appear or vanish.
     */
    private fun dialog(activity: TorneRenActivity, tag: String) = activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?

    @Test
    fun tappedEmojisAreCountedAndStoredForTheDay() {
        val activity = open()
        assertEquals(dotted(today), activity.binding.shakeDay.text.toString())
        assertEquals("0$unit", countText(activity))

        tap(activity, EmojiType.Happy)
        tap(activity, EmojiType.Happy)
        // Waits until the first two taps reach the database before the Sad tap is made.
        idleUntil { stored().isNotEmpty() }
        tap(activity, EmojiType.Sad)
        idleUntil { countText(activity) == "3$unit" }

        assertEquals("3$unit", countText(activity))
        assertEquals(mapOf(EmojiType.Happy.emojiId to 2, EmojiType.Sad.emojiId to 1), stored())
    }

    /**
     * A fixed 411dp by 891dp screen, so the column layout is checked at one known width.
     */
    @Config(qualifiers = "w411dp-h891dp")
    @Test
    fun theEmojiGridShowsFourWholeColumns() {
        val list = emojiList(open())
        // For each of the first four items, takes the emoji image's left and right edges in list
        // coordinates.
        val columns = (0 until 4).map { position ->
            val item = list.findViewHolderForAdapterPosition(position)!!.itemView
            val image = item.requireViewById<View>(R.id.emoji_image)
            item.left + image.left to item.left + image.right
        }
        // The first image must start at 0 or more and the last must end within the list width. The
        // next check requires neighbours not to overlap, so all four columns fit whole.
        assertTrue(columns.toString(), columns.first().first >= 0 && columns.last().second <= list.width)
        assertTrue(columns.toString(), columns.zipWithNext().all { (a, b) -> a.second <= b.first })
    }

    @Test
    fun aGoldEmojiSendsAFreeUserToGoldWithoutCounting() {
        val activity = open()
        // Relieved is tapped as a gold emoji. For a free user this must start GoldActivity and
        // leave both the store and the label at zero.
        tap(activity, EmojiType.Relieved)
        idleUntil()

        assertEquals(GoldActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
        assertTrue(stored().isEmpty())
        assertEquals("0$unit", countText(activity))
    }

    @Test
    fun tapsBeyondTheDailyLimitAreRefusedWithAnAlert() {
        val activity = open()
        // 999 taps reach the cap. The next tap, of a different emoji, must be refused with
        // emoji_maxalert while Calm stays at 999.
        repeat(999) { tap(activity, EmojiType.Calm) }
        idleUntil { countText(activity) == "999$unit" }
        assertEquals("999$unit", countText(activity))

        tap(activity, EmojiType.Happy)
        idleUntil { activity.binding.snackbarAlert.text.isNotEmpty() }

        assertEquals(app.getString(R.string.emoji_maxalert), activity.binding.snackbarAlert.text.toString())
        assertEquals(mapOf(EmojiType.Calm.emojiId to 999), stored())
    }

    @Test
    fun shakingWithoutEmojisOnlyShowsTheZeroAlert() {
        val activity = open()
        activity.binding.torneRenButton.performClick()
        idleUntil()

        assertEquals(app.getString(R.string.emoji_zeroalert), activity.binding.snackbarAlert.text.toString())
        assertNull(dialog(activity, "torneRenDialog"))
    }

    /** Returns a step that sends one accelerometer reading of x to the activity's listeners. */
    private fun shaker(activity: TorneRenActivity): (Float) -> Unit {
        // Registers a shadow accelerometer after the activity exists. The events go to whatever
        // listeners the screen has registered with this SensorManager.
        val sensorManager = activity.getSystemService(SensorManager::class.java)
        val sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        shadowOf(sensorManager).addSensor(sensor)
        // Each step sends x, 0 and 9.81 (gravity on z), then advances the looper by 1 s in 100 ms
        // slices, so time-based shake logic sees the reading age.
        return { x ->
            shadowOf(sensorManager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(sensor).setValues(floatArrayOf(x, 0f, 9.81f)).build()
            )
            repeat(10) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }
        }
    }

    @Test
    fun shakingThePhoneMakesTheDaysCocktailAndOpensTheResult() {
        val activity = open(DailyEmoji(EmojiType.Happy.emojiId, 3, listOf(1, 2, 3)))
        val shake = shaker(activity)

        activity.binding.torneRenButton.performClick()
        idleUntil { dialog(activity, "torneRenDialog")?.view != null }
        val shakeDialog = dialog(activity, "torneRenDialog")!!
        val progress = shakeDialog.requireView().requireViewById<ProgressBar>(R.id.shake_it_progress)

        // Before the start button, and while the phone only lies still, nothing counts.
        shake(25f)
        shakeDialog.requireView().requireViewById<View>(R.id.shake_it_button).performClick()
        shake(0f)
        assertEquals(0, progress.progress)

        shake(25f)
        // One 25f step after start fills half the bar, and the screen stays open. A second step
        // completes the shake, and the activity finishes.
        assertEquals(5000, progress.progress)
        assertFalse(activity.isFinishing)
        shake(25f)
        idleUntil { activity.isFinishing }

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(TorneRenResultActivity::class.java.name, started.component?.className)
        // The result screen is told which day was shaken through "shakeResultDay".
        assertEquals(today, started.getStringExtra("shakeResultDay"))
        val day = runBlocking { dao.getDailyTorneRenOnce(today) }!!
        assertTrue(day.isTorneRen)
        val cocktail = CocktailType.getCocktailTypeById(day.cocktailId)
        // All positive: group A, and a free user gets no Gold cocktail.
        assertEquals(CocktailGroup.A, cocktail.group)
        assertFalse(cocktail.isGold)
        // The made cocktail is appended to the recent list in prefs.
        assertEquals(cocktail, app.prefs.recentCocktails.last())
    }

    @Test
    fun aDayHandedToTheOpenScreenIsTheOneShakenAndShown() {
        val yesterday = LocalDate.now().minusDays(1).format(DateTimeFormatter.ofPattern("yyyyMMdd"))
        runBlocking { dao.insertDailyTorneRen(DailyTorneRenEntity(yesterday, emojiList = listOf(DailyEmoji(EmojiType.Happy.emojiId, 1, listOf(1))))) }
        // Starts on today, with no stored row, then delivers a new intent for yesterday. The
        // screen must switch to yesterday's stored count, 1, and its date.
        val controller = Robolectric.buildActivity(TorneRenActivity::class.java, Intent(app, TorneRenActivity::class.java).putExtra("shakeDay", today)).setup()
        controller.newIntent(Intent(app, TorneRenActivity::class.java).putExtra("shakeDay", yesterday))
        val activity = controller.get()
        idleUntil { countText(activity) == "1$unit" }
        assertEquals(dotted(yesterday), activity.binding.shakeDay.text.toString())

        val shake = shaker(activity)
        activity.binding.torneRenButton.performClick()
        idleUntil { dialog(activity, "torneRenDialog")?.view != null }
        dialog(activity, "torneRenDialog")!!.requireView().requireViewById<View>(R.id.shake_it_button).performClick()
        shake(25f)
        shake(25f)
        idleUntil { activity.isFinishing }

        // The shake result must name the day from the new intent, not the one the activity was
        // created with.
        assertEquals(yesterday, shadowOf(activity).nextStartedActivity.getStringExtra("shakeResultDay"))
    }

    @Test
    fun theResetDialogLowersOrClearsOneEmojiAndResetsTheDay() {
        val activity = open(
            DailyEmoji(EmojiType.Sad.emojiId, 1, listOf(1)),
            // Stored without its times, as data from a backup may be; lowering it still works.
            DailyEmoji(EmojiType.Happy.emojiId, 2),
            DailyEmoji(EmojiType.Tired.emojiId, 3, listOf(1, 2, 3)),
        )
        activity.requireViewById<View>(R.id.emoji_count_container).performClick()
        // The reset dialog is found under the tag "javaClass". It is ready once its list has one
        // row per stored emoji, 3 here.
        idleUntil { dialog(activity, "javaClass")?.view?.findViewById<RecyclerView>(R.id.ingredient_list)?.childCount == 3 }
        val reset = dialog(activity, "javaClass") as TorneRenResetDialog
        val rows = reset.requireView().requireViewById<RecyclerView>(R.id.ingredient_list)
        fun row(i: Int) = rows.findViewHolderForAdapterPosition(i)!!.itemView
        fun rowText(i: Int, id: Int) = row(i).requireViewById<TextView>(id).text.toString()
        // Highest count first
        assertEquals(listOf(app.getString(EmojiType.Tired.nameRes), app.getString(EmojiType.Happy.nameRes), app.getString(EmojiType.Sad.nameRes)),
            (0..2).map { rowText(it, R.id.ingredient_name) })

        // Minus takes one away
        row(1).requireViewById<View>(R.id.icon_minus).performClick()
        idleUntil { stored()[EmojiType.Happy.emojiId] == 1 }
        assertEquals("1$unit", rowText(1, R.id.ingredient_count))
        // Only Happy changed, from 2 to 1; the other counts are untouched.
        assertEquals(mapOf(EmojiType.Sad.emojiId to 1, EmojiType.Happy.emojiId to 1, EmojiType.Tired.emojiId to 3), stored())

        // A long press clears that emoji after confirming
        row(0).requireViewById<View>(R.id.icon_minus).performLongClick()
        idleUntil { activity.supportFragmentManager.findFragmentByTag("reset_emoji_dialog") != null }
        val confirm = (activity.supportFragmentManager.findFragmentByTag("reset_emoji_dialog") as DialogFragment)
        confirm.requireView().requireViewById<View>(R.id.popup_yes_btn).performClick()
        idleUntil { EmojiType.Tired.emojiId !in stored() }
        assertEquals(mapOf(EmojiType.Sad.emojiId to 1, EmojiType.Happy.emojiId to 1), stored())
        // The list drops the cleared emoji's row, leaving Sad and Happy.
        assertEquals(2, rows.adapter!!.itemCount)

        // Reset all after confirming closes the dialog and empties the day
        reset.requireView().requireViewById<View>(R.id.reset_btn).performClick()
        idleUntil { activity.supportFragmentManager.findFragmentByTag("reset_daily_shake_it_dialog") != null }
        (activity.supportFragmentManager.findFragmentByTag("reset_daily_shake_it_dialog") as DialogFragment)
            .requireView().requireViewById<View>(R.id.popup_yes_btn).performClick()
        idleUntil { stored().isEmpty() && countText(activity) == "0$unit" }
        assertTrue(stored().isEmpty())
        assertEquals("0$unit", countText(activity))
        // After the whole day is reset, the reset dialog is dismissed.
        assertNull(dialog(activity, "javaClass"))
    }

    @Test
    fun theResetDialogOfAnEmptyDayShowsTheEmptyState() {
        val activity = open()
        activity.requireViewById<View>(R.id.emoji_count_container).performClick()
        idleUntil { dialog(activity, "javaClass")?.view != null }
        val view = dialog(activity, "javaClass")!!.requireView()
        // With no stored day, the empty text is shown and the reset button is hidden.
        assertEquals(View.VISIBLE, view.requireViewById<View>(R.id.ingredient_empty_text).visibility)
        assertEquals(View.GONE, view.requireViewById<View>(R.id.reset_btn).visibility)
    }

    /**
     * Formats a date key for display, for example "20240312" becomes "2024.03.12".
     */
    private fun dotted(date: String) = LocalDate.parse(date, DateTimeFormatter.ofPattern("yyyyMMdd")).format(DateTimeFormatter.ofPattern("yyyy.MM.dd"))
}
