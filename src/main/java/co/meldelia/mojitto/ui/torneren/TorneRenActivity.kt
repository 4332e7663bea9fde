/*
 * Shows the emoji data for the day passed in the "shakeDay" extra and lets the user start a shake
 * through a dialog. onCreate and onNewIntent both call initContent, which does several things:
 * passes the day to the view model, wires a two-page tab pager with a sliding tab background, sets
 * greeting texts, picks seasonal artwork and decodes an APNG animation off the main thread. The
 * decoded animation is shared state. onStart starts it, onStop stops it and onDestroy recycles it.
 * When the dialog's shake callback fires, the view model result is logged, the result activity
 * opens for the same day and this screen finishes.
 */
package co.meldelia.mojitto.ui.torneren

import app.firebase.AnalyticsLogger
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.linecorp.apng.ApngDrawable
import co.meldelia.mojitto.R
import co.meldelia.mojitto.common.db.model.DailyEmoji
import co.meldelia.mojitto.push.PushChannel
import co.meldelia.mojitto.ui.torneren.result.TorneRenResultActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.extension.orZero
import app.ui.binding.ActivityTorneRenBinding
import app.extensions.createIntent
import app.extensions.hideNavigationBars
import app.extensions.setOnSingleClickListener
import app.extensions.startSnackbarAnimation
import app.extensions.showFragmentIfAbsent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.fragments.BaseActivity
import torneren.TorneRenFragment
import torneren.TorneRenStoryFragment
import app.logging.DateHelper
import app.logging.GreetingProvider

class TorneRenActivity : BaseActivity() {

    companion object

    val binding by lazy { ActivityTorneRenBinding.inflate(layoutInflater) }

    private val viewModel: TorneRenViewModel by viewModels()

    /**
     * Decoded once and reused when initContent runs again. It stays null until the background
     * decode finishes, and is null again after onDestroy recycles it.
     */
    private var animation: ApngDrawable? = null

    override val transition = TransitionType.HORIZON

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window.hideNavigationBars()
        initContent(savedInstanceState, intent)
        observeDate()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The shake callback later reads "shakeDay" from intent, so the stored intent must be
        // replaced here or the result screen would receive the previous day.
        setIntent(intent)

