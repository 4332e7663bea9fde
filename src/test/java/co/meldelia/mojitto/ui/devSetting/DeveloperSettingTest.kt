package co.meldelia.mojitto.ui.devSetting

import android.app.Activity
import android.view.KeyEvent
import androidx.fragment.app.FragmentActivity
import androidx.preference.Preference
import app.prefs2.DebugPrefsImpl
import app.prefs2.UserSettings
import co.meldelia.mojitto.AppDriver
import co.meldelia.mojitto.MojittoApp
import co.meldelia.mojitto.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeveloperSettingTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs: UserSettings
        get() = (app as MojittoApp).prefs

    @Test
    fun longPressingBackOpensTheDeveloperSettings() {
        prefs.tutorialShowed = true
        val main = AppDriver().launch()

        val down = KeyEvent(0L, 0L, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0)
        main.dispatchKeyEvent(down)
        main.dispatchKeyEvent(KeyEvent.changeTimeRepeat(down, 600L, 1, KeyEvent.FLAG_LONG_PRESS))

        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(DeveloperSettingActivity::class.java.name, started.intent.component!!.className)
    }

    @Test
    fun settingsAreStoredInTheDebugPreferencesAndBadValuesRejected() {
        val screen = Robolectric.buildActivity(DeveloperSettingActivity::class.java).setup().get()
        val fragment = (screen as FragmentActivity).supportFragmentManager
            .findFragmentById(R.id.developer_setting_fragment) as DeveloperSettingFragment
        fun change(key: String, value: Any): Boolean = fragment.findPreference<Preference>(key)!!.let { pref ->
            pref.callChangeListener(value)
        }
        val debugPrefs = DebugPrefsImpl(app)

        // Picking a content language reports the change to the screen that opened the settings.
        assertTrue(change("contentLanguage", "ja"))
        assertEquals("ja", debugPrefs.contentLanguage2)
        assertEquals("일본어 (ja)", fragment.findPreference<Preference>("contentLanguage")!!.summary)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertFalse(change("contentLanguage", "ja"))

        // A number is stored as typed; anything else stands for the default 999.
        change("emojiMaxCount", "30")
        assertEquals(30, debugPrefs.emojiMaxCount2)
        change("emojiMaxCount", "abc")
        assertEquals(999, debugPrefs.emojiMaxCount2)

        // Versions must be dot-separated numbers; blank clears.
        assertTrue(change("forceUpdateVersion", "2.1.0"))
        assertFalse(change("forceUpdateVersion", "2..1"))
        assertEquals("2.1.0", debugPrefs.forceUpdateVersion2)
        assertTrue(change("forceUpdateVersion", ""))
        assertEquals("", debugPrefs.forceUpdateVersion2)

        // The Gold nudge date must be a real yyyyMMdd date.
        assertFalse(change("resultGoldNudgeShownDate", "20241301"))
        assertTrue(change("resultGoldNudgeShownDate", "20240115"))
        assertEquals("20240115", prefs.resultGoldNudgeShownDate)

        change("enableMonthlyGoldUser", true)
        assertTrue(debugPrefs.enableMonthlyGoldUser2)
    }
}
