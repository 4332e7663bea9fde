/*
 * Renders one tutorial page, chosen by the position argument set in newInstance, and runs that
 * page's animation while the fragment is resumed. onViewCreated reads the argument and calls
 * showPage, which records currentPosition and reveals the page's views and strings; onResume then
 * picks animations from currentPosition. Only the repeating coroutine on the second page is kept
 * in animationJob and cancelled in onPause; the others are started on each resume without being
 * stored.
 */
package co.meldelia.mojitto.ui.tutorial

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import app.logging.dropEmoji
import app.fragments.BaseFragment
import co.meldelia.mojitto.R
import app.ui.binding.FragmentTutorialContentBinding
import app.extensions.autoClearedValue
import app.extensions.viewLifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TutorialContentFragment : BaseFragment() {

    // -------------------------------------------------------------------------
    // Fields
    // -------------------------------------------------------------------------

    var binding: FragmentTutorialContentBinding by autoClearedValue()

    /**
     * Stays -1 until showPage runs; at -1 (or 0) onResume starts no animation.
     */
    private var currentPosition = -1
    private var animationJob: Job? = null

    // -------------------------------------------------------------------------
    // Lifecycle callbacks
    // -------------------------------------------------------------------------

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTutorialContentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without the argument no page is shown and currentPosition stays -1.
        arguments?.apply {
            if (containsKey(ARGUMENT_POSITION)) {
                showPage(getInt(ARGUMENT_POSITION))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        when (currentPosition) {
            // Calls dropEmoji every 333 ms until onPause cancels the job; the job lives in
            // viewLifecycleScope.
            1 -> { animationJob = viewLifecycleScope.launch { while (true) { binding.root.dropEmoji(binding.twoTutorialImage, 0.2857143f); delay(333) } } }
            2 -> { startBalloonBounce(); binding.threeTutorialImage.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_shake_rotate)) }
            // Animates the "progress" property from 0 to 10000 linearly over the duration read
            // from resources, restarting from 0 on each resume.
            3 -> { startBalloonBounce(); val fillAnim = ObjectAnimator.ofInt(binding.fourTutorialImage2Bg, "progress", 0, 10000); fillAnim.duration = resources.getInteger(R.integer.cocktail_fill_anim_delay).toLong(); fillAnim.interpolator = LinearInterpolator(); fillAnim.start() }
        }
    }

    override fun onPause() {
        super.onPause()
        // Clearing the reference lets the next onResume launch a fresh loop instead of keeping a
        // cancelled job.
        animationJob?.cancel()
        animationJob = null
    }

    // -------------------------------------------------------------------------
    // Page display
    // -------------------------------------------------------------------------

    fun showPage(pageNumber: Int) {
        currentPosition = pageNumber
        // Any value outside 0 to 2 falls through to page four, so both 3 and 7 show it.
        when (pageNumber) {
            0    -> showPageOne()
            1    -> showPageTwo()
            2    -> showPageThree()
            else -> showPageFour()
        }
    }

    private fun showPageOne() {
        binding.oneTutorialImage.visibility  = View.VISIBLE
        binding.tutorialGuide.text           = getString(R.string.tutorial_guide1)
    }

    private fun showPageTwo() {
        binding.twoTutorialImage.visibility  = View.VISIBLE
        binding.tutorialGuide.text           = getString(R.string.tutorial_guide2)
    }

    private fun showPageThree() {
        binding.threeTutorialImage.visibility = View.VISIBLE
        binding.tutorialGuide.text            = getString(R.string.tutorial_guide3a)
        binding.balloonTip.visibility         = View.VISIBLE
        binding.balloonText.text              = getString(R.string.tutorial_guide3b)
    }

    private fun showPageFour() {
        binding.fourTutorialImages.visibility = View.VISIBLE
        binding.tutorialGuide.text            = getString(R.string.tutorial_guide4a)
        binding.balloonTip.visibility         = View.VISIBLE
        binding.balloonText.text              = getString(R.string.tutorial_guide4b)
    }

    // -------------------------------------------------------------------------
    // Animation
    // -------------------------------------------------------------------------

    private fun startBalloonBounce() {
        // With a single target value, the animator starts from the tip's current translation and
        // moves it up by the dp_10 size in pixels; one reverse repeat makes it rise for 1000 ms
        // and return for 1000 ms after a 300 ms delay.
        ObjectAnimator.ofFloat(
            binding.balloonTip, View.TRANSLATION_Y,
            -1f * resources.getDimensionPixelSize(R.dimen.dp_10).toFloat()
        ).apply {
            repeatCount = 1
            repeatMode  = ObjectAnimator.REVERSE
            startDelay  = 300
            duration    = 1000
            start()
        }
    }

    // -------------------------------------------------------------------------
    // Factory
    // -------------------------------------------------------------------------

    companion object {
        private const val ARGUMENT_POSITION = "tutorial_content_position"

        /**
         * Bundle(1) only sizes the bundle for its single entry.
         */
        fun newInstance(position: Int) = TutorialContentFragment().apply {
            arguments = Bundle(1).apply { putInt(ARGUMENT_POSITION, position) }
        }
    }
}
