/*
 * Robolectric tests of the CalendarWidget home-screen widget. A shadow AppWidgetManager binds
 * widget id 7 to CalendarWidget, and calling WidgetLifecycleObserver.onStop draws it. placeAndDraw
 * then polls until the today label has text and returns the drawn RemoteViews as a View. The tests
 * check the six day labels, the image each stored row picks, and the activity each tap's
 * PendingIntent starts. The tutorialShowed pref decides whether taps open anything at all.
 */
package co.meldelia.mojitto.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ProcessLifecycleOwner
import app.di.DatabaseModule
import app.logging.CocktailVisuals
import app.prefs2.UserSettings
import co.meldelia.mojitto.MojittoApp
import co.meldelia.mojitto.R
import co.meldelia.mojitto.common.db.model.DailyEmoji
import co.meldelia.mojitto.common.db.table.DailyTorneRen
import co.meldelia.mojitto.common.db.table.DailyTorneRenEntity
import co.meldelia.mojitto.common.model.CocktailSize
import co.meldelia.mojitto.common.model.CocktailType
import co.meldelia.mojitto.ui.main.MainActivity
import co.meldelia.mojitto.ui.torneren.TorneRenActivity
import co.meldelia.mojitto.ui.torneren.result.TorneRenResultActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.time.LocalDate
import java.time.format.DateTimeFormatter

