/*
 * A dialog fragment that fills a progress bar while the user shakes the device, then reports
 * completion through onComplete. The start button swaps the texts, shows the progress bar and an
 * instant-finish button, and sets shakeActive to 1; until then accelerometer readings are ignored.
 * Each reading stronger than 1.2 g animates the bar forward by 5000, but only after the previous
 * step's target has been reached. When a step ends at or past the bar's maximum, onComplete runs
 * once, guarded by finished, and the dialog dismisses itself. The accelerometer listener is
 * registered in onResume and removed in onPause.
 */
package co.meldelia.mojitto.ui.torneren

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.animation.AccelerateInterpolator
import android.view.animation.AnimationUtils
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat
import co.meldelia.mojitto.R
import app.ui.binding.TorneRenDialogBinding
import app.extension.intOrZero
import app.extensions.autoClearedValue
import app.extensions.onSingleClick
import app.extensions.viewLifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.pow
import kotlin.math.sqrt
import kotlin.random.Random

class TorneRenDialog : TorneRenBaseFragment(), SensorEventListener {
  private var binding by autoClearedValue<TorneRenDialogBinding>()
  private var sensorManager: SensorManager? = null
  private var accelerometer: Sensor? = null
  /**
   * 0 means shake readings are dropped; the start button sets it to 1.
   */
  private var shakeActive = 0
  /**
   * Target of the most recently started step; a new step starts only once the bar's progress has
   * reached it.
   */
  private var nextThreshold = 0
  private var maxProgress = 0
  /**
   * Keeps onComplete from firing twice when both the instant button and a finished animation could
   * trigger it.
   */
  private var finished = false
  /**
   * Usable window size in pixels with the system bar insets subtracted; used as the upper bounds
   * for the random positions of haptic views.
   */
  private var screenWidth = 0
  private var screenHeight = 0

  var onComplete: (() -> Unit)? = null

  fun setShakeCallback(callback: () -> Unit) {
    onComplete = callback
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    sensorManager = context?.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
    accelerometer = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    // usable screen size without the system bars
    screenWidth = activity?.let {
      // API 30 and up reads the current window metrics; older versions use the display metrics and
      // the decor view's root insets, which fall back to Insets.NONE when the view has none yet.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val metrics = it.windowManager.currentWindowMetrics
        val insets = metrics.windowInsets.getInsets(WindowInsets.Type.systemBars())
        metrics.bounds.width() - insets.left - insets.right
      } else {
        val view = it.window.decorView
        val insets = view.rootWindowInsets?.let { root -> WindowInsetsCompat.toWindowInsetsCompat(root, view).getInsets(WindowInsetsCompat.Type.systemBars()) } ?: Insets.NONE
        it.resources.displayMetrics.widthPixels - insets.left - insets.right
      }
    }.intOrZero()
    screenHeight = activity?.let {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val metrics = it.windowManager.currentWindowMetrics
        val insets = metrics.windowInsets.getInsets(WindowInsets.Type.systemBars())
        metrics.bounds.height() - insets.bottom - insets.top
      } else {
        val view = it.window.decorView
        val insets = view.rootWindowInsets?.let { root -> WindowInsetsCompat.toWindowInsetsCompat(root, view).getInsets(WindowInsetsCompat.Type.systemBars()) } ?: Insets.NONE
        it.resources.displayMetrics.heightPixels - insets.bottom - insets.top
      }
    }.intOrZero()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val b = TorneRenDialogBinding.inflate(inflater, container, false)
    b.closeButton.onSingleClick {
      dismiss()
    }
    b.torneRenButton.onSingleClick {
      b.dialogBigText.text = b.dialogBigText.context.getString(R.string.emoji_shakittitle2)
      b.dialogMiddleText.text = b.dialogMiddleText.context.getString(R.string.emoji_shakitdesc2)
      b.torneRenButton.visibility = View.GONE
      b.torneRenProgress.visibility = View.VISIBLE
      b.instantTorneRenButton.visibility = View.VISIBLE
      b.instantTorneRenButton.onSingleClick {
        finished = true
        onComplete?.invoke()
        dismissAllowingStateLoss()
      }
      shakeActive = 1
    }
    b.shakeImage.setAnimation(
      AnimationUtils.loadAnimation(
        b.shakeImage.context,
        R.anim.anim_shake_rotate
      )
    )
    binding = b
    // Cached so animation callbacks can compare a step's target against the bar's maximum.
    maxProgress = binding.torneRenProgress.max
    finished = false
    return binding.root
  }

  override fun onDestroyView() {
    // Once the view is gone, a late animation end will not call onComplete or dismiss.
    finished = true
    super.onDestroyView()
  }

  override fun onPause() {
    super.onPause()
    sensorManager?.unregisterListener(this)
  }

  override fun onResume() {
    super.onResume()
    sensorManager?.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL)
  }

  override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
  }

  override fun onSensorChanged(event: SensorEvent?) {
    if (event == null)
      return
    val sensor = event.sensor
    if (sensor?.type == Sensor.TYPE_ACCELEROMETER) {
      if (shakeActive == 0)
        return
      // Each axis is divided by standard gravity, so a phone lying still reads about (0, 0, 9.81),
      // which gives a magnitude near 1 g; 1.2 g needs roughly 20% more than gravity alone.
      val squaredAxes = event.values.map {
        (it / SensorManager.GRAVITY_EARTH).toDouble().pow(2).toFloat()
      }
      val accelerationInG = sqrt(squaredAxes.sum())
      if (accelerationInG > 1.2f) {
        progressChange()
      }
    }
  }

  private fun progressChange() {
    // Example: with progress 0 and threshold 0, the bar animates from 0 to 5000 over 777 ms;
    // readings during that time are dropped because progress is still below 5000. If the maximum
    // were 20000, four steps would complete it.
    if (binding.torneRenProgress.progress >= nextThreshold && !isDetached) {
      nextThreshold = binding.torneRenProgress.progress + 5000
      val progressBarAnimation = ObjectAnimator.ofInt(
        binding.torneRenProgress,
        "progress",
        binding.torneRenProgress.progress, nextThreshold
      ).also {
        it.duration = 777
        it.interpolator = AccelerateInterpolator()
        it.addListener(object : Animator.AnimatorListener {
          override fun onAnimationCancel(animation: Animator) {
          }

          override fun onAnimationEnd(animation: Animator) {
            // finish once the progress has reached its maximum
            if (nextThreshold >= maxProgress && !finished) {
              finished = true
              onComplete?.invoke()
              dismissAllowingStateLoss()
            }
          }

          override fun onAnimationRepeat(animation: Animator) {
          }

          override fun onAnimationStart(animation: Animator) {
          }
        })
        it.start()
      }
      if (prefs.useVibration) {
        // While the step animation runs and the fragment is attached, this fires a haptic tick
        // about every 10 ms from a short-lived view placed at a random spot, added to the root and
        // removed right afterwards.
        viewLifecycleScope.launch {
          while (progressBarAnimation.isRunning && isAdded) {
            val hapticView = View(binding.root.context)
            hapticView.x = Random.nextInt(screenWidth).toFloat()
            hapticView.y = Random.nextInt(screenHeight).toFloat()
            binding.root.addView(hapticView)
            // GESTURE_START exists only from API 30; older versions use KEYBOARD_TAP.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
              hapticView.performHapticFeedback(HapticFeedbackConstants.GESTURE_START)
            } else {
              hapticView.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
            }
            binding.root.removeView(hapticView)
            delay(10)
          }
        }
      }
    }
  }

  companion object
}
