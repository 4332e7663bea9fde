/*
 * Runs a four-page swipeable tutorial, then asks for a nickname and opens MainActivity. onCreate
 * wires the pager and its next button first, then the nickname input. The adapter gives one
 * TutorialContentFragment per position, and a page callback relabels the next button. On the last
 * page, next hides the tutorial views and shows the nickname views in the same screen. The done
 * button or keyboard action then ends in finishTutorial.
 */
package co.meldelia.mojitto.ui.tutorial

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.fragments.BaseActivity
import co.meldelia.mojitto.R
import app.ui.binding.TutorialActivityBinding
import co.meldelia.mojitto.ui.main.MainActivity
import app.extension.intOrZero
import app.extensions.createIntent
import app.extensions.setThrottledClickListener

class TutorialActivity : BaseActivity() {

    /**
     * Inflated on first access, which is the setContentView call in onCreate, so every later
     * binding use sees that same view tree.
     */
    private val binding by lazy { TutorialActivityBinding.inflate(layoutInflater) }

    // -------------------------------------------------------------------------
    // Lifecycle
    // -------------------------------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initViewPager()
        initNicknameInput()
    }

    // -------------------------------------------------------------------------
    // Event handlers
    // -------------------------------------------------------------------------

    fun onNicknameEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // The keyboard action uses the button's enabled state as its guard, so a blank nickname
        // cannot be submitted from the keyboard either; returning false for other actions leaves
        // them to the default editor handling.
        if (actionId == EditorInfo.IME_ACTION_DONE && binding.nicknameDoneButton.isEnabled) {
            finishTutorial()
            return true
        }
        return false
    }

    // -------------------------------------------------------------------------
    // Setup functions
    // -------------------------------------------------------------------------

    private fun initNicknameInput() {
        binding.nicknameDoneButton.setThrottledClickListener {
            finishTutorial()
        }
        binding.nicknameInput.apply {
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    val input = s?.toString() ?: ""
                    binding.nicknameInputHighlightBar.visibility =
                        if (!input.isBlank()) View.VISIBLE else View.GONE
                    // Enabled only when the text holds at least one non-whitespace character: "  "
                    // leaves the button disabled, while "a" enables it.
                    binding.nicknameDoneButton.isEnabled =
                        !input.isBlank() && input.length.intOrZero() > 0
                }
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
            setOnEditorActionListener { view, actionId, event ->
                onNicknameEditorAction(view, actionId, event)
            }
        }
    }

    private fun initViewPager() {
        val adapter = TutorialPagerAdapter(this)
        binding.viewPager.apply {
            this.adapter = adapter
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // With numberOfTutorials at 4, position 3 shows the start label and positions 0 to
                // 2 show the next label, whether the page was reached by swiping or tapping.
                override fun onPageSelected(position: Int) {
                    binding.nextButton.text = getString(
                        when (position) {
                            TutorialPagerAdapter.numberOfTutorials - 1 -> R.string.tutorial_start
                            else -> R.string.tutorial_next
                        }
                    )
                }
            })
        }
        binding.tabLayout.attachToPager(binding.viewPager)
        binding.nextButton.setThrottledClickListener {
            val nextPosition = binding.viewPager.currentItem + 1
            when (binding.viewPager.currentItem) {
                // On the last page (position 3) the button does not advance; it swaps the tutorial
                // group for the nickname group. From position 1 it smooth-scrolls to position 2.
                TutorialPagerAdapter.numberOfTutorials - 1 -> {
                    binding.tutorialViewGroup.visibility = View.GONE
                    binding.nicknameViewGroup.visibility = View.VISIBLE
                }
                else -> {
                    binding.viewPager.setCurrentItem(nextPosition, true)
                }
            }
        }
    }

    // -------------------------------------------------------------------------
    // Misc functions
    // -------------------------------------------------------------------------

    private fun finishTutorial() {
        // The nickname is stored as typed, without trimming, so " abc " keeps its spaces. Calling
        // finish after startActivity removes this screen, so back does not return to it.
        prefs.tutorialShowed = true
        prefs.nickname = binding.nicknameInput.text.toString()
        startActivity(createIntent(this, MainActivity::class.java))
        finish()
    }

    // -------------------------------------------------------------------------
    // Companion object
    // -------------------------------------------------------------------------

    companion object {

    }

    // -------------------------------------------------------------------------
    // Nested classes
    // -------------------------------------------------------------------------

    class TutorialPagerAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {

        companion object {
            /**
             * Sets both the adapter's page count and the activity's last-page checks, so changing
             * it moves where the start label and nickname switch appear.
             */
            const val numberOfTutorials = 4
        }

        override fun getItemCount() = numberOfTutorials

        /**
         * The pager position is passed straight through as the fragment's page number.
         */
        override fun createFragment(position: Int) = TutorialContentFragment.newInstance(position)

    }

}
