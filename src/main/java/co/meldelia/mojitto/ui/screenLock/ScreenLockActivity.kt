/*
 * A four-digit PIN screen that either registers a new PIN in two passes (enter, then confirm) or
 * checks an entry against prefs.lockPassword. Each digit button appends its label to the current
 * mode's passcode and paints the next of four dots with a random unused color, and the delete
 * button undoes the last one. After four digits in SET mode, a delayed runnable switches to
 * CONFIRM. Four confirm digits either finish with RESULT_OK or start a shake on the dot row. The
 * animating and inputLocked flags gate every click, and the shake's end handler resets the entry
 * and the dots.
 */
package co.meldelia.mojitto.ui.screenLock

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.view.View
import android.widget.TextView
import androidx.activity.addCallback
import androidx.core.animation.doOnEnd
import androidx.core.animation.doOnRepeat
import androidx.core.view.children
import app.extensions.createIntent
import app.extensions.noHistory
import app.extensions.onSingleClick
import app.extensions.singleTop
import app.fragments.BaseActivity
import app.fragments.BaseActivity.TransitionType
import app.ui.binding.ScreenLockActivityBinding
import co.meldelia.mojitto.R
import kotlin.random.Random

class ScreenLockActivity : BaseActivity() {
    private var sensorManager: SensorManager? = null
    private var vibrator: Vibrator? = null
    private var sensor: Sensor? = null
    /**
     * True from showFailure until the fourth dot's shake ends, and it blocks digit and delete
     * clicks for that whole time.
     */
    private var animating = false

    /**
     * Kept in onSaveInstanceState, so a recreated activity restores it from the bundle instead of
     * rereading the intent extra.
     */
    private var createMode = false

    /**
     * SET collects the first pass into setPasscode, and CONFIRM collects into enteredPasscode and
     * compares it.
     */
    private enum class LockMode { SET, CONFIRM }

    // 버튼 클릭 이벤트들을 이걸로 제어
    private var inputLocked = false

    private val binding by lazy {
        ScreenLockActivityBinding.inflate(layoutInflater)
    }
    private var setPasscode = ""
    private var enteredPasscode = ""
    private var mode = LockMode.CONFIRM
    /**
     * Colors of the filled dots, in order. Its size is the number of filled dots, which picks the
     * dot the next digit or delete touches, and it never exceeds four.
     */
    private val selectedColors = mutableListOf<Int>()

    override val transition: TransitionType
        get() = TransitionType.VERTICAL

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A saved bundle value wins over the intent extra, which defaults to false.
        createMode = savedInstanceState?.getBoolean("createMode") ?: intent.getBooleanExtra("createMode", false)
        // Create mode holds only while prefs.lockPassword is null; otherwise the screen confirms,
        // whatever the caller asked.
        createMode = createMode && prefs.lockPassword == null

        // Outside create mode, back moves the whole task to the background instead of finishing,
        // so the lock screen stays in place. In create mode, back just closes it.
        onBackPressedDispatcher.addCallback(this) {
            if (!createMode) {
                moveTaskToBack(true)
            } else {
                finish()
            }
        }

        mode = if(createMode) LockMode.SET else LockMode.CONFIRM

        binding.passwordInputType.text = if(createMode) getString(R.string.lock_setting) else getString(R.string.lock_input)

        binding.closeButton.let {
            it.visibility = if(createMode) View.VISIBLE else View.GONE
        }

        binding.closeButton.onSingleClick { finish() }

        binding.number0.setClickAction()
        binding.number1.setClickAction()
        binding.number2.setClickAction()
        binding.number3.setClickAction()
        binding.number4.setClickAction()
        binding.number5.setClickAction()
        binding.number6.setClickAction()
        binding.number7.setClickAction()
        binding.number8.setClickAction()
        binding.number9.setClickAction()
        binding.deleteButton.setOnClickListener {
            // Four set dots are already on their way to the next step.
            if (animating || inputLocked || selectedColors.size == 4) return@setOnClickListener
            inputLocked = true

            // Delete with no dots plays the failure shake as feedback, and its end handler then
            // empties enteredPasscode and the dots.
            if(selectedColors.isEmpty()) {
                showFailure()
                inputLocked = false
                return@setOnClickListener
            }

            // Dot 4 has no case because a size of four has already returned above. With two dots
            // filled, dot 2 is cleared and the list drops to one.
            when(selectedColors.size) {
                1 -> binding.password1Background.setBackgroundColor(Color.TRANSPARENT)
                2 -> binding.password2Background.setBackgroundColor(Color.TRANSPARENT)
                3 -> binding.password3Background.setBackgroundColor(Color.TRANSPARENT)
            }
            selectedColors.removeLast()

            if (mode == LockMode.SET) {
                // take(length - 1) drops the last digit, and it stays in step with the dot count
                // because both grow and shrink together.
                setPasscode = setPasscode.take(setPasscode.length - 1)
            } else {
                enteredPasscode = enteredPasscode.take(enteredPasscode.length - 1)
            }

            inputLocked = false
        }

