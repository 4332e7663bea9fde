/*
 * Shows one month of a calendar as a grid of day cells. The fragment reads its month string from
 * its arguments and asks the CalendarViewModel shared with its parent fragment for that month's
 * stored records. It turns these into one item per calendar day and submits them to DayAdapter.
 * The adapter puts blank cells before day one, and DayViewHolder styles each day from its record
 * and its position relative to today. Tapping a day opens a result screen or an entry screen
 * through one launcher, and that launcher reloads the month when the screen returns.
 */
package co.meldelia.mojitto.ui.calendar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.viewModels
import app.calendar.DayItemSpacing
import app.calendar.HiltBaseFragment
import app.extensions.autoClearedValue
import app.extensions.createIntent
import app.extensions.layoutInflater
import app.extensions.registerForAlwaysResult
import app.extensions.setThrottledClickListener
import app.extensions.viewLifecycleScope
import app.logging.DateHelper
import app.recycler.BaseViewHolder
import app.recycler.DiffListAdapter
import app.recycler.SimpleViewHolder
import co.meldelia.mojitto.R
import co.meldelia.mojitto.common.db.model.Story
import co.meldelia.mojitto.common.db.table.DailyTorneRen
import co.meldelia.mojitto.common.model.CocktailSize
import app.ui.binding.CalendarDayBinding
import app.ui.binding.CalendarMonthFragmentBinding
import co.meldelia.mojitto.ui.torneren.TorneRenActivity
import co.meldelia.mojitto.ui.torneren.result.TorneRenResultActivity
import kotlinx.coroutines.launch

class CalendarMonthFragment : HiltBaseFragment() {
    companion object {
        /**
         * The month goes into the arguments bundle rather than a field so it is restored when the
         * system recreates the fragment; onCreate reads it back under the same key.
         */
        fun newInstance(monthDate: String) = CalendarMonthFragment().apply {
            arguments = Bundle().apply {
                putString("monthDate", monthDate)
            }
        }
    }

    private var monthDate: String = ""

    private var binding by autoClearedValue<CalendarMonthFragmentBinding>()
    /**
     * Scoped to the parent fragment, so every month page shares one view model instance;
     * requireParentFragment throws if this fragment is not nested in another.
     */
    private val viewModel by viewModels<CalendarViewModel>(ownerProducer = { requireParentFragment() })

    /**
     * Reloads the whole month when a day screen launched through it returns, so a day changed
     * there is redrawn.
     */
    private val torneRenLauncher = registerForAlwaysResult {
        updateCalendar()
    }

