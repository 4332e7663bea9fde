/*
 * Robolectric tests for the PIN lock screen and for the lifecycle observer that launches it. The
 * screen is built from ScreenLockActivity.createIntent with a create-mode flag, but whether it
 * asks for a new code or the existing one also depends on whether prefs already hold a
 * lockPassword. Digits are entered by clicking keypad views, and then one second of looper time
 * passes so the screen's delayed steps finish before anything is checked. The observer test calls
 * onStart by hand and reads which activity the application started.
 */
package co.meldelia.mojitto.ui.screenLock

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.VibratorManager
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ProcessLifecycleOwner
import app.prefs2.UserSettings
import co.meldelia.mojitto.MojittoApp
import co.meldelia.mojitto.R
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
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ScreenLockActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The getter casts on every read, so settings always come from the current application.
     */
    private val prefs: UserSettings
        get() = (app as MojittoApp).prefs

    private fun open(createMode: Boolean): Activity =
        Robolectric.buildActivity(ScreenLockActivity::class.java, ScreenLockActivity.createIntent(app, createMode)).setup().get()

    /**
     * Index i holds the view id of digit i, so digitIds[c.digitToInt()] maps a character to its
     * key.
     */
    private val digitIds = listOf(
        R.id.number_0, R.id.number_1, R.id.number_2, R.id.number_3, R.id.number_4,
        R.id.number_5, R.id.number_6, R.id.number_7, R.id.number_8, R.id.number_9,
    )

    /** Taps the digits of [code] (and 'x' for the delete key), then lets the screen's delays and animations run. */
    private fun Activity.type(code: String) {
        code.forEach { c ->
            val id = if (c == 'x') R.id.delete_btn else digitIds[c.digitToInt()]
            requireViewById<View>(id).performClick()
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    private fun Activity.prompt() = requireViewById<TextView>(R.id.password_input_type).text.toString()

    @Test
    fun creatingAPinTakesTheSameFourDigitsTwice() {
        val lock = open(createMode = true)
        // With no stored PIN, create mode asks for a new code and offers a close button.
        assertEquals("Set a 4-digit code", lock.prompt())
        assertEquals(View.VISIBLE, lock.requireViewById<View>(R.id.close_btn).visibility)

        // A delete or more digits right after the fourth, while the screen moves on to the confirmation, change nothing.
        lock.type("5678x123")
        // After "5678x123" the prompt has moved to confirmation with nothing entered, so the next
        // four digits are the confirmation.
        assertEquals("Enter the code again", lock.prompt())
        // A mismatch shakes, vibrates and clears the dots; the confirmation starts over.
        lock.type("1234")
        assertFalse(lock.isFinishing)
        // The mismatch vibrated for 90 ms.
        assertEquals(90L, shadowOf(lock.getSystemService(VibratorManager::class.java)!!.defaultVibrator).milliseconds)
        // A transparent background on the fourth dot shows the dots were cleared.
        assertEquals(Color.TRANSPARENT, (lock.requireViewById<View>(R.id.password_4_bg).background as ColorDrawable).color)
        assertEquals("Enter the code again", lock.prompt())
        lock.type("5678")

        assertTrue(lock.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(lock).resultCode)
        // The new code is handed back in the result under "newPasscode"; this test does not read
        // it from prefs.
        assertEquals("5678", shadowOf(lock).resultIntent.getStringExtra("newPasscode"))
    }

    @Test
    fun enteringTheStoredPinUnlocksAndAWrongOneStays() {
        // A stored PIN puts the screen in entry mode whatever flag is passed.
        prefs.lockPassword = "1234"
        // Asking for create mode with a PIN stored still asks for the PIN.
        val lock = open(createMode = true)
        assertEquals("Enter your code", lock.prompt())
        // In entry mode there is no close button.
        assertEquals(View.GONE, lock.requireViewById<View>(R.id.close_btn).visibility)

        // A wrong code leaves the screen open.
        lock.type("1111")
        assertFalse(lock.isFinishing)
        // Back does not dismiss the lock.
        (lock as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        assertFalse(lock.isFinishing)
        // Delete takes back the last digit.
        lock.type("129x34")

        // "129x34" types 1, 2 and 9, deletes the 9, then types 3 and 4, giving 1234.
        assertTrue(lock.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(lock).resultCode)
        // Entering the PIN leaves the stored value unchanged.
        assertEquals("1234", prefs.lockPassword)
    }

    @Test
    fun theAppLocksWhenItReturnsWithAPinStored() {
        // Built and called as MojittoApp registers it on ProcessLifecycleOwner; under Robolectric the
        // androidx.startup provider that feeds ProcessLifecycleOwner its events does not run.
        val observer = ScreenLockLifecycleObserver(prefs, app)
        val process = ProcessLifecycleOwner.get()

        // With no PIN stored, onStart starts nothing.
        observer.onStart(process)
        assertNull(shadowOf(app).nextStartedActivity)

        prefs.lockPassword = "4321"
        // While isOnSplash is set, no lock is shown even though a PIN exists.
        prefs.isOnSplash = true
        observer.onStart(process)
        assertNull(shadowOf(app).nextStartedActivity)

        prefs.isOnSplash = false
        observer.onStart(process)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(ScreenLockActivity::class.java.name, started.component!!.className)
        // The default is true, so reading false proves the extra was set to false.
        assertFalse(started.getBooleanExtra("createMode", true))
    }
}
