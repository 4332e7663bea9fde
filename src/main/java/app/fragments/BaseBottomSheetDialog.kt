/*
 * Base for bottom sheets that carry injected user settings and open fully expanded.
 */
package app.fragments

import android.app.Dialog
import android.os.Bundle
import app.prefs2.UserSettings
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import javax.inject.Inject

abstract class BaseBottomSheetDialog : BottomSheetDialogFragment() {

    @Inject
    lateinit var prefs: UserSettings

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Forces the expanded state at creation so the sheet opens at full height instead of
        // stopping at its peek height.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return dialog
    }
}
