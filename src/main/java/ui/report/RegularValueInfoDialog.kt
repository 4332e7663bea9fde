/*
 * Shows a static information dialog that can only be closed. It inflates its layout in
 * onCreateView and wires the close button in onViewCreated, which runs afterwards.
 */
package ui.report

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.extensions.autoClearedValue
import app.extensions.setThrottledClickListener
import app.fragments.BaseDialogFragment
import app.ui.binding.RegularValueInfoDialogBinding

class RegularValueInfoDialog : BaseDialogFragment() {

    /**
     * Set in onCreateView. Reading it before that point has no value to return.
     */
    private var binding: RegularValueInfoDialogBinding by autoClearedValue()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RegularValueInfoDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Throttling keeps rapid taps from calling dismiss repeatedly.
        binding.closeButton.setThrottledClickListener {
            dismiss()
        }
    }

    companion object {
        fun newInstance() = RegularValueInfoDialog()
    }
}
