/*
 * Shows a view with a single delete button whose clicks go through a throttled listener to
 * onDeleteListener.
 */
package co.meldelia.mojitto.ui.torneren.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.extensions.autoClearedValue
import app.extensions.setThrottledClickListener

import app.ui.binding.TorneRenResultMoreBinding

class TorneRenResultMoreDialog : TorneRenResultViewBase() {

  /**
   * Read at click time, so the caller may assign it after the view exists. If it is left null,
   * clicks do nothing.
   */
  var onDeleteListener: (() -> Unit)? = null
  private var binding by autoClearedValue<TorneRenResultMoreBinding>()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = TorneRenResultMoreBinding.inflate(inflater, container, false)
    binding.deleteButton.setThrottledClickListener {
      onDeleteListener?.invoke()
    }
    return binding.root
  }
}