        // Passing null state skips the dialog reattach branch, since a new intent is not a
        // restoration.
        initContent(null, intent)
    }

    override fun onStart() {
        super.onStart()
        animation?.start()
    }

    override fun onStop() {
        animation?.stop()
        super.onStop()
    }

    override fun onDestroy() {
        animation?.recycle()
        animation = null
        super.onDestroy()
    }

    private fun observeDate() {
        with(viewModel) {
            date.observe(this@TorneRenActivity) {
                binding.shakeDay.text = DateHelper.formatDotDate(it)
            }
        }
    }

    private fun setTabTitle(tab: TabLayout.Tab, position: Int) {
        tab.text = if (position == 0) {
            getString(R.string.emoji_emojimode)
        } else {
            getString(R.string.emoji_storymode)
        }
    }

    /**
     * The callback must be attached to every new dialog and again to a restored one, because a
     * dialog instance recreated by the fragment manager comes back without this lambda.
     */
    fun setupDialogCallback(dialog: TorneRenDialog) {
        dialog.setShakeCallback {
            showLoadingView()
            viewModel.doTorneRen { isToday, daysSinceMade, totalEmojiCount, totalPercent ->
                val pushEnabled = PushChannel.isFullyEnabled(this@TorneRenActivity, PushChannel.DAILY)
                AnalyticsLogger.logShakitData(
                    prefs,
                    isToday,
                    daysSinceMade,
                    totalEmojiCount,
                    totalPercent,
                    pushEnabled,
                )
                hideLoadingView()
                // The day forwarded comes from the current intent extra, not from the view model's
                // date.
                startActivity(
                    createIntent(
                        TorneRenResultActivity::class.java,
                        "shakeResultDay" to intent.getStringExtra("shakeDay"),
                    ),
                )
                // Finishing means going back from the result screen does not land on this screen.
                finish()
            }
        }
    }

    fun initContent(savedInstanceState: Bundle?, newIntent: Intent?) {
        // After recreation the fragment manager restores the dialog under the "torneRenDialog"
        // tag, so the shake callback is reattached to that instance.
        if (savedInstanceState != null) {
            supportFragmentManager.findFragmentByTag("torneRenDialog")
                ?.let { it as? TorneRenDialog }
                ?.let { setupDialogCallback(it) }
        }
        binding.backButton.setOnSingleClickListener { finish() }

        // The today view is logged only when both extras are present and the day is today. The day
        // still reaches the view model when "funnelView" is absent.
        newIntent?.getStringExtra("shakeDay")?.let { date ->
            newIntent.getStringExtra("funnelView")?.let {
                if (
                    DateHelper.isTodayDate(date)
                ) {
                    AnalyticsLogger.logTodayEmojiView(it)
                }
            }
            viewModel.setDate(date)
        }

        binding.tabViewPager.apply {
            adapter = PagerAdapter(this@TorneRenActivity)
            registerOnPageChangeCallback(
                object : ViewPager2.OnPageChangeCallback() {
                    // Read once, when the callback object is created.
                    val tabWidth =
                        this@TorneRenActivity.resources.getDimensionPixelSize(R.dimen.shake_it_tab_width)

                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int,
                    ) {
                        super.onPageScrolled(position, positionOffset, positionOffsetPixels)

                        binding.selectedTabBg.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                            // The background slides with the swipe. For example, at position 0
                            // with offset 0.5 and a tab width of 200px, the left margin becomes
                            // 100px, halfway between the two tabs.
                            leftMargin = ((positionOffset + position) * tabWidth).toInt()
                        }
                    }
                },
            )
        }
        // Position 0 gets the emoji-mode title and any other position the story-mode title,
        // matching the page order in PagerAdapter.
        TabLayoutMediator(binding.tabLayout, binding.tabViewPager) { tab, position ->
            setTabTitle(tab, position)
        }.attach()

        // The first greeting passes true as the third argument, while later taps on the text or
        // the drop area call without it.
        binding.mojittoMent.text =
            GreetingProvider.getGreeting(this, debugPrefs, true)
        binding.mojittoMent.setOnSingleClickListener {
            binding.mojittoMent.text =
                GreetingProvider.getGreeting(this, debugPrefs)
        }
        binding.emojiDropArea.setOnSingleClickListener {
            binding.mojittoMent.text =
                GreetingProvider.getGreeting(this, debugPrefs)
        }

        val drawable: Int
        val preview: Int

        // The year-end period changes three things together: the animated resource, the static
        // preview and the greeting's bottom margin.
        if (DateHelper.isInYearEndPeriod()) {
            binding.mojittoMent.updateLayoutParams<ConstraintLayout.LayoutParams> {
                bottomMargin =
                    resources.getDimension(R.dimen.shake_it_ment_margin_bottom_christmas).toInt()
            }
            drawable = R.raw.ic_mojitto_animated_christmas
            preview = R.drawable.ic_mojitto_shake_it_preview_christmas
        } else {
            binding.mojittoMent.updateLayoutParams<ConstraintLayout.LayoutParams> {
                bottomMargin = resources.getDimension(R.dimen.shake_it_ment_margin_bottom).toInt()
            }
            drawable = R.raw.ic_mojitto_animated
            preview = R.drawable.ic_mojitto_shake_it_preview
        }

        val imageView: ImageView = binding.mojittoImageMain
        // The static preview fills the image at once, so it is not empty while the animation
        // decodes.
        imageView.setImageResource(preview)

        // Reuse the already loaded animation, otherwise decode it off the main thread
        animation?.let { it.start() } ?: lifecycleScope.launch {
            // Decoding runs on the Default dispatcher. The assignment and setImageDrawable happen
            // back on the main thread, and lifecycleScope cancels the work if the activity is
            // destroyed first.
            animation = withContext(Dispatchers.Default) {
                ApngDrawable.decode(
                    imageView.resources, drawable
                )
            }.let {
                imageView.setImageDrawable(it)
                it.start()
                it
            }
        }

        binding.torneRenButton.setOnSingleClickListener {
            // Counts across all of the day's emojis are summed, and missing data or a missing list
            // counts as zero through orZero. For example, counts 0 and 0 give 0, which shows the
            // zero alert instead of the dialog.
            if (
                viewModel.dailyTorneRenLive.value
                    ?.emojiList
                    ?.sumOf(DailyEmoji::count)
                    .orZero() == 0
            ) {
                binding.mojittoMent.text = GreetingProvider.getGreeting(
                    this, debugPrefs, isZero = true
                )
                binding.snackbarAlert.text = getString(R.string.emoji_zeroalert)
                binding.snackbarAlert.startSnackbarAnimation()
            } else {
                // The same tag the restore branch looks up, so an existing dialog is not shown
                // twice and a restored one is found again.
                showFragmentIfAbsent("torneRenDialog") {
                    TorneRenDialog().apply {
                        setupDialogCallback(this)
                    }
                }
            }
        }
    }

    /**
     * Exactly two pages: position 0 creates TorneRenFragment and any other position creates
     * TorneRenStoryFragment.
     */
    class PagerAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {

        override fun getItemCount(): Int {
            return 2
        }

        override fun createFragment(position: Int): Fragment {
            return if (position == 0) {
                TorneRenFragment()
            } else {
                TorneRenStoryFragment()
            }
        }
    }
}
