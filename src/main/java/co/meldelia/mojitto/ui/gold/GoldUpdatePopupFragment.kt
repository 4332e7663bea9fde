/*
 * Shows a dialog with one headline text and a button that closes it. The text travels in the
 * fragment arguments under the key "bigText", so create the dialog through newInstance for the
 * text to survive recreation.
 */
package co.meldelia.mojitto.ui.gold

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.GoldUpdatePopupBinding
import app.extensions.autoClearedValue
import app.extensions.setOnThrottledClickListener
import app.fragments.BaseDialogFragment

class GoldUpdatePopupFragment : BaseDialogFragment() {
  var binding: GoldUpdatePopupBinding by autoClearedValue()
  private val bigText: String by lazy { arguments?.getString("bigText") ?: "" }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = GoldUpdatePopupBinding.inflate(inflater, container, false)
    binding.run {
      popupBigText.text = bigText
      popupButtonText.setOnThrottledClickListener {
        // Dismissing with state loss allowed avoids the exception that plain dismiss throws if the
        // tap lands after the host has saved its state.
        dismissAllowingStateLoss()
      }
    }
    return binding.root
  }

  companion object {
    fun newInstance(
      bigText: String
    ) = GoldUpdatePopupFragment().apply {
      arguments = Bundle().apply {
        putString("bigText", bigText)
      }
    }
  }
}
