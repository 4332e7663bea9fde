/*
 * Shares the host activity's MainViewModel and, once the view exists, calls bindViews and then
 * initData.
 */
package app.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import co.meldelia.mojitto.ui.main.MainViewModel

abstract class BaseViewModelFragment<VB : ViewBinding> : BaseFragment() {

    /**
     * Activity-scoped: every such fragment in one activity shares one instance, and reading it
     * before the fragment is attached throws.
     */
    val viewModel: MainViewModel by activityViewModels()

    abstract fun bindViews()

    abstract fun initData()

    /**
     * Tab hooks; the defaults do nothing. scrollToToday runs when the tab is selected again.
     */
    open fun setupCalendar() {}

    open fun syncDateWithActivity() {}

    open fun scrollToToday() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
        initData()
    }

    companion object
}