    /**
     * Created once per fragment and kept across view recreation; updateCalendar attaches it to
     * each new RecyclerView.
     */
    private val dayAdapter = DayAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument leaves the month empty rather than failing here.
        monthDate = arguments?.getString("monthDate") ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CalendarMonthFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateCalendar()
    }

    /**
     * Runs in the view lifecycle scope, so it is cancelled with the view, and the binding reads
     * after the suspending query happen only while the view exists.
     */
    fun updateCalendar() = viewLifecycleScope.launch {
        val shakeIts = viewModel.getMonthlyTorneRen(monthDate)
        val daysInMonth = DateHelper.daysInMonth(monthDate)
        // For a 30-day month this yields 30 items in day order; a day with no stored record gets a
        // placeholder that is not marked done and has an empty Story, and if two records share a
        // date, only the first is used.
        val monthItems = (1..daysInMonth).map { day ->
            val date = monthDate + DateHelper.getDecimalFormat().format(day)
            shakeIts.firstOrNull { it.date == date } ?: DailyTorneRen(date = date, isTorneRen = false, story = Story())
        }

        dayAdapter.submitList(monthItems)
        // Only the first call after a view is created attaches the adapter, turns off item
        // animation and adds the spacing decoration; later calls just submit a new list, so
        // decorations do not pile up.
        if (binding.monthCalendarList.adapter == null) {
            binding.monthCalendarList.adapter = dayAdapter
            binding.monthCalendarList.itemAnimator = null
            binding.monthCalendarList.addItemDecoration(
                DayItemSpacing(binding.root.context)
            )
        }
    }

    /**
     * Blank leading cells come from extraCount, and getItemViewType tells them apart from day
     * cells through isExtraPosition.
     */
    inner class DayAdapter() : DiffListAdapter<DailyTorneRen, BaseViewHolder>() {

        /**
         * Blank cells use SimpleViewHolder, so the safe cast skips binding for them.
         */
        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            (holder as? DayViewHolder)?.bind(getItem(position))
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            return when (viewType) {
                // The click listener is set once per holder and reads the item at the current
                // bindingAdapterPosition on each tap, so it follows whatever day the holder shows
                // at that time.
                2 -> {
                    DayViewHolder(
                        CalendarDayBinding.inflate(
                            parent.layoutInflater,
                            parent,
                            false
                        )
                    ).apply{
                        itemView.setThrottledClickListener{
                            val torneRen = getItem(bindingAdapterPosition)
                            // A finished day opens its result, today or a past day opens the entry
                            // screen, and taps on future days do nothing.
                            if (torneRen.isTorneRen) {
                                torneRenLauncher.launch(
                                    itemView.context.createIntent<TorneRenResultActivity>(
                                        "shakeResultDay" to torneRen.date,
                                        "funnelView" to "CalendarView"
                                    )
                                )
                            } else if (!DateHelper.isAfterNow(torneRen.date)) {
                                torneRenLauncher.launch(
                                    itemView.context.createIntent<TorneRenActivity>(
                                        "shakeDay" to torneRen.date,
                                        "funnelView" to "CalendarView"
                                    )
                                )
                            }
                        }
                    }
                }
                else -> SimpleViewHolder(View(parent.context))
            }
        }

        // 1: blank cell before the first day of the month, 2: day cell
        override fun getItemViewType(position: Int): Int {
            return when {
                isExtraPosition(position) -> 1
                else -> 2
            }
        }

        /**
         * Recomputed from monthDate on each read; an offset of 3, for example, places three blank
         * cells before day 1.
         */
        override val extraCount: Int
            get() = DateHelper.firstWeekdayOffset(monthDate)

    }

    class DayViewHolder(
        private val binding: CalendarDayBinding,
    ) : BaseViewHolder(binding) {
        /**
         * Future days show only the plain number: the icon and the normal day text are hidden.
         */
        private fun CalendarDayBinding.showFutureDay() {
            emojiImage.isGone = true
            dayText.isGone = true
            futureDayText.isVisible = true
        }

        private fun CalendarDayBinding.showRecordedDay() {
            emojiImage.setImageResource(R.drawable.ic_cocktail_shake_it)
            ImageViewCompat.setImageTintList(emojiImage, null)
            dayText.setTextColor(root.context.getColor(R.color.mojitto_white))
        }

        private fun CalendarDayBinding.showPastEmptyDay() {
            emojiImage.setImageResource(R.drawable.ic_calendar_no_cocktail)
            ImageViewCompat.setImageTintList(emojiImage, null)
            dayText.setTextColor(root.context.getColor(R.color.mojitto_gray3))
        }

        /**
         * Both the icon tint and the day text color come from the day's cocktail type.
         */
        private fun CalendarDayBinding.showTorneRenDay(item: DailyTorneRen) {
            emojiImage.setImageResource(item.cocktailType.getImageResource(CocktailSize.CALENDAR_DAY))
            ImageViewCompat.setImageTintList(
                emojiImage,
                root.context.getColorStateList(
                    item.cocktailType.colorRes
                )
            )
            dayText.setTextColor(root.context.getColor(item.cocktailType.colorRes))
        }

        private fun CalendarDayBinding.showTodayEmpty() {
            emojiImage.setImageResource(R.drawable.ic_calendar_no_cocktail_today)
            ImageViewCompat.setImageTintList(emojiImage, null)
            dayText.setTextColor(root.context.getColor(R.color.mojitto_gray7))
        }

        /**
         * Holders are recycled, so visibility is reset first; otherwise a cell last used for a
         * future day would keep its icon hidden.
         */
        fun bind(item: DailyTorneRen) {
            binding.apply {
                dayText.text = DateHelper.dayOfMonth(item.date).toString()
                futureDayText.text = DateHelper.dayOfMonth(item.date).toString()
                emojiImage.isVisible = true
                dayText.isVisible = true
                futureDayText.isGone = true

                val isToday = DateHelper.isTodayDate(item.date)
                // The branches are checked in order: a finished day wins over recorded emoji or
                // story, and only days with neither are styled by their date.
                when {
                    item.isTorneRen -> showTorneRenDay(item)
                    item.totalEmojiCount > 0 || !item.story.isEmpty() -> showRecordedDay()
                    DateHelper.isBeforeNow(item.date) -> showPastEmptyDay()
                    DateHelper.isAfterNow(item.date) -> showFutureDay()
                    isToday -> showTodayEmpty()
                }

                // Today gets a rounded background tinted with the cocktail color or white, and
                // gray text that overrides the color set above; other days get resource 0, which
                // clears a background left over from an earlier binding.
                dayText.let { view ->
                    view.setBackgroundResource(if (isToday) R.drawable.bg_white_rad3 else 0)
                    if (isToday) {
                        view.backgroundTintList = view.context.getColorStateList(
                            if (item.isTorneRen) item.cocktailType.colorRes else R.color.mojitto_white
                        )
                        view.setTextColor(view.context.getColor(R.color.mojitto_gray7))
                    }
                }

            }
        }
    }
}
