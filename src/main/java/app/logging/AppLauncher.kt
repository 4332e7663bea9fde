/*
 * Opens outside destinations: an Instagram page and this package's store listing. For Instagram it
 * prefers the installed app's launch intent and falls back to a VIEW intent on a link from string
 * resources. A failed start shows a long toast and logs a warning instead of throwing.
 */
package app.logging

import alerts.NamedType.WarningType
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import app.extensions.showToast
import co.meldelia.mojitto.R

object AppLauncher {
    fun openInstagram(context: Context) {
        // getLaunchIntentForPackage returns null when the package is not installed or not visible
        // to this app, which selects the browser link.
        val intent: Intent = context.packageManager.getLaunchIntentForPackage("com.instagram.android")
            ?: Intent(
                Intent.ACTION_VIEW,
                Uri.parse(context.getString(R.string.mojitto_instagram_link))
            )
        runCatching {
            context.startActivity(intent)
        }.onFailure {
            showToast(context, R.string.no_available_apps, Toast.LENGTH_LONG)
            AppLogger.reportWarning(WarningType.NO_AVAILABLE_APP, "Mojitto Instagram Intent Error")
        }
    }

    fun openPlayStore(activity: Activity?) {
        val uri: Uri = Uri.parse("market://details?id=co.meldelia.mojitto")

        // A null activity makes this call do nothing.
        activity?.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }
}