@RunWith(RobolectricTestRunner::class)
class CalendarWidgetTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each access reads the app's current prefs object.
     */
    private val prefs: UserSettings
        get() = (app as MojittoApp).prefs

    @Test
    fun leavingTheAppDrawsTheLastSixDaysOnThePlacedWidgetAndTapsOpenThem() {
        // Taps only open screens once the tutorial is marked done.
        prefs.tutorialShowed = true
        val today = LocalDate.now()
        // BASIC_ISO_DATE gives yyyyMMdd, the same key format the stored rows use.
        fun daysAgo(n: Long) = today.minusDays(n).format(DateTimeFormatter.BASIC_ISO_DATE)
        val dao = DatabaseModule.provideDatabase(app, DatabaseModule.provideConverters(DatabaseModule.provideMoshi())).dailyTorneRenDao()
        runBlocking {
            // Yesterday is a made day with cocktail 4. Two days ago holds only an emoji and is not
            // made.
            dao.insertDailyTorneRen(DailyTorneRenEntity(daysAgo(1), isTorneRen = true, cocktailId = 4))
            dao.insertDailyTorneRen(DailyTorneRenEntity(daysAgo(2), emojiList = listOf(DailyEmoji(3, 2))))
        }
        val view = placeAndDraw()

        // Six slots, oldest first: text_1 is five days ago and text_today is today.
        val dayTexts = listOf(R.id.text_1, R.id.text_2, R.id.text_3, R.id.text_4, R.id.text_5, R.id.text_today)
            .map { view.requireViewById<TextView>(it).text.toString() }
        // Each label is the bare day of the month. If today is the 12th, the labels are 7 to 12.
        assertEquals((5L downTo 0L).map { today.minusDays(it).dayOfMonth.toString() }, dayTexts)

        // createdFromResId reveals which drawable resource the widget set on the image.
        fun image(id: Int) = shadowOf(view.requireViewById<ImageView>(id).drawable).createdFromResId
        // Five days ago has no row, so it shows the empty glass. Today, also empty, has its own
        // variant.
        assertEquals(R.drawable.ic_calendar_no_cocktail, image(R.id.image_1))
        // Two days ago has an emoji but no cocktail, so it shows the shake icon.
        assertEquals(R.drawable.ic_cocktail_shake_it, image(R.id.image_4))
        val glass = CocktailType.getCocktailTypeById(4).glassType
        // Yesterday's cocktail 4 shows its glass type's drawable at the calendar widget size.
        assertEquals(CocktailVisuals.getDrawableRes(glass, CocktailSize.CALENDAR_WIDGET), image(R.id.image_5))
        assertEquals(R.drawable.ic_calendar_no_cocktail_today, image(R.id.image_today))

        // A day with a cocktail opens its result, any other day the record screen, the rest the app.
        val result = click(view, R.id.calendar_widget_item_5)!!
        assertEquals(TorneRenResultActivity::class.java.name, result.component!!.className)
        assertEquals(daysAgo(1), result.getStringExtra("shakeResultDay"))
        // Slot 4 is the emoji-only day, so its tap opens the record screen with "shakeDay".
        val record = click(view, R.id.calendar_widget_item_4)!!
        assertEquals(TorneRenActivity::class.java.name, record.component!!.className)
        assertEquals(daysAgo(2), record.getStringExtra("shakeDay"))
        assertEquals(MainActivity::class.java.name, click(view, R.id.calendar_widget_root)!!.component!!.className)
    }

    @Test
    fun theWidgetFollowsTheDatabaseUntilItIsDisabledOnAnotherReceiver() {
        prefs.tutorialShowed = true
        val today = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE)
        placeAndDraw()
        // Gives the redraw ten rounds of looper plus 50 ms sleep, then reads a fresh view for
        // widget id 7.
        fun todayImage(): Int {
            repeat(10) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }
            val view = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(7)
            return shadowOf(view.requireViewById<ImageView>(R.id.image_today).drawable).createdFromResId
        }
        // The system hands each broadcast to a new receiver object; this one also lends the app's repository.
        val receiver = CalendarWidget().apply { onReceive(app, Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED)) }
        // Inserting today's emoji row must redraw today as the shake icon, without placeAndDraw
        // being called again.
        runBlocking { receiver.repository.insertDailyTorneRen(DailyTorneRen(today, emojiList = listOf(DailyEmoji(3, 2)))) }
        assertEquals(R.drawable.ic_cocktail_shake_it, todayImage())

        // A different receiver object handles DISABLED. Today's image must then stay the shake
        // icon after a made row is stored, so the widget must stop following the database even
        // though a new object got the broadcast.
        CalendarWidget().onReceive(app, Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED))
        runBlocking { receiver.repository.insertDailyTorneRen(DailyTorneRen(today, isTorneRen = true, cocktailId = 4)) }
        assertEquals(R.drawable.ic_cocktail_shake_it, todayImage())
    }

    @Test
    fun beforeTheTutorialIsDoneTheWidgetOpensNothing() {
        val view = placeAndDraw()
        assertNull(click(view, R.id.calendar_widget_item_today))
        assertNull(click(view, R.id.calendar_widget_root))
    }

    private fun placeAndDraw(): View {
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        // Places the widget so that AppWidgetManager has an id to draw onto.
        widgets.bindAppWidgetId(7, ComponentName(app, CalendarWidget::class.java))

        // Built and called as MojittoApp registers it on ProcessLifecycleOwner when the app moves to
        // the background; under Robolectric the androidx.startup provider that feeds
        // ProcessLifecycleOwner its events does not run.
        WidgetLifecycleObserver(app).onStop(ProcessLifecycleOwner.get())
        // Drawing happens off the main thread, so this polls up to 100 times with 50 ms sleeps,
        // about 5 s, until today's label is filled.
        var view: View? = null
        for (i in 0 until 100) {
            ShadowLooper.idleMainLooper()
            view = widgets.getViewFor(7)?.takeIf { it.requireViewById<TextView>(R.id.text_today).text.isNotEmpty() }
            if (view != null) break
            Thread.sleep(50)
        }
        assertNotNull(view)
        return view!!
    }

    /** Taps [id] on the drawn widget and returns the activity its PendingIntent opens on top, if any. */
    private fun click(view: View, id: Int): Intent? {
        // Clicking a view inflated from RemoteViews fires its PendingIntent.
        view.requireViewById<View>(id).performClick()
        ShadowLooper.idleMainLooper()
        // Clears the record so that the next click reports only its own activity, or null.
        return shadowOf(app).nextStartedActivity.also { shadowOf(app).clearNextStartedActivities() }
    }
}
