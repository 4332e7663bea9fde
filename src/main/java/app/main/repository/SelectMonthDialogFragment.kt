/*
 * Shows a dialog that lists months with their counts, taken from the view model the hosting
 * activity shares, and marks the month of the currently selected date. Each tap stores that
 * month's first day as the new selected date and closes the dialog. The list is filled inside a
 * coroutine bound to the view's lifecycle. After that, a scroll listener shows the fade overlay
 * only while the last row is off screen, and a posted call scrolls to the selected month once the
 * list has its size. MonthAdapter attaches the tap handler to each holder, and MonthViewHolder
 * draws each row against the shared selected date.
 */
package app.main.repository

import android.content.res.Resources
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.meldelia.mojitto.R
import co.meldelia.mojitto.ui.main.MainViewModel
import co.meldelia.mojitto.ui.main.model.MonthTorneRen
import app.fragments.BaseDialogFragment
import app.ui.binding.SelectMonthDialogBinding
import app.ui.binding.MonthSelectItemBinding
import app.logging.DateHelper
import app.extensions.autoClearedValue
import app.extensions.layoutInflater
import app.extensions.setThrottledClickListener
import app.extensions.viewLifecycleScope
import kotlinx.coroutines.launch
import app.recycler.BaseDiffAdapter
import app.recycler.ItemViewHolder
import java.time.YearMonth

class SelectMonthDialogFragment : BaseDialogFragment() {

    var binding: SelectMonthDialogBinding by autoClearedValue()

    /**
     * Scoped to the activity, so the date set here is read by other screens of the same activity.
     */
    private val viewModel: MainViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = SelectMonthDialogBinding.inflate(inflater, container, false)
        binding.closeButton.setThrottledClickListener { dismiss() }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleScope.launch {

            binding.calendarView.adapter = MonthAdapter().apply {
                submitList(viewModel.loadMonthShakeIts())
            }

            binding.calendarView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                    val itemCount = layoutManager.itemCount
                    // Worked example: with 12 items and last visible index 11, 11 + 1 == 12 hides
                    // the gradient. An empty list gives -1 + 1 == 0 and also hides it.
                    val lastPosition = layoutManager.findLastVisibleItemPosition()

                    // Hide the fade once the last month is on screen
                    binding.gradientView.isGone = itemCount == lastPosition + 1
                }
            })

            // Posting waits for layout, so the list height used as the scroll offset has been
            // measured rather than read as 0.
            binding.calendarView.post { scrollToSelectedMonth() }
        }
    }

    private fun scrollToSelectedMonth() {
        val layoutManager = binding.calendarView.layoutManager as? LinearLayoutManager
        // The selected row's top lands two fifths down the list. For a height of 1000 px, 1000 * 2
        // / 5 = 400 px.
        layoutManager?.scrollToPositionWithOffset(
            DateHelper.monthIndexOf(viewModel.selectedDateLive.value, false),
            binding.calendarView.height * 2 / 5
        )
    }

    /**
     * Returns the year text first. With the English flag the month is named, so MARCH becomes
     * "March"; otherwise it is the number, such as "3".
     */
    fun formatMonth(resources: Resources, yearMonth: YearMonth): Pair<String, String> =
        if (resources.getBoolean(R.bool.isDefaultEnglish)) {
            yearMonth.year.toString() to
            yearMonth.month.name.lowercase().replaceFirstChar { it.uppercase() }
        } else {
            yearMonth.year.toString() to yearMonth.monthValue.toString()
        }

    inner class MonthAdapter : BaseDiffAdapter<MonthTorneRen, MonthViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = MonthViewHolder(
            binding = MonthSelectItemBinding.inflate(parent.layoutInflater, parent, false)
        ).apply {
            itemView.setThrottledClickListener {
                // The position is read at click time, not at creation, so a recycled holder picks
                // the row it shows now; atDay(1) sets the day to the month's first.
                val date = getItem(absoluteAdapterPosition).yearMonth.atDay(1)
                viewModel.setSelectedDate(date)
                dismiss()
            }
        }
    }

    inner class MonthViewHolder(
        val binding: MonthSelectItemBinding
    ) : ItemViewHolder<MonthTorneRen>(binding) {

        override fun bindItem(item: MonthTorneRen, position: Int) {

            // With no selected date the current month is marked; otherwise only year and month are
            // compared, so the day is ignored.
            val selectedMonth = if (viewModel.selectedDateLive.value == null) YearMonth.now() else {
                YearMonth.of(viewModel.selectedDateLive.value!!.year, viewModel.selectedDateLive.value!!.month)
            }
            val isSelected = item.yearMonth == selectedMonth

            val dateFormatted = formatMonth(binding.root.resources, item.yearMonth)
            binding.checkedIcon.isVisible = isSelected
            binding.monthDay.text = binding.root.context.getString(
                R.string.monthpicker_month, dateFormatted.first, dateFormatted.second
            )
            binding.monthDay.setTypeface(null, if (isSelected) Typeface.BOLD else Typeface.NORMAL)

            binding.monthCocktailCount.text = item.torneRenCount.toString()
            // Months with a zero count hide the count container entirely.
            binding.monthCocktailContainer.isVisible = item.torneRenCount > 0
        }
    }
}
