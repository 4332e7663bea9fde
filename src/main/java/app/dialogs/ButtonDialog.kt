/*
 * Shows a one-button popup whose texts travel in the fragment arguments, so they survive
 * recreation. The close-button flag is a plain field the caller sets after newInstance.
 * onCreateView reads the arguments and wires the buttons, and onDismiss forwards every dismissal
 * to the dismiss listener.
 */
package app.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.extensions.setThrottledClickListener
import app.fragments.BaseDialogFragment
import app.ui.binding.OneButtonPopupBinding

/**
 * Popup with a title, a message and one button, and optionally a close button. Listeners are not
 * kept across recreation.
 */
class ButtonDialog : BaseDialogFragment() {
    private var onButtonClick: (() -> Unit)? = null
    private var onDismissInvoke: (() -> Unit)? = null
    /**
     * Not saved in the arguments, so a recreated dialog falls back to true and shows the close
     * button again.
     */
    private var showCloseButton = true

    fun setOnButtonClickListener(listener: () -> Unit) {
        onButtonClick = listener
    }

    fun setOnDismissInvokeListener(listener: () -> Unit) {
        onDismissInvoke = listener
    }

    fun setShowCloseButton(show: Boolean) {
        showCloseButton = show
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = OneButtonPopupBinding.inflate(inflater, container, false)
        // Throws if the dialog was not created through newInstance, since it would then have no
        // arguments.
        val args = requireArguments()
        binding.popupBigText.text = args.getString(BIG_TEXT)
        binding.popupMiddleText.text = args.getString(MIDDLE_TEXT)
        binding.popupButtonText.text = args.getString(BUTTON_TEXT)
        binding.closeButton.isVisible = showCloseButton
        binding.closeButton.setThrottledClickListener { dismiss() }
        // The main button dismisses first and then runs its callback. The dismissal also reaches
        // onDismiss, so a caller that set both listeners sees both run.
        binding.popupButtonText.setThrottledClickListener {
            dismiss()
            onButtonClick?.invoke()
        }
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissInvoke?.invoke()
    }

    companion object {
        private const val BIG_TEXT = "bigText"
        private const val MIDDLE_TEXT = "middleText"
        private const val BUTTON_TEXT = "buttonText"

        fun newInstance(bigText: String, middleText: String, buttonText: String) = ButtonDialog().apply {
            arguments = bundleOf(BIG_TEXT to bigText, MIDDLE_TEXT to middleText, BUTTON_TEXT to buttonText)
        }
    }
}
