/*
 * Declares the remote-configuration contract: setup, a callback-driven fetch, and version values
 * the app compares against its own version.
 */
package app.firebase

import android.content.Context
import app.update.AppVersion

interface RemoteConfig {
    fun initialize()

    val forceUpdateVersion: AppVersion
    fun fetchAndActivate(
        context: Context,
        onSuccess: (() -> Unit)? = null,
        onFailure: (() -> Unit)? = null,
        onComplete: (() -> Unit)? = null,
    )
    val isLatestVersion: Boolean
    val newFeatureVersion: AppVersion
}
