/*
 * Shows a two-choice popup whose texts and button order come from the fragment arguments, so they
 * survive recreation. Each button closes the popup and then runs the listener for its role.
 */
package app.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.extensions.setThrottledClickListener
import app.fragments.BaseDialogFragment
import app.ui.binding.CommonNoYesPopupBinding

/**
 * Popup with a title, a message and No/Yes buttons; reversed puts Yes where No is. Either button
 * closes it. Listeners are not kept across recreation.
 */
class CommonNoYesDialog : BaseDialogFragment() {
    private var onYes: (() -> Unit)? = null
    private var onNo: (() -> Unit)? = null

    fun setOnYesClickListener(listener: () -> Unit) {
        onYes = listener
    }

    fun setOnNoClickListener(listener: () -> Unit) {
        onNo = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = CommonNoYesPopupBinding.inflate(inflater, container, false)
        val args = requireArguments()
        binding.popupBigText.text = args.getString(BIG_TEXT)
        binding.popupMiddleText.text = args.getString(MIDDLE_TEXT)
        // Destructuring assigns roles, not views: with REVERSED true, yesButton is popupNoBtn and
        // noButton is popupYesBtn. The click handlers below follow these roles.
        val (yesButton, noButton) = if (args.getBoolean(REVERSED)) {
            binding.popupNoBtn to binding.popupYesBtn
        } else {
            binding.popupYesBtn to binding.popupNoBtn
        }
        // Both labels are read before either is rewritten. With REVERSED set, popupNoBtn then
        // shows the Yes label and popupYesBtn the No label, so each label follows its role.
        val yesText = binding.popupYesBtn.text
        val noText = binding.popupNoBtn.text
        yesButton.text = yesText
        noButton.text = noText
        yesButton.setThrottledClickListener {
            dismiss()
            onYes?.invoke()
        }
        noButton.setThrottledClickListener {
            dismiss()
            onNo?.invoke()
        }
        return binding.root
    }

    companion object {
        private const val BIG_TEXT = "bigText"
        private const val MIDDLE_TEXT = "middleText"
        private const val REVERSED = "isReversed"

        /**
         * isReversed defaults to false, which keeps Yes in its laid-out place.
         */
        fun newInstance(bigText: String, middleText: String, isReversed: Boolean = false) = CommonNoYesDialog().apply {
            arguments = bundleOf(BIG_TEXT to bigText, MIDDLE_TEXT to middleText, REVERSED to isReversed)
        }
    }
}
