/*
 * Shows a horizontal pager with one CocktailListFragment per month and keeps three things in step:
 * the pager position, the selected date in the activity-scoped MainViewModel, and the MainActivity
 * toolbar date. When a swipe settles, the month of the current page is written to the view model.
 * The view model's date is observed for the view's lifetime and moves the pager back to the
 * matching index. Page selection updates the toolbar at once, and setupPager must run from
 * onViewCreated before any of this works.
 */
package co.meldelia.mojitto.ui.cocktail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.CocktailFragmentBinding
import co.meldelia.mojitto.ui.main.MainActivity
import co.meldelia.mojitto.ui.main.MainViewModel
import app.extension.intOrZero
import app.extensions.autoClearedValue
import app.extensions.lastItem
import app.extensions.setCurrentItemSafely
import app.extensions.setCurrentItemWithDuration
import app.fragments.BaseFragment
import app.logging.DateHelper

class CocktailFragment : BaseFragment() {
    private var binding: CocktailFragmentBinding by autoClearedValue()
    private var pagerAdapter: CocktailPagerAdapter? = null
    private val viewModel: MainViewModel by activityViewModels()

    /**
     * Writes the selected month to the toolbar; does nothing when the view model has no date yet
     * or the host is not a MainActivity.
     */
    fun syncDateToActivity() {
        val selectedDate = viewModel.selectedDateLive.value ?: return
        (activity as? MainActivity)?.setToolbarDate(DateHelper.formatYearMonth(selectedDate))
    }

    /**
     * Works in two stages: if the visible month list is scrolled down, it only scrolls that list
     * to the top; a later call, with the list at the top, animates to the last page and then
     * selects its month.
     */
    fun refreshCurrentPage() {
        val currentFragmentItemId = binding.cocktailListPager.adapter?.getItemId(binding.cocktailListPager.currentItem)
        // FragmentStateAdapter tags its fragments with "f" followed by the item id
        val fragmentTag = "f$currentFragmentItemId"

        // Returns without action when no CocktailListFragment is attached under that tag.
        val listFragment = childFragmentManager.findFragmentByTag(fragmentTag) as? CocktailListFragment ?: return

        if (!listFragment.isAtTop()) {
            listFragment.scrollToTop()
            return
        }

        // Already on the last page there is nothing to move to, so the selected date stays as it
        // is.
        if (binding.cocktailListPager.currentItem == binding.cocktailListPager.lastItem) return
        binding.cocktailListPager.setCurrentItemWithDuration(binding.cocktailListPager.lastItem, 222L)

        // The delay equals the 222 ms animation, so the index read afterwards is the page it
        // landed on; the view check skips the update if the view is gone by then.
        binding.cocktailListPager.postDelayed({
            if (view != null) {
                val newMonth = DateHelper.monthStartDate(binding.cocktailListPager.currentItem)
                viewModel.setSelectedDate(newMonth)
            }

        }, 222)
    }

    private fun setupPager() {
        val viewPager = binding.cocktailListPager
        pagerAdapter = CocktailPagerAdapter(this)
        viewPager.adapter = pagerAdapter
        // Opens on the last page without animation, e.g. with 50 months it opens at index 49.
        viewPager.setCurrentItem(pagerAdapter!!.itemCount - 1, false)
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // Only a settled pager writes to the view model, so a swipe changes the date once
                // rather than at every scroll state.
                if (state != ViewPager2.SCROLL_STATE_IDLE) return
                // The callback can fire after the view is gone, so the binding is read only while
                // the view exists.
                if (view == null) return
                val newMonth = DateHelper.monthStartDate(binding.cocktailListPager.currentItem)
                viewModel.setSelectedDate(newMonth)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The toolbar follows the page right away, before the view model update that waits
                // for the idle state.
                val monthDate = DateHelper.monthStartDate(position)
                (activity as? MainActivity)?.setToolbarDate(DateHelper.formatYearMonth(monthDate))
            }
        })

        viewModel.selectedDateLive.observe(viewLifecycleOwner) { date ->
            val targetIndex = DateHelper.monthIndexOf(date)
            // An index outside 0 until the item count is ignored, so a date before the first month
            // or after the last never moves the pager.
            if (targetIndex >= 0 && targetIndex < pagerAdapter?.itemCount.intOrZero()) {
                binding.cocktailListPager.setCurrentItemSafely(targetIndex, false)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = CocktailFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupPager()
    }

    override fun onResume() {
        super.onResume()
        // Restores the toolbar date from the view model each time the fragment resumes.
        syncDateToActivity()
    }

    /**
     * One page per month: DateHelper maps a position to its month, and each page is a
     * CocktailListFragment built for that month.
     */
    class CocktailPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int = DateHelper.monthCountSince2020()
        override fun createFragment(position: Int): Fragment {
            val date = DateHelper.monthAtPosition(position)
            return CocktailListFragment.newInstance(date)
        }
    }

}
