/*
 * Drives the developer settings screen under Robolectric in three ways: it opens the screen from
 * the launched main screen with a long press of Back, reads the screen's database dump, and feeds
 * values straight to its preferences' change listeners. Each test either builds
 * DeveloperSettingActivity directly or builds it from the intent the main screen started, then
 * reaches the DeveloperSettingFragment through settingsOf. Results are checked against
 * DebugPrefsImpl and the app's UserSettings, which read the stored preferences the screen writes.
 * They are also checked against the result code the screen hands back to its caller.
 */
package co.meldelia.mojitto.ui.devSetting

import android.app.Activity
import android.view.KeyEvent
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.preference.Preference
import app.di.DatabaseModule
import app.prefs2.DebugPrefsImpl
import app.prefs2.UserSettings
import co.meldelia.mojitto.AppDriver
import co.meldelia.mojitto.MojittoApp
import co.meldelia.mojitto.R
import co.meldelia.mojitto.common.db.model.DailyEmoji
import co.meldelia.mojitto.common.db.table.DailyTorneRenEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class DeveloperSettingTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Read through the application on every access instead of being cached in a field.
     */
    private val prefs: UserSettings
        get() = (app as MojittoApp).prefs

    @Test
    fun longPressingBackOpensTheDeveloperSettingsAndALanguageChangeRecreatesTheCaller() {
        prefs.tutorialShowed = true
        val driver = AppDriver()
        val main = driver.launch()
        // The test locale is not Korean at first, so a later true value can only come from the
        // language change.
        assertFalse(main.resources.getBoolean(R.bool.isKorean))

        // A held Back key is sent as a down event at time 0, then as a repeat of that event 600 ms
        // later with repeat count 1 and FLAG_LONG_PRESS.
        val down = KeyEvent(0L, 0L, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0)
        main.dispatchKeyEvent(down)
        main.dispatchKeyEvent(KeyEvent.changeTimeRepeat(down, 600L, 1, KeyEvent.FLAG_LONG_PRESS))

        // The settings screen has to be started for a result, because only that result tells the
        // caller to change its language.
        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(DeveloperSettingActivity::class.java.name, started.intent.component!!.className)

        // Picking Korean and leaving hands the result back; the caller comes back in Korean.
        val screen = Robolectric.buildActivity(DeveloperSettingActivity::class.java, started.intent).setup().get()
        // callChangeListener runs the preference's listener directly, without going through the
        // picker's views.
        settingsOf(screen).findPreference<Preference>("contentLanguage")!!.callChangeListener("ko")
        screen.finish()
        // Robolectric does not route the finished screen's result by itself, so receiveResult
        // hands the screen's result code to main.
        shadowOf(main).receiveResult(started.intent, shadowOf(screen).resultCode, null)
        // Idling runs the work queued on the main looper, the recreate among it, before driver.top
        // is read.
        ShadowLooper.idleMainLooper()

        val recreated = driver.top
        // A different instance shows that the activity was rebuilt, not just updated in place.
        assertNotSame(main, recreated)
        assertTrue(recreated.resources.getBoolean(R.bool.isKorean))
    }

    @Test
    fun databaseEntryShowsTheRecordedRows() = runBlocking<Unit> {
        // Builds the database the same way the app module does, so the rows land in the store the
        // settings screen reads.
        val dao = DatabaseModule.provideDatabase(app, DatabaseModule.provideConverters(DatabaseModule.provideMoshi())).dailyTorneRenDao()
        dao.insertDailyTorneRen(DailyTorneRenEntity("20240201", isTorneRen = true, cocktailId = 4))
        dao.insertDailyTorneRen(DailyTorneRenEntity("20240215", emojiList = listOf(DailyEmoji(3, 2))))

        // The row is found by its visible title, because the preference list holds plain views.
        val fragment = settingsOf(Robolectric.buildActivity(DeveloperSettingActivity::class.java).setup().get())
        fragment.listView.children.first { it.findViewById<TextView>(android.R.id.title)?.text == "Show database data" }
            .performClick()
        var shown = ""
        // The dump arrives off the main thread, so the dialog is polled up to 50 times, sleeping
        // 20 ms and idling each time, for about 1 s in all. Once text is found, return@repeat
        // skips the body of each remaining round.
        repeat(50) {
            if (shown.isNotEmpty()) return@repeat
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
            val content = (fragment.parentFragmentManager.findFragmentByTag("showDBData") as? DialogFragment)
                ?.view?.findViewById<LongTextView>(R.id.content)
            // Each child of the LongTextView is a TextView holding one part of the dump, and the
            // parts are joined with newlines.
            shown = content?.children?.joinToString("\n") { (it as TextView).text } ?: ""
        }
        // The shown text is also the failure message, so a failing run prints what the dialog
        // held.
        assertTrue(shown, "20240201" in shown && "20240215" in shown)
    }

    @Test
    fun settingsAreStoredInTheDebugPreferencesAndBadValuesRejected() {
        val screen = Robolectric.buildActivity(DeveloperSettingActivity::class.java).setup().get()
        val fragment = settingsOf(screen)
        // Returns what the listener returns: true when the preference accepts and stores the
        // value, false when it refuses it.
        fun change(key: String, value: Any): Boolean = fragment.findPreference<Preference>(key)!!.let { pref ->
            pref.callChangeListener(value)
        }
        // A separate DebugPrefsImpl reads back what the fragment stored.
        val debugPrefs = DebugPrefsImpl(app)

        // Picking a content language reports the change to the screen that opened the settings.
        assertTrue(change("contentLanguage", "ja"))
        assertEquals("ja", debugPrefs.contentLanguage)
        // The summary updates at once and shows the language code in parentheses.
        assertEquals("일본어 (ja)", fragment.findPreference<Preference>("contentLanguage")!!.summary)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // Sending the language that is already set returns false.
        assertFalse(change("contentLanguage", "ja"))

        // A number is stored as typed; anything else stands for the default 999.
        change("emojiMaxCount", "30")
        assertEquals(30, debugPrefs.emojiMaxCount)
        change("emojiMaxCount", "abc")
        assertEquals(999, debugPrefs.emojiMaxCount)

        // Versions must be dot-separated numbers; blank clears.
        assertTrue(change("forceUpdateVersion", "2.1.0"))
        // The refused value leaves 2.1.0 in place, as the next line checks.
        assertFalse(change("forceUpdateVersion", "2..1"))
        assertEquals("2.1.0", debugPrefs.forceUpdateVersion)
        assertTrue(change("forceUpdateVersion", ""))
        assertEquals("", debugPrefs.forceUpdateVersion)

        // The Gold nudge date must be a real yyyyMMdd date.
        assertFalse(change("resultGoldNudgeShownDate", "20241301"))
        assertTrue(change("resultGoldNudgeShownDate", "20240115"))
        // This value is read from UserSettings, not from the debug preferences.
        assertEquals("20240115", prefs.resultGoldNudgeShownDate)

        change("enableMonthlyGoldUser", true)
        assertTrue(debugPrefs.enableMonthlyGoldUser)
    }

    /**
     * Expects the fragment in the developer_setting_fragment container; the cast fails for a
     * screen without it.
     */
    private fun settingsOf(screen: Activity) = (screen as FragmentActivity).supportFragmentManager
        .findFragmentById(R.id.developer_setting_fragment) as DeveloperSettingFragment
}
