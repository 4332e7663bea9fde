/*
 * Loads key/value settings from a bundled asset and serves them to injected users through one
 * shared instance.
 */
package app.config

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Properties
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Settings of this installation, read from assets/app.properties when the app starts.
 */
@Singleton
class AppProperties @Inject constructor(@ApplicationContext private val context: Context) {
    private val properties = Properties()

    /** OAuth client id that Google sign-in asks a server auth code for. */
    val serverClientId: String
        get() = properties.getProperty("serverClientId", "")

    /**
     * Must run before serverClientId is read, which otherwise yields an empty string. A missing
     * asset makes open throw an IOException.
     */
    fun initialize() {
        context.assets.open("app.properties").use { properties.load(it) }
    }
}
