/*
 * Drives the More tab of MainActivity under Robolectric and checks that each setting lands both in
 * UserSettings and on screen: the nickname, the about screen with its license list, the reminder
 * time, and the lock PIN. Every test starts in openMoreTab, which sets the preferences before
 * launching so the tab opens directly with a known nickname. Child screens started for a result go
 * through runForResult: it builds the started activity from its intent, lets the test act on it,
 * then hands the finished screen's result back to the tab the way the system would.
 */
package co.meldelia.mojitto.ui.more

import android.app.Activity
import android.app.AlarmManager
import android.content.Intent
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import android.widget.TimePicker
import app.logging.DateHelper
import app.prefs2.UserSettings
import co.meldelia.mojitto.AppDriver
import co.meldelia.mojitto.MojittoApp
import co.meldelia.mojitto.R
import co.meldelia.mojitto.ui.screenLock.ScreenLockActivity
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MoreTabTest {
    /**
     * The shared application; prefs reads through it on every access, so assertions see what the
     * screens wrote.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val prefs: UserSettings
        get() = (app as MojittoApp).prefs
    /**
     * This is a getter, so the shadow is taken from main only after openMoreTab has assigned it.
     */
    private val alarms get() = shadowOf(main.getSystemService(AlarmManager::class.java))
    private lateinit var main: Activity

    @Before
    fun openMoreTab() {
        // Set before launch, because the activity reads them when it starts.
        prefs.tutorialShowed = true
        prefs.nickname = "Mo"
        main = AppDriver().launch()
        main.requireViewById<View>(R.id.navigation_more).performClick()
        idle()
    }

    /**
     * Runs the main-looper tasks that fall due within the next second of simulated time.
     */
    private fun idle() = ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

    private fun text(id: Int) = main.requireViewById<TextView>(id).text.toString()

    /**
     * Sends a single touch event of the given action at (1,1), for switches that react to a raw
     * touch rather than a click.
     */
    private fun touch(id: Int, action: Int) {
        val now = SystemClock.uptimeMillis()
        main.requireViewById<View>(id).dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1f, 1f, 0))
        idle()
    }

    /** Runs the activity the tab started for a result and hands its result back to the tab. */
    private fun runForResult(type: Class<out Activity>, act: (Activity) -> Unit) {
        // Reading the next started-for-result activity consumes it, so each call handles exactly
        // one launch.
        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(type.name, started.intent.component!!.className)
        val screen = Robolectric.buildActivity(type, started.intent).setup().get()
        act(screen)
        idle()
        // The child screen must have finished itself after act; otherwise it never set a result.
        assertTrue(screen.isFinishing)
        shadowOf(main).receiveResult(started.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        idle()
    }

    @Test
    fun changingTheNicknameStoresItAndTheTabShowsIt() {
        assertEquals("Mo", text(R.id.nickname))
        main.requireViewById<View>(R.id.change_nickname).performClick()

        runForResult(ChangeNicknameActivity::class.java) { screen ->
            val input = screen.requireViewById<EditText>(R.id.nickname_input)
            val done = screen.requireViewById<View>(R.id.nickname_done_button)
            assertEquals("Mo", input.text.toString())
            // A whitespace-only nickname must keep the done button disabled.
            input.setText("   ")
            assertFalse(done.isEnabled)
            input.setText("Moji")
            done.performClick()
        }

        // The new nickname is checked both in storage and on the tab, which got the result back.
        assertEquals("Moji", prefs.nickname)
        assertEquals("Moji", text(R.id.nickname))
    }

    @Test
    fun aboutMojittoGreetsByNicknameAndListsTheMakers() {
        main.requireViewById<View>(R.id.about_mojitto_container).performClick()
        val started = shadowOf(main).nextStartedActivity
        val about = Robolectric.buildActivity(AboutMojittoActivity::class.java, started).setup().get()

        val texts = AppDriver().texts(about.window.decorView)
        // The greeting includes the nickname that openMoreTab stored.
        assertTrue(texts.contains("Mojitto is a mood diary made with care in Mo."))
        assertTrue(texts.containsAll(listOf("Jay", "Sam", "Sol", "Yuna", "Bo", "Min")))

        about.requireViewById<View>(R.id.more_open_source).performClick()
        val licenses = shadowOf(about).nextStartedActivity
        assertEquals(OssLicensesMenuActivity::class.java.name, licenses.component!!.className)
        assertEquals("Open source licenses", Robolectric.buildActivity(OssLicensesMenuActivity::class.java, licenses).setup().get().title.toString())
    }

    @Test
    fun pickingAReminderTimeSchedulesItAndSwitchingOffCancelsIt() {
        // With exact-alarm permission granted, the first touch opens the time picker dialog.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        touch(R.id.alarm_switch, MotionEvent.ACTION_DOWN)

        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<TimePicker>(R.id.picker)!!.apply { hour = 21; minute = 30 }
        dialog.findViewById<View>(R.id.save_button)!!.performClick()
        idle()

        // The time is stored as hours and minutes run together, so 21:30 becomes "2130".
        assertEquals("2130", prefs.alarmTime)
        assertEquals("On", text(R.id.alarm_on_off_text))
        // The expected text is built from the same string resource and DateHelper formatting, so
        // it does not depend on the locale.
        assertEquals(app.getString(R.string.more_alarmdesc2, DateHelper.formatTime(app, 21, 30)), text(R.id.alarm_desc))
        assertTrue(main.requireViewById<CompoundButton>(R.id.alarm_switch).isChecked)
        // Exactly one alarm, not one per save.
        assertEquals(1, alarms.scheduledAlarms.size)

        // A click on the checked switch turns it off, which clears the stored time and cancels the
        // alarm.
        main.requireViewById<View>(R.id.alarm_switch).performClick()
        idle()

        assertNull(prefs.alarmTime)
        assertEquals("Off", text(R.id.alarm_on_off_text))
        assertEquals(0, alarms.scheduledAlarms.size)
    }

    @Test
    fun withoutExactAlarmPermissionTheSwitchOpensItsSettingInstead() {
        // Without the permission, the touch leads to the system setting for exact alarms, and the
        // switch and stored time stay unset.
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        touch(R.id.alarm_switch, MotionEvent.ACTION_DOWN)

        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, shadowOf(main).nextStartedActivity.action)
        assertFalse(main.requireViewById<CompoundButton>(R.id.alarm_switch).isChecked)
        assertNull(prefs.alarmTime)
    }

    @Test
    fun theLockSwitchStoresANewPinAndSwitchingOffRemovesIt() {
        // The lock switch reacts to ACTION_UP and starts ScreenLockActivity for a result.
        touch(R.id.lock_switch, MotionEvent.ACTION_UP)

        runForResult(ScreenLockActivity::class.java) { lock ->
            repeat(2) {
                listOf(R.id.number_2, R.id.number_5, R.id.number_8, R.id.number_0).forEach { lock.requireViewById<View>(it).performClick() }
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            }
        }

        assertEquals("2580", prefs.lockPassword)
        assertEquals("On", text(R.id.lock_on_off_text))
        assertTrue(main.requireViewById<CompoundButton>(R.id.lock_switch).isChecked)

        // Turning the lock off needs no other screen; the PIN is removed at once.
        main.requireViewById<View>(R.id.lock_switch).performClick()
        assertNull(prefs.lockPassword)
        assertEquals("Off", text(R.id.lock_on_off_text))
    }
}
