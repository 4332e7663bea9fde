/*
 * Shows one month's report. It reads the month from its arguments, asks the parent fragment's view
 * model for that month's report, and then either fills the recycler adapter or shows an empty
 * state. Adapter callbacks open info dialogs, the cocktail collection or the shake result screen,
 * and any screen started through torneRenLauncher reloads the report when it returns. The
 * empty-state button opens the shake screen for today, unless a daily reset is due; in that case a
 * date-changed dialog appears instead and reloads the report when dismissed.
 */
package co.meldelia.mojitto.ui.report

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.fragments.BaseFragment
import app.ui.binding.ReportMonthBinding
import co.meldelia.mojitto.ui.report.cocktail.collection.CocktailCollectionActivity
import co.meldelia.mojitto.ui.report.model.ReportInfo
import co.meldelia.mojitto.ui.torneren.TorneRenActivity
import co.meldelia.mojitto.ui.torneren.result.TorneRenResultActivity
import app.calendar.DateChangedDialogFragment
import app.extensions.autoClearedValue
import app.extensions.createIntent
import app.extensions.registerForAlwaysResult
import app.extensions.setThrottledClickListener
import app.extensions.showDialogSafely
import app.extensions.viewLifecycleScope
import app.logging.DateHelper
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.launch
import app.hilt.fragment.PositiveIndexInfoDialog
import ui.report.RegularValueInfoDialog

class ReportMonthFragment : BaseFragment() {

    /**
     * Valid only while the view exists, from onCreateView until the view is destroyed.
     */
    private var binding by autoClearedValue<ReportMonthBinding>()

    /**
     * Scoped to the parent fragment, so every month fragment under the same parent shares one view
     * model.
     */
    private val viewModel by viewModels<ReportViewModel>(ownerProducer = {
        requireParentFragment()
    })

    /**
     * Registered in a property initializer so registration happens before the fragment starts, as
     * the Activity Result API requires. The result itself is ignored, and any return simply
     * reloads.
     */
    private val torneRenLauncher = registerForAlwaysResult { _ ->
        updateReportInfo()
    }

    /**
     * Stays empty if the argument is missing, and is passed unchanged to the view model and
     * DateHelper.
     */
    private var monthDate: String = ""
    /**
     * Holds the last loaded report, so the cocktail list click sends the list currently shown; it
     * stays a default instance until the first load finishes.
     */
    private var reportInfo: ReportInfo = ReportInfo()

    private val adapter = ReportAdapter(object : ReportAdapter.Listener {
        override fun onRegularValueInfoClick() {
            showDialogSafely("regularValueInfoDialog") { RegularValueInfoDialog.newInstance() }
        }

        override fun onPositiveIndexInfoClick() {
            showDialogSafely("positiveIndexInfoDialog") { PositiveIndexInfoDialog.newInstance() }
        }

        override fun onShakeResult(torneRenDate: String, funnelView: String) {
            val intent = binding.root.context.createIntent(
                TorneRenResultActivity::class.java,
                "shakeResultDay" to torneRenDate,
                "funnelView" to funnelView
            )
            // Started through the launcher so the report reloads after the result screen closes.
            torneRenLauncher.launch(intent)
        }

        override fun onCocktailListClick() {
            // If the fragment is no longer attached to an activity, the click does nothing.
            activity?.let {
                it.startActivity(
                    // A parcelable list extra, since the items are Parcelable but not Serializable.
                    it.createIntent(CocktailCollectionActivity::class.java)
                        .putParcelableArrayListExtra("shookCocktailList", ArrayList(reportInfo.shookCocktailList))
                )
            }
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        monthDate = arguments?.getString("monthDate") ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ReportMonthBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.emptyGetCocktail.bindEmptyClick(this::onEmptyViewClick)
        updateReportInfo()
    }

    private fun onEmptyViewClick(view: View) {
        // Today as an eight-digit year, month, day string, the form the shake screen receives as
        // its day extra.
        val torneRenNow = LocalDate
            .now()
            .format(DateTimeFormatter.ofPattern("yyyyMMdd"))
        val intent = binding.root.context.createIntent(
            TorneRenActivity::class.java,
            "shakeDay" to torneRenNow,
            "funnelView" to "EmptyReportView"
        )
        torneRenLauncher.launch(intent)
    }

    // Shows the date-changed dialog instead of the click action once the day has rolled over
    private fun View.bindEmptyClick(listener: View.OnClickListener) {
        setThrottledClickListener {
            // When a reset is due, the wrapped listener is not called; the dialog's dismissal
            // reloads the report instead.
            if (DateHelper.needsDailyReset(prefs, debugPrefs)) {
                showDialogSafely("dateChangedDialog") {
                    DateChangedDialogFragment().apply {
                        onDismissListener = {
                            updateReportInfo()
                        }
                    }
                }
            } else {
                listener.onClick(this)
            }
        }
    }

    fun scrollToTop() {
        binding.reportComponentRecyclerView.scrollToPosition(0)
    }

    fun isAtTop(): Boolean {
        // A vertical scroll offset of zero means the list shows its first row from the top.
        return binding.reportComponentRecyclerView.computeVerticalScrollOffset() == 0
    }

    private fun updateReportInfo() {
        // The coroutine is cancelled when the view is destroyed, so the binding is not touched
        // after that.
        viewLifecycleScope.launch {
            reportInfo = viewModel.getMonthlyReportInfo(monthDate)
            // Zero or negative shake counts both count as an empty month.
            if (reportInfo.totalShakeCount <= 0) {
                binding.emptyGroup.visibility = View.VISIBLE
                binding.reportComponentRecyclerView.visibility = View.GONE

                binding.emptyGetCocktail.run {
                    // The get-cocktail button shows only when monthDate falls in the current
                    // month.
                    visibility = if (DateHelper.isSameMonthAsNow(monthDate)) View.VISIBLE else View.GONE
                }
            } else {
                binding.emptyGroup.visibility = View.GONE
                binding.emptyGetCocktail.visibility = View.GONE
                binding.reportComponentRecyclerView.visibility = View.VISIBLE

                adapter.fillWithInfo(reportInfo)

                // The adapter is attached on the first non-empty load only; later loads just
                // refill it. Removing the item animator stops refills from animating their rows.
                if (binding.reportComponentRecyclerView.adapter == null) {
                    binding.reportComponentRecyclerView.adapter = adapter
                    binding.reportComponentRecyclerView.itemAnimator = null
                }
            }
        }
    }

    companion object {
        /**
         * Stores the month in the arguments, which onCreate reads back under the same key.
         */
        fun newInstance(monthDate: String): ReportMonthFragment {
            return ReportMonthFragment().apply {
                arguments = Bundle().apply {
                    putString("monthDate", monthDate)
                }
            }
        }
    }

    interface Listener {
        fun onShakeResult(torneRenDate: String, funnelView: String)
    }
}
