/*
 * Base for dialog fragments that show a borderless, title-free dialog with a custom dim theme and
 * injected user settings. Its private BaseDialog catches a long press of Back in developer mode
 * and launches the developer settings through the fragment's resultLauncher. When that result
 * comes back, the fragment dismisses itself and recreates its activity.
 */
package app.fragments

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.Window
import androidx.activity.ComponentDialog
import app.extensions.createIntent
import app.extensions.registerForSuccessResult
import app.prefs2.UserSettings
import co.meldelia.mojitto.MojittoApp
import co.meldelia.mojitto.R
import co.meldelia.mojitto.ui.devSetting.DeveloperSettingActivity
import javax.inject.Inject

abstract class BaseDialogFragment : HiltFragment() {

    @Inject
    lateinit var prefs: UserSettings

    private val resultLauncher = registerForSuccessResult(this) {
        // Dismissed only once the result arrives, so the launcher stays registered until then.
        dismissAllowingStateLoss()
        activity?.recreate()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so that theme already holds CustomDimDialog when onCreateDialog passes
        // it to BaseDialog.
        setStyle(STYLE_NO_TITLE, R.style.CustomDimDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BaseDialog(this, requireContext(), theme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // A transparent window background leaves the look of the dialog entirely to its layout.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    private class BaseDialog(
        private val fragment: BaseDialogFragment,
        context: Context,
        theme: Int,
    ) : ComponentDialog(context, theme) {
        override fun onKeyLongPress(keyCode: Int, event: KeyEvent): Boolean {
            if (keyCode == KeyEvent.KEYCODE_BACK && MojittoApp.isDeveloper) {
                fragment.resultLauncher.launch(fragment.activity?.createIntent<DeveloperSettingActivity>())
            }
            return super.onKeyLongPress(keyCode, event)
        }
    }
}
