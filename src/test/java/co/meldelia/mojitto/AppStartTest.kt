/*
 * Checks which activity the app opens first, driving it through AppDriver and the app's
 * UserSettings. Each test sets the preferences before launching and checks the activity that
 * launch() returns. The first test also walks the tutorial to its end and checks what it stored.
 */
package co.meldelia.mojitto

import android.widget.EditText
import android.widget.TextView
import app.prefs2.UserSettings
import co.meldelia.mojitto.ui.main.MainActivity
import co.meldelia.mojitto.ui.screenLock.ScreenLockActivity
import co.meldelia.mojitto.ui.tutorial.TutorialActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    /**
     * A getter, so each read goes to the application instance of the running test.
     */
    private val prefs: UserSettings
        get() = (RuntimeEnvironment.getApplication() as MojittoApp).prefs

    @Test
    fun firstStartShowsTheTutorialAndFinishingItOpensMain() {
        val driver = AppDriver()
        val tutorial = driver.launch()
        assertTrue(tutorial is TutorialActivity)

        // Four taps on next reach the nickname step of the tutorial.
        repeat(4) { tutorial.requireViewById<TextView>(R.id.next_button).performClick() }
        tutorial.requireViewById<EditText>(R.id.nickname_input).setText("Mo")
        tutorial.requireViewById<TextView>(R.id.nickname_done_button).performClick()

        assertTrue(driver.settle() is MainActivity)
        assertEquals("Mo", prefs.nickname)
        assertTrue(prefs.tutorialShowed)
    }

    @Test
    fun laterStartsGoStraightToMain() {
        prefs.tutorialShowed = true
        assertTrue(AppDriver().launch() is MainActivity)
    }

    @Test
    fun aStoredPinOpensTheScreenLockFirst() {
        prefs.tutorialShowed = true
        prefs.lockPassword = "1234"
        assertTrue(AppDriver().launch() is ScreenLockActivity)
    }
}
