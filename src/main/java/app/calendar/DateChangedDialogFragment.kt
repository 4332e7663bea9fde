/*
 * Shows a dialog when the date has changed that sends the user to the shake screen for yesterday
 * or for today. Each button checks through the fragment's CalendarViewModel whether that day's
 * shake is already done, then opens TorneRenResultActivity if it is or TorneRenActivity if not.
 * The screen is opened through shakeLauncher, and its return invokes onDismissListener and then
 * dismisses the dialog. The today path also moves the activity-wide MainViewModel selection to the
 * current date.
 */
package app.calendar

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.ui.binding.DateChangedDialogBinding
import co.meldelia.mojitto.ui.calendar.CalendarBaseFragment
import co.meldelia.mojitto.ui.calendar.CalendarViewModel
import co.meldelia.mojitto.ui.main.MainViewModel
import co.meldelia.mojitto.ui.torneren.TorneRenActivity
import co.meldelia.mojitto.ui.torneren.result.TorneRenResultActivity
import app.extensions.autoClearedValue
import app.extensions.createIntent
import app.extensions.registerForAlwaysResult
import app.extensions.setThrottledClickListener
import app.extensions.viewLifecycleScope
import kotlinx.coroutines.launch
import app.logging.DateHelper

class DateChangedDialogFragment : CalendarBaseFragment() {
    private val bindingDelegate = autoClearedValue<DateChangedDialogBinding>()
    private var binding by bindingDelegate
    /**
     * viewModels is scoped to this fragment, while activityViewModels is shared with the host
     * activity and the other fragments in it.
     */
    private val viewModel by viewModels<CalendarViewModel>()
    private val mainViewModel by activityViewModels<MainViewModel>()

    /**
     * Runs only when a launched screen returns through shakeLauncher, never when closeButton is
     * pressed.
     */
    var onDismissListener: (() -> Unit)? = null

    /**
     * The callback doesn't read the returned result; it invokes the listener first and then
     * dismisses.
     */
    private val shakeLauncher =
        registerForAlwaysResult {
            onDismissListener?.invoke()
            dismiss()
        }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back press and outside touches can't dismiss the dialog, so it closes only through
        // closeButton or by returning from a launched screen.
        isCancelable = false
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DateChangedDialogBinding.inflate(inflater, container, false)
        // Stored so the dialog shows once per day (DateHelper.needsDailyReset).
        prefs.dateChangedPopupShownDate = DateHelper.todayString()

        // Dismisses without invoking onDismissListener.
        binding.closeButton.setThrottledClickListener {
            dismiss()
        }

        binding.yesterdayButton.apply {
            text = DateHelper.dateChangedYesterdayMessage(context)
            setThrottledClickListener {
                // The day string is computed at click time, not when the view was built, so a
                // dialog left open across midnight still uses the current yesterday.
                this@DateChangedDialogFragment.viewLifecycleScope.launch {
                    val yesterdayString = DateHelper.yesterdayString()
                    val torneRenIntent =
                        if (viewModel.isDateTorneRenDone(yesterdayString)) {
                            createIntent(
                                context = binding.root.context,
                                target = TorneRenResultActivity::class.java,
                                keys = arrayOf(
                                    "shakeResultDay" to yesterdayString,
                                ),
                            )
                        } else {
                            createIntent(
                                context = binding.root.context,
                                target = TorneRenActivity::class.java,
                                keys = arrayOf(
                                    "shakeDay" to yesterdayString,
                                ),
                            )
                        }
                    // Launching through shakeLauncher ties the later dismissal to the launched
                    // screen's return.
                    shakeLauncher.launch(torneRenIntent)
                }
            }
        }

        binding.todayButton.apply {
            text = DateHelper.dateChangedTodayMessage(context)
            // Same as the yesterday path, except that both intents also carry "funnelView" set to
            // "DateChangePopup".
            setThrottledClickListener {
                this@DateChangedDialogFragment.viewLifecycleScope.launch {
                    val todayString = DateHelper.todayString()
                    val torneRenIntent =
                        if (viewModel.isDateTorneRenDone(todayString)) {
                            createIntent(
                                context = binding.root.context,
                                target = TorneRenResultActivity::class.java,
                                keys = arrayOf(
                                    "shakeResultDay" to todayString,
                                    "funnelView" to "DateChangePopup",
                                ),
                            )
                        } else {
                            createIntent(
                                context = binding.root.context,
                                target = TorneRenActivity::class.java,
                                keys = arrayOf(
                                    "shakeDay" to todayString,
                                    "funnelView" to "DateChangePopup",
                                ),
                            )
                        }
                    shakeLauncher.launch(torneRenIntent)
                    // This is called right after launch() and doesn't wait for the launched
                    // screen, so the selected date moves to now while that screen is open.
                    mainViewModel.setSelectedDate(DateHelper.nowDate)
                }
            }
        }

        return binding.root
    }
}
