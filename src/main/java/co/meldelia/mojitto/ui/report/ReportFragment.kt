/*
 * Pages through months in a ViewPager2, with one ReportMonthFragment per page, and keeps the page,
 * the toolbar date and MainViewModel's selected date in step. Page positions and months convert
 * through DateHelper. When the pager settles on a page, that month's start becomes the selected
 * date, and the selected-date observer moves the pager to the page for that month. The toolbar
 * follows each selected page at once and is set from the selected date again on resume.
 * Reselecting the tab first scrolls the current month to the top, then jumps to the last page.
 */
package co.meldelia.mojitto.ui.report

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.fragments.BaseFragment
import app.ui.binding.FragmentReportBinding
import co.meldelia.mojitto.ui.main.MainActivity
import co.meldelia.mojitto.ui.main.MainViewModel
import app.extension.intOrZero
import app.extensions.autoClearedValue
import app.extensions.lastItem
import app.extensions.setCurrentItemSafely
import app.extensions.setCurrentItemWithDuration
import app.logging.DateHelper

class ReportFragment : BaseFragment() {
    private var binding by autoClearedValue<FragmentReportBinding>()
    /**
     * Kept so the date observer can bound page indexes; while it is null, intOrZero yields 0 and
     * no page is accepted.
     */
    private var pagerAdapter: PagerAdapter? = null
    private val mainViewModel: MainViewModel by activityViewModels()

    fun updateToolbarDate() {
        mainViewModel.selectedDateLive.value?.let { date ->
            (activity as? MainActivity)?.setToolbarDate(DateHelper.formatYearMonth(date))
        }
    }

    fun onTabReselected() {
        // PagerAdapter does not override getItemId, so FragmentStateAdapter uses the position as
        // the id and the tag becomes f plus the page index.
        val itemId = binding.reportPager.adapter?.getItemId(binding.reportPager.currentItem)
        // FragmentStateAdapter tags its fragments with "f" followed by the item id.
        val fragment = childFragmentManager.findFragmentByTag("f$itemId") as? ReportMonthFragment ?: return
        if (!fragment.isAtTop()) {
            fragment.scrollToTop()
        } else if (binding.reportPager.currentItem != binding.reportPager.lastItem) {
            binding.reportPager.setCurrentItemWithDuration(binding.reportPager.lastItem, 222L)
            // Runs after the same 222 ms as the scroll, so the date is taken from the page
            // actually reached; the view check skips this once the view is gone.
            binding.reportPager.postDelayed({
                if (view == null) return@postDelayed
                mainViewModel.setSelectedDate(DateHelper.monthStartDate(binding.reportPager.currentItem))
            }, 222L)
        }
    }

    private fun setupPager() = with(binding.reportPager) {
        val newAdapter = PagerAdapter(fragment = this@ReportFragment)
        pagerAdapter = newAdapter
        adapter = newAdapter
        // Opens on the last page without animation.
        setCurrentItem(newAdapter.itemCount - 1, false)

        registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                DateHelper.monthStartDate(position).let { date ->
                    (activity as? MainActivity)?.setToolbarDate(DateHelper.formatYearMonth(date))
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // Writing only when idle keeps the pages passed during a fling from each setting
                // the selected date.
                if (state != ViewPager2.SCROLL_STATE_IDLE) return
                if (view == null) return

                mainViewModel.setSelectedDate(DateHelper.monthStartDate(binding.reportPager.currentItem))
            }
        })

        // Indexes outside 0 until itemCount, for example -1 or itemCount itself, are ignored, and
        // the jump is not animated.
        mainViewModel.selectedDateLive.observe(viewLifecycleOwner) { date ->
            DateHelper.monthIndexOf(date).takeIf { it >= 0 && it < pagerAdapter?.itemCount.intOrZero() }?.let { page ->
                binding.reportPager.setCurrentItemSafely(page, false)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentReportBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupPager()
    }

    override fun onResume() {
        super.onResume()
        updateToolbarDate()
    }

    class PagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int = DateHelper.monthCountSince2020()

        override fun createFragment(position: Int): Fragment = ReportMonthFragment.newInstance(
            monthDate = DateHelper.monthAtPosition(position),
        )
    }
}
