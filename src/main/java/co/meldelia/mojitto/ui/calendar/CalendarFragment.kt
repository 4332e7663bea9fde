/*
 * Shows a pager of month pages with a suggestion area below it that reflects the current day's
 * progress. setupCalendar builds the adapter, opens on the last page and keeps the pager, the
 * toolbar date and the view model's selected date in step in both directions. Each date key from
 * the view model restarts a flow for that day, and each emitted value picks one of four bind
 * methods that set the title, image, greeting and click target. The lifecycle callbacks start and
 * stop the animated image and the looping fill animation, and release both when the view is
 * destroyed. Every suggestion click first checks whether the day has rolled over.
 */
package co.meldelia.mojitto.ui.calendar

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.activity.addCallback
import androidx.core.app.TaskStackBuilder
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder
import androidx.viewpager2.widget.ViewPager2
import app.calendar.DateChangedDialogFragment
import app.calendar.HiltCalendarFragment
import app.extension.intOrZero
import app.extensions.autoClearedValue
import app.extensions.createIntent
import app.extensions.lastItem
import app.extensions.registerForAlwaysResult
import app.extensions.setCurrentItemSafely
import app.extensions.setCurrentItemWithDuration
import app.extensions.setOnThrottledClickListener
import app.extensions.showDialogSafely
import app.extensions.viewLifecycleScope
import app.logging.DateHelper
import app.logging.GreetingProvider
import co.meldelia.mojitto.R
import co.meldelia.mojitto.common.db.table.DailyTorneRen
import co.meldelia.mojitto.common.model.CocktailSize
import app.ui.binding.CalendarFragmentBinding
import co.meldelia.mojitto.ui.main.MainActivity
import co.meldelia.mojitto.ui.torneren.TorneRenActivity
import co.meldelia.mojitto.ui.torneren.result.TorneRenResultActivity
import co.meldelia.mojitto.ui.story.StoryActivity
import com.linecorp.apng.ApngDrawable
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CalendarFragment: HiltCalendarFragment() {

    /**
     * Kept so that resultLauncher and initData can refresh pages; null until setupCalendar runs.
     */
    private var pagerAdapter: CalendarPagerAdapter? = null
    /**
     * The animated image now shown in the suggestion area, assigned only once decoding finishes;
     * started in onStart, stopped in onStop, recycled before a replacement and in onDestroyView.
     */
    private var calendarApng: ApngDrawable? = null
    /**
     * Non-null only while the complete state is bound; onResume uses it to restart the fill after
     * a pause.
     */
    private var suggestionAnimator: ObjectAnimator? = null
    /**
     * The collection for the current date key; cancelled before a new one starts so only one day's
     * flow binds the views.
     */
    private var suggestionJob: Job? = null
    /**
     * Number of fill runs finished since the last startFillAnimation; its parity picks the pause
     * before the next run.
     */
    private var fillCount = 0

    private var binding: CalendarFragmentBinding by autoClearedValue()
    /**
     * Runs when a launched activity returns and redraws the last page, which is today's month, so
     * that page shows any progress made there.
     */
    private val resultLauncher = registerForAlwaysResult {
        pagerAdapter?.let { it.notifyItemChanged(it.itemCount - 1) }
    }

    // Failures while loading the animation are ignored
    private val ignoreErrorsHandler = CoroutineExceptionHandler { _, _ -> }

    override fun scrollToToday() {
        // Does nothing when already on the last page. The delayed task uses the same 222 ms as the
        // scroll, so currentItem is read after the pager has arrived.
        if (binding.calendar.currentItem != binding.calendar.lastItem) {
            binding.calendar.setCurrentItemWithDuration(
                binding.calendar.lastItem, 222L
            )
            // Update the selected date once the scroll has settled
            binding.calendar.postDelayed({
                // In case user backs out in the meantime
                if (view != null) {
                    viewModel.setSelectedDate(
                        DateHelper.monthStartDate(binding.calendar.currentItem))
                }
            }, 222L)
        }
    }

    override fun syncDateWithActivity() {
        // Nothing is set when no date has been selected yet.
        viewModel.selectedDateLive.value?.let {
            (activity as? MainActivity)?.setToolbarDate(DateHelper.formatYearMonth(it))
        }
    }

    override fun bindViews() {
        // The pager and its date observer must exist before the toolbar is synced.
        setupCalendar()
        syncDateWithActivity()
    }

    /**
     * Called again by MainActivity when the day has changed: redraws the pages, which also adds
     * the page of a month that has just begun.
     */
    override fun initData() {
        // getItemCount is computed again on each call, so after a month boundary this redraw also
        // yields one extra page.
        pagerAdapter?.notifyDataSetChanged()
    }

    override fun setupCalendar() {

        binding.suggestContent.text = GreetingProvider.getGreeting(binding.root.context, debugPrefs, false)

        val monthPagerAdapter = CalendarPagerAdapter(this@CalendarFragment).also {
            pagerAdapter = it
        }

        with(binding.calendar) {
            adapter = monthPagerAdapter
            // Start from todays position
            setCurrentItem(monthPagerAdapter.itemCount - 1, false)

            // The toolbar follows every selected page, even mid-swipe. The view model only gets
            // the date once scrolling is idle, so pages passed in a fling do not update it.
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    if (state == ViewPager2.SCROLL_STATE_IDLE) {
                        // In case user backs out in the meantime
                        if (view == null) return
                        viewModel.setSelectedDate( DateHelper.monthStartDate(binding.calendar.currentItem) )
                    }
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    val current = DateHelper.monthStartDate(position)
                    (activity as? MainActivity)?.setToolbarDate( DateHelper.formatYearMonth(current) )
                }
            })

            // Moves the pager to the month of any newly selected date without animation. An index
            // below 0 or at or past itemCount is ignored. With no adapter the count reads as 0, so
            // nothing moves.
            viewModel.selectedDateLive.observe(viewLifecycleOwner) { selectedDate ->
                DateHelper.monthIndexOf(selectedDate).also { index ->
                    if (index >= 0 && index < (pagerAdapter?.itemCount).intOrZero()) {
                        binding.calendar.setCurrentItemSafely(index, false)
                    }
                }
            }
        }

        // Each new date key (a new day) restarts the collection for that day.
        viewModel.dateKey.observe(viewLifecycleOwner) { observeDailyTorneRen(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = CalendarFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Back finishes the host activity rather than going back inside it. The callback is tied
        // to this fragment's lifecycle, so it only applies while the fragment is active.
        activity?.let { mainActivity ->
            mainActivity.onBackPressedDispatcher.addCallback(this) {
                mainActivity.finish()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Frees the decoded frames; clearing the field keeps onStart from touching the released
        // drawable.
        calendarApng?.recycle()
        calendarApng = null
        // Cancelling also runs FillAnimationListener, which removes the restart listener.
        suggestionAnimator?.cancel()
        suggestionAnimator = null
    }

    override fun onStart() {
        super.onStart()
        calendarApng?.start()
    }

    override fun onResume() {
        super.onResume()
        suggestionAnimator?.let {
            // Only restarts an animator that is not running. onPause's cancel has already removed
            // its listeners, so startFillAnimation adding them again does not double them.
            if (!it.isRunning) startFillAnimation(it)
        }
    }

    override fun onPause() {
        super.onPause()
        suggestionAnimator?.cancel()
        // While paused, the bar is shown full instead of stopped partway.
        binding.suggestCocktailBg.progress = binding.suggestCocktailBg.max
    }

    override fun onStop() {
        calendarApng?.stop()
        super.onStop()
    }

    private fun observeDailyTorneRen(dateKey: String) {
        suggestionJob?.cancel()
        suggestionJob = viewLifecycleScope.launch {
            // Collection stops below STARTED and collects the upstream again on return, so the
            // views are rebound after the screen comes back.
            viewModel.getDailyTorneRen(dateKey)
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { torneRen ->
                    // Picks the suggestion matching today's progress
                    val currentDate = viewModel.dateKey.value ?: return@collect
                    // Only the complete state shows the filling cocktail background; it starts anew.
                    suggestionAnimator?.cancel()
                    // Every state starts from a hidden bar with no animator; only
                    // bindCompleteTorneRen sets them again.
                    suggestionAnimator = null
                    binding.suggestCocktailBg.visibility = View.INVISIBLE

                    // Cases are checked in order. A missing or unfinished entry shows the before
                    // state. An entry with zero text length goes to the no-text case, even when it
                    // also has no images. Only an entry with text but no images reaches the
                    // no-image case.
                    when {
                        torneRen == null || !torneRen.isTorneRen -> bindBeforeTorneRen(binding, currentDate)
                        torneRen.story.totalLength == 0 -> bindNoTextSuggestion(binding, currentDate, torneRen)
                        torneRen.story.imageList.isEmpty() -> bindNoImageSuggestion(binding, currentDate, torneRen)
                        else -> bindCompleteTorneRen(binding, currentDate, torneRen)
                    }
                }
        }
    }

    /**
     * One page per month, with the position mapped to a month by DateHelper; the last position is
     * today's month.
     */
    inner class CalendarPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        override fun createFragment(position: Int): Fragment {
            return CalendarMonthFragment.newInstance(DateHelper.monthAtPosition(position))
        }

        override fun getItemCount() = DateHelper.monthCountSince2020()

        /**
         * FragmentStateAdapter tags its fragments "f" plus the item id, which equals the position
         * here. A month fragment that already exists is therefore told to refresh, because a
         * rebind reuses it rather than creating a new one.
         */
        override fun onBindViewHolder(holder: FragmentViewHolder, position: Int, payloads: MutableList<Any>) {
            super.onBindViewHolder(holder, position, payloads)
            (childFragmentManager.findFragmentByTag("f$position")
                    as? CalendarMonthFragment)?.updateCalendar()
        }
    }

    /**
     * Goes through resultLauncher, so the current month page is redrawn after TorneRenActivity
     * returns for this date.
     */
    private fun bindBeforeTorneRen(binding: CalendarFragmentBinding, currentDate: String) {
        with(binding) {
            suggestTitle.text = getString(R.string.calendar_suggest_beforeshakit)
            setCalendarApng(suggestImage, R.raw.before_torneren_illust_animated)
            // Same binding object as the parameter, reached through the fragment's property.
            this@CalendarFragment.binding.suggestContent.text =
                GreetingProvider.getGreeting(this@CalendarFragment.binding.root.context, debugPrefs)

            suggestionContainer.setThrottledClickListener {
                root.context.also {
                    resultLauncher.launch(it.createIntent<TorneRenActivity>(
                        "shakeDay" to currentDate,
                        "funnelView" to "SuggestArea"
                    ))
                }
            }
        }
    }

    /**
     * The entry has text but no images; a click opens the result with the story on top of it.
     */
    private fun bindNoImageSuggestion(
        binding: CalendarFragmentBinding, currentDate: String, torneRen: DailyTorneRen,
    ) {
        with(binding) {
            suggestTitle.text = getString(torneRen.cocktailType.nameRes)
            setCalendarApng(suggestImage, R.raw.photo_illust_animated)
            suggestContent.text = GreetingProvider.getGreeting(
                this@CalendarFragment.binding.root.context, debugPrefs, isNoImage = true
            )

            suggestionContainer.setThrottledClickListener {
                // Started as a task stack rather than through resultLauncher, so no page refresh
                // follows the return.
                root.context.openResultAndStory(currentDate, "SuggestAreaPicture")
            }
        }
    }

    /**
     * The entry has no story text; a click opens the same result and story stack, tagged with a
     * different funnel value.
     */
    private fun bindNoTextSuggestion(
        binding: CalendarFragmentBinding, currentDate: String, torneRen: DailyTorneRen,
    ) {
        with(binding) {
            suggestTitle.text = getString(torneRen.cocktailType.nameRes)
            setCalendarApng(suggestImage, R.raw.story_illust_animated)
            suggestContent.text = GreetingProvider.getGreeting(
                this@CalendarFragment.binding.root.context, debugPrefs, isNoText = true
            )

            suggestionContainer.setThrottledClickListener {
                root.context.openResultAndStory(currentDate, "SuggestAreaText")
            }
        }
    }

    private fun bindCompleteTorneRen(
        binding: CalendarFragmentBinding, currentDate: String, torneRen: DailyTorneRen,
    ) {
        with(binding) {
            suggestTitle.text = getString(torneRen.cocktailType.nameRes)
            // A static image per cocktail type instead of an APNG.
            suggestImage.setImageResource(torneRen.cocktailType.getImageResource(CocktailSize.CALENDAR_SUGGESTION))
            suggestContent.text = GreetingProvider.getGreeting(
                this@CalendarFragment.binding.root.context, debugPrefs, isCompleteTorneRen = true
            )

            suggestCocktailBg.visibility = View.VISIBLE
            // The bar is tinted with the cocktail type's color.
            suggestCocktailBg.progressTintList = root.context.getColorStateList(torneRen.cocktailType.colorRes)
            // The start and end progress values come from resources and bound each fill run.
            with(torneRen.cocktailType.getCocktailAnimPosForCalendarSuggestion(resources)) {
                suggestionAnimator = ObjectAnimator.ofInt(
                    this@CalendarFragment.binding.suggestCocktailBg, "progress", this.start, this.end
                ).also { animator -> startFillAnimation(animator) }
            }

            suggestionContainer.setThrottledClickListener {
                root.context.also {
                    resultLauncher.launch(it.createIntent<TorneRenResultActivity>(
                        "shakeResultDay" to currentDate,
                        "funnelView" to "SuggestAreaCocktail"
                    ))
                }
            }
        }
    }

    /**
     * Adds throttling and a day rollover check to a click handler. When a daily reset is due, the
     * date-changed dialog is shown under its tag and the given action does not run.
     */
    private fun View.setThrottledClickListener(listener: View.OnClickListener) {
        setOnThrottledClickListener {
            if (DateHelper.needsDailyReset(prefs, debugPrefs)) {
                // The day has changed since the screen was opened
                showDialogSafely("dateChangedDialog") { DateChangedDialogFragment() }
            } else {
                listener.onClick(this)
            }
        }
    }

    @SuppressLint("Range")
    private fun setCalendarApng(imageView: ImageView, resId: Int) {
        // Release the previous animation
        calendarApng?.stop()
        // The old drawable is released at once, while the new one is still decoding.
        calendarApng?.recycle()

        // Decodes on the IO dispatcher and applies the result back in the fragment's lifecycle
        // scope. Any decode failure is dropped by ignoreErrorsHandler.
        lifecycleScope.launch(ignoreErrorsHandler) {
            val apng = withContext(Dispatchers.IO) {
                ApngDrawable.decode(imageView.resources, resId)
            }

            imageView.setImageDrawable(apng)
            // Loops until stopped, matching the onStart and onStop pairing.
            apng.loopCount = ApngDrawable.LOOP_FOREVER

            apng.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {})
            apng.start()

            // Assigned only after the drawable has started, so onStop and onDestroyView act on the
            // running animation.
            calendarApng = apng
        }
    }

    /********************** HANDLER FOR SUGGESTION BG ANIMATION *************************/

    private fun startFillAnimation(animator: ValueAnimator) {
        // Starts the pause sequence over each time the fill is (re)started.
        fillCount = 0
        with(animator) {
            duration = resources.getInteger(R.integer.cocktail_fill_anim_delay_small).toLong()
            interpolator = LinearInterpolator()

            // Restart after every run, alternating a long and a short pause
            addListener( object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    // Run 1 ends with fillCount 1, giving a 300 ms pause; run 2 ends with
                    // fillCount 2, giving 2500 ms. Fills therefore come in pairs separated by a
                    // long pause.
                    fillCount++
                    startDelay = if (fillCount % 2 == 0) {
                        2500
                    } else 300
                    start()
                }

                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            // Android's cancel() also reports an end to its listeners. Removing them on cancel
            // keeps the end listener above from starting the animation again.
            addListener( FillAnimationListener(animator) )

            start()
        }
    }

    // Stops the restart loop once the animation is cancelled
    private class FillAnimationListener(private val animator: ValueAnimator) : AnimatorListenerAdapter() {
        override fun onAnimationCancel(animation: Animator) {
            animator.removeAllListeners()
        }
    }

    /**
     * Builds a back stack of main, then result, then story for the date. Story shows first, and
     * back returns through the result to the main screen.
     */
    private fun Context.openResultAndStory(date: String, funnelView: String) {
        TaskStackBuilder.create(this)
            // MainActivity at the bottom of the stack
            .addNextIntent( createIntent<MainActivity>() )
            // Add the result for the date to stack
            .addNextIntent( createIntent<TorneRenResultActivity>(
                "shakeResultDay" to date,
                "funnelView" to funnelView
            ) )
            // Add story to stack
            .addNextIntent( createIntent<StoryActivity>(
                "storyDate" to date
            ) )
            .startActivities()
    }

    companion object
}
