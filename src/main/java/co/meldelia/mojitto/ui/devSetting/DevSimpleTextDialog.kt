/*
 * Shows a string given to newInstance in a transparent, untitled dialog that has a close button.
 * The text travels in the fragment arguments under "totalData", is read once, and is put into the
 * content view when the view is created. After that view's first layout pass, the host's loading
 * dialog is dismissed if the host is a BaseActivity.
 */
package co.meldelia.mojitto.ui.devSetting

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.os.bundleOf
import app.fragments.BaseActivity
import app.fragments.BaseDialogFragment
import co.meldelia.mojitto.R
import app.ui.binding.DevSimpleTextBinding
import app.extensions.autoClearedValue
import app.extensions.setOnSingleClickListener

class DevSimpleTextDialog : BaseDialogFragment() {
  
  /**
   * If the arguments or the key are missing, this is an empty string. Because it is lazy, the
   * Bundle is read on first use in onCreateView and then cached for this fragment instance.
   */
  private val totalDataLazy: String by lazy { arguments?.getString("totalData") ?: "" }
  
  private var binding by autoClearedValue<DevSimpleTextBinding>()
  
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(STYLE_NO_TITLE, R.style.DevDialog)
  }
  
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View? {
    dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
    dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    
    binding = DevSimpleTextBinding.inflate(inflater, container, false)
    
    // dismissAllowingStateLoss lets the close button work even after the host's state has been
    // saved.
    binding.closeBtn.setOnSingleClickListener { dismissAllowingStateLoss() }
    
    binding.content.setText(totalDataLazy)
    binding.content.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
      override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
      ) {
        // The listener removes itself first, so the loading dialog is dismissed once, on the first
        // layout, and not again on later relayouts.
        v.removeOnLayoutChangeListener(this)
        (activity as? BaseActivity)?.dismissLoadingDialog()
      }
    })
    
    return binding.root
  }
  
  companion object {
    fun newInstance(
      totalData: String,
    ): DevSimpleTextDialog = DevSimpleTextDialog().apply {
      // Passing the text through arguments rather than a constructor lets the fragment get it back
      // when the system recreates the fragment.
      arguments = bundleOf("totalData" to totalData)
    }
  }
}
