/*
 * Shows a swipeable pager of daily TorneRen results, one page per item the view model holds,
 * starting on the date given in the launch intent. The intent sets the selected date in the view
 * model. The first true value of loaded builds the adapter, and later true values only refresh it.
 * Page swipes send the selected position back to the view model. The more-options dialog opens a
 * delete confirmation whose yes button asks the view model to delete, and delete and share results
 * come back as observed events.
 */
package co.meldelia.mojitto.ui.torneren.result

import app.firebase.AnalyticsLogger
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.fragments.BaseActivity.TransitionType
import co.meldelia.mojitto.MojittoApp
import co.meldelia.mojitto.R
import co.meldelia.mojitto.ui.torneren.result.model.TorneRenResultOnDeleteUiEvent
import app.ui.binding.ActivityTorneRenResultBinding
import app.dialogs.CommonNoYesDialog
import app.extensions.onClick
import app.extensions.showDialogSafely
import app.extensions.showFragmentIfAbsent
import app.logging.DateHelper
import app.logging.EventObserver
import app.extension.intOrZero
import app.extension.noop
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class TorneRenResultActivity : TorneRenResultBaseActivity() {

    companion object {
    }

    /**
     * Inflated on first access, which is the setContentView call in onCreate; every later view
     * access in handleIntent reuses the same binding.
     */
    private val bindingLazy = lazy { ActivityTorneRenResultBinding.inflate(layoutInflater) }
    private val binding by bindingLazy

    private val viewModelLazy = viewModels<TorneRenResultViewModel>()
    private val viewModel by viewModelLazy

    override val transition = TransitionType.VERTICAL

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        handleIntent(savedInstanceState, intent)
        // Back first closes the tutorial overlay if it is visible; only a press with the overlay
        // gone finishes the activity.
        onBackPressedDispatcher.addCallback(this) {
            if (binding.tutorialContainer.visibility == View.VISIBLE) {
                hideTutorial()
            } else {
                finish()
            }
        }

        observeViewModel()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // A null bundle skips reattaching the dialog listeners, but the click listeners are set
        // again and the date is taken from the new intent's extras.
        handleIntent(null, intent)
    }

    /**
     * Assigned only on the first true value of loaded, so code that reads it must run after that
     * point.
     */
    private lateinit var pagerAdapter: PagerAdapter

    private fun hideTutorial() {
        with(binding) {
            tutorialContainer.visibility = View.GONE
        }

        // Saving this flag keeps the tutorial from showing again, unless the debug force flag is
        // set.
        prefs.resultTutorialShowed = true
    }

    private fun observeViewModel() {
        viewModel.selectedDateData.observe(this) {
            // The pattern shows the selected date as zero-padded year, month and day separated by
            // dots.
            binding.shakeDay.text = it.format(DateTimeFormatter.ofPattern("yyyy.MM.dd"))
        }

        viewModel.loaded.observe(this) { loaded ->
            if (!loaded) {
                return@observe
            }
            // A reload keeps the adapter and its page callback and only refreshes the pages.
            if (::pagerAdapter.isInitialized) {
                pagerAdapter.notifyDataSetChanged()
                // After a reload the pager jumps back to wherever the selected date now sits,
                // without animation.
                binding.torneRenResultViewPager.setCurrentItem(viewModel.getPositionOfSelectedDate(), false)
                return@observe
            }

            pagerAdapter = PagerAdapter(this)
            binding.torneRenResultViewPager.adapter = pagerAdapter
            binding.torneRenResultViewPager.setCurrentItem(
                viewModel.getPositionOfSelectedDate(),
                false
            )

            binding.torneRenResultViewPager.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)

                    viewModel.selectItemAt(position)
                }

            })

            val showTutorial = MojittoApp.isDebug && debugPrefs.forceTorneRenTutorial
            // With a single item there is nothing to swipe, so for example itemCount 1 with the
            // tutorial unseen shows nothing; debug builds can force it regardless.
            if ((!prefs.resultTutorialShowed && viewModel.itemCount > 1) || showTutorial) {
                binding.tutorialContainer.visibility = View.VISIBLE
                // Swallow all touches while the tutorial is shown
                binding.tutorialContainer.setOnTouchListener { _, _ -> true }
                binding.tutorialConfirmButton.onClick {
                    hideTutorial()
                }
            }
        }

        // All ends the screen, Deleted removes only the page at the reported position, and any
        // other event is ignored.
        viewModel.deleteEvents.observe(this, EventObserver {
            when (it) {
                TorneRenResultOnDeleteUiEvent.All -> finish()
                is TorneRenResultOnDeleteUiEvent.Deleted -> pagerAdapter.notifyItemRemoved(it.deletedPosition)
                else -> noop()
            }
        })

        viewModel.shareEvents.observe(this, EventObserver { model ->
            showFragmentIfAbsent("shareTorneRenDialog") {
                TorneRenShareDialog.newInstance(model.torneRen, model.christmasId)
            }
        })
    }

    private fun handleIntent(savedInstanceState: Bundle?, intent: Intent?) {
        // After recreation, the dialogs are restored by tag but their lambda listeners are not, so
        // the listeners are attached to them again here.
        if (savedInstanceState != null) {
            // Re-attach callback for TorneRenResultMoreDialog
            val moreDialog = supportFragmentManager.findFragmentByTag("detailMoreDialog") as? TorneRenResultMoreDialog
            moreDialog?.let { setMoreDialogCallback(it) }

            val deleteDialog = supportFragmentManager.findFragmentByTag("deleteTorneRen") as? CommonNoYesDialog
            deleteDialog?.let { attachDeleteDialog(it) }
        }

        binding.backButton.onClick { finish() }

        // The day extra must be eight digits in year-month-day order, or LocalDate.parse throws.
        // The analytics call needs both a funnelView extra and a day that is today.
        intent?.getStringExtra("shakeResultDay")?.let { day ->
            intent.getStringExtra("funnelView")?.let { funnelView ->
                if (DateHelper.isTodayDate(day)) {
                    AnalyticsLogger.logTodayResultView(funnelView)
                }
            }

            val localDate = day.let {
                LocalDate.parse(it, DateTimeFormatter.ofPattern("yyyyMMdd"))
            }
            viewModel.setSelectedDate(localDate)
        }

        binding.shareButton.onClick {
            // Outside the year-end period the id sent is always 0.
            val christmasId = if (DateHelper.isInYearEndPeriod()) {
                val itemId = pagerAdapter.getItemId(binding.torneRenResultViewPager.currentItem)
                // FragmentStateAdapter tags each page fragment "f" plus its item id, so this finds
                // the fragment on the current page. The id falls back to 0 when the page is not a
                // TorneRenResultFragment or returns null.
                val fragment = supportFragmentManager.findFragmentByTag("f${itemId}") as? TorneRenResultFragment
                fragment?.selectedChristmasId.intOrZero()
            } else {
                0
            }

            viewModel.onShareMenuClick(christmasId)
        }

        binding.detailMoreButton.onClick {
            showFragmentIfAbsent("detailMoreDialog") {
                val newFragment = TorneRenResultMoreDialog()
                setMoreDialogCallback(newFragment)
                newFragment
            }
        }

        // Runs on every create and on every new intent, after the selected date is set.
        viewModel.updateMonthlyTorneRen()
    }

    private fun setMoreDialogCallback(dialog: TorneRenResultMoreDialog) {
        // Deleting from the menu opens the confirmation through the menu dialog's own fragment
        // context, then attaches its yes handler and the observer that closes the menu.
        dialog.onDeleteListener = {
            dialog.showDialogSafely("deleteTorneRen") {
                val title = dialog.getString(R.string.result_pudeletetitle)
                val desc = dialog.getString(R.string.result_pudeletedesc)
                val deleteDialog = CommonNoYesDialog.newInstance(title, desc)
                attachDeleteDialog(deleteDialog)

                deleteDialog.lifecycle.addObserver(MoreDialogDismissObserver())
                deleteDialog
            }
        }
    }

    /**
     * Each time the confirmation reaches started, the more dialog is looked up by tag and
     * dismissed 300 ms later, so the confirmation is already showing when the menu goes. If no
     * such dialog exists, nothing happens. Dismissing while allowing state loss avoids an
     * exception if state was already saved.
     */
    private inner class MoreDialogDismissObserver: DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                val moreDialog = supportFragmentManager.findFragmentByTag("detailMoreDialog") as? TorneRenResultMoreDialog
                moreDialog?.dismissAllowingStateLoss()
            }, 300L)
        }
    }

    private fun attachDeleteDialog(deleteDialog: CommonNoYesDialog) {
        deleteDialog.setOnYesClickListener {
            // The outcome comes back through deleteEvents, which removes the page or finishes the
            // screen.
            viewModel.deleteCurrentDailyTorneRen(this)
        }
    }

    /**
     * All data is read live from the view model, so its counts and ids must match the state that
     * the last notify call reported. containsItem and getItemId must agree: an id returned for a
     * position has to be reported as contained, or FragmentStateAdapter discards that page's
     * fragment state.
     */
    private inner class PagerAdapter(
        fragmentActivity: FragmentActivity
    ) : FragmentStateAdapter(fragmentActivity) {

        override fun containsItem(itemId: Long): Boolean {
            return viewModel.containsDate(itemId)
        }

        override fun createFragment(position: Int): Fragment {
            val torneRen = viewModel.getDailyTorneRenAt(position)
            return TorneRenResultFragment.newInstance(torneRen)
        }

        override fun getItemCount(): Int {
            return viewModel.itemCount
        }

        override fun getItemId(position: Int): Long {
            return viewModel.getItemIdAt(position)
        }
    }
}
