/*
 * Sealed set of UI events for the Google backup flow: a snackbar, a restore prompt with date and
 * count, an error popup from string resources, dismissal, and intents to launch.
 */
package co.meldelia.mojitto.ui.more.data.google

import android.content.Intent

import androidx.annotation.StringRes

sealed class GoogleAction {

    data class ShowSnackbarAlert(val snackbarTitle: Int) : GoogleAction()
    data class ShowAskRestorePopup(val backupDate: String, val totalDataCount: Int) : GoogleAction()
    data class ShowErrorPopup(@StringRes val titleRes: Int, @StringRes val descRes: Int) : GoogleAction()
    object Dismissed : GoogleAction()

    data class LaunchRemoteConsent(val intent: Intent) : GoogleAction()
    data class LaunchSync(val intent: Intent) : GoogleAction()
}