        sensorManager = getSystemService(Context.SENSOR_SERVICE) as? SensorManager
        // VibratorManager exists from API 31 (S), and older releases get the Vibrator straight
        // from VIBRATOR_SERVICE.
        vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager = getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibratorManager.defaultVibrator
        } else {
            getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
        sensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)

        setContentView(binding.root)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("createMode", createMode)
    }

    /**
     * Resets only the dots and the color list, and callers clear the passcodes themselves.
     */
    private fun clearDots() {
        binding.password1Background.setBackgroundColor(Color.TRANSPARENT)
        binding.password2Background.setBackgroundColor(Color.TRANSPARENT)
        binding.password3Background.setBackgroundColor(Color.TRANSPARENT)
        binding.password4Background.setBackgroundColor(Color.TRANSPARENT)
        selectedColors.clear()
    }

    private fun showFailure() {
        animating = true

        // Every dot shakes, but only the one at index 3 carries the vibration and reset handlers,
        // so the reset runs once.
        val children = binding.passwordContainer.children
        children.forEachIndexed { index, it ->
            it.doFailAnim(index == 3)
        }
    }

    private fun View.doFailAnim(isLast: Boolean) {
        // The view swings between -3dp and +3dp on the x axis.
        val dp3 = this.resources.getDimensionPixelSize(R.dimen.dp_3).toFloat()
        val shakeAnimator = ObjectAnimator.ofFloat(
            this,
            View.TRANSLATION_X,
            -dp3, dp3
        ).apply {
            // At 100 ms per pass with repeatCount 5 there are six passes, about 600 ms in all.
            // doOnRepeat fires five times, giving up to five 90 ms vibrations.
            duration = 100
            repeatCount = 5 // 좌우 이동 5번
        }

        if (isLast) {
            shakeAnimator.doOnRepeat {
                if (prefs.useVibration) {
                    vibrator?.vibrate(VibrationEffect.createOneShot(90, VibrationEffect.DEFAULT_AMPLITUDE))
                }
            }
            // setPasscode is left untouched, so in create mode a failed confirm lets the user
            // retry against the same first entry. Clearing animating last reopens input.
            shakeAnimator.doOnEnd {
                enteredPasscode = ""
                clearDots()
                animating = false
            }
        }

        shakeAnimator.start()
    }

    private fun TextView.setClickAction() {
        setOnClickListener {
            // inputLocked is set and cleared within one click, so a click only goes through while
            // no failure animation is running and a dot is still free.
            if (animating || inputLocked || selectedColors.size == 4) return@setOnClickListener
            inputLocked = true

            // For example, with two dots filled their two colors are filtered out, and one of the
            // remaining colors is drawn uniformly.
            val originalColors = resources.getIntArray(R.array.screenLockColor)
            // Colors already on a dot are left out so each dot gets a distinct one.
            val targetColors = originalColors.filterNot { color -> selectedColors.firstOrNull { it == color } != null }
            val targetColor = targetColors[Random.nextInt(targetColors.size)]

            when(selectedColors.size) {
                0 -> binding.password1Background.setBackgroundColor(targetColor)
                1 -> binding.password2Background.setBackgroundColor(targetColor)
                2 -> binding.password3Background.setBackgroundColor(targetColor)
                3 -> binding.password4Background.setBackgroundColor(targetColor)
            }

            selectedColors.add(targetColor)

            if (mode == LockMode.SET) {
                if (setPasscode.length < 4) {
                    // text is the button's label, so the digit is whatever the number view shows.
                    setPasscode += text
                    if (setPasscode.length == 4) {
                        // The 200 ms delay lets the fourth dot appear before the switch. Meanwhile
                        // a size of four blocks any further click.
                        Handler(Looper.getMainLooper()).postDelayed(ConfirmPromptRunnable(this@ScreenLockActivity), 200)
                    }
                }
            } else {
                if (enteredPasscode.length < 4) {
                    enteredPasscode += text
                    if (enteredPasscode.length == 4) {
                        if (createMode) {
                            if (setPasscode == enteredPasscode) {
                                // Here enteredPasscode equals setPasscode, so the result carries
                                // the newly chosen PIN.
                                finishWithResult()
                            } else {
                                showFailure()
                            }
                        } else {
                            // Outside create mode the entry is compared with prefs.lockPassword.
                            if (prefs.lockPassword == enteredPasscode) {
                                finishWithResult()
                            } else {
                                showFailure()
                            }
                        }
                    }
                }
            }

            inputLocked = false
        }
    }

    private fun finishWithResult() {
        val resultIntent = Intent().apply {
            // Both modes return the entry under "newPasscode". In confirm-only mode it is the PIN
            // that matched prefs.lockPassword.
            putExtra("newPasscode", enteredPasscode)
        }
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    /**
     * Starts the confirm pass: mode CONFIRM, dots cleared, the checking prompt shown and the entry
     * emptied. setPasscode is kept for the comparison.
     */
    private class ConfirmPromptRunnable(private val activity: ScreenLockActivity) : Runnable {
        override fun run() {
            with(activity) {
                mode = LockMode.CONFIRM
                clearDots()
                binding.passwordInputType.text = getString(R.string.lock_checking)
                enteredPasscode = ""
            }
        }
    }

    companion object {
        /**
         * The "createMode" key matches the extra and bundle key read in onCreate, and the flags
         * come from the app.extensions helpers singleTop and noHistory.
         */
        fun createIntent(context: Context, isCreateMode: Boolean): Intent =
            context.createIntent<ScreenLockActivity>("createMode" to isCreateMode).singleTop().noHistory()
    }
}
