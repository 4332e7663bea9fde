package app.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import co.meldelia.mojitto.ui.main.MainViewModel

abstract class BaseViewModelFragment : BaseFragment() {

    /**
     * Shared with the host activity and its other fragments.
     */
    val viewModel: MainViewModel by activityViewModels()

    abstract fun bindViews()

    abstract fun initData()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onFragmentReady.
        initData()
    }

    companion object
}
