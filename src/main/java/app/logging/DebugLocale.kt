/*
 * Lets debug preset builds force a content language. A language code is read from a private debug
 * preferences file and resolved to a locale, which becomes the process default. The locale is then
 * applied to a copied configuration, and a context built from it is returned. Outside debug mode
 * the given context comes back untouched.
 */
package app.logging

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import androidx.core.content.edit
import co.meldelia.mojitto.MojittoApp
import co.meldelia.mojitto.ui.devSetting.AppLanguage
import java.util.Locale

object DebugLocale {

    fun applyDebugLocale(context: Context): Context {
        if(!(MojittoApp.isDebugPresetMode)) {
            return context
        }
        val language = DebugPrefs(context).contentLanguage
        val locale = AppLanguage.fromLanguageCode(language).locale

        // Locale を再度デフォルトに設定
        Locale.setDefault(locale)
        // Context の Configuration を変更して戻す
        val result = Configuration(context.resources.configuration)
        result.setLocale(locale)

        // Callers must use the returned context, because the passed-in one keeps its original
        // configuration.
        return context.createConfigurationContext(result)
    }

    class DebugPrefs(context: Context) {

        val debugPrefs: SharedPreferences by lazy {
            context.getSharedPreferences(DEBUG_PREFERENCES, Context.MODE_PRIVATE)
        }

        val contentLanguage: String
            get() = if (debugPrefs.contains("contentLanguage")) {
                debugPrefs.getString("contentLanguage", null) ?: AppLanguage.DEVICE_DEFAULT.languageCode
            } else {
                // The first read writes the device default code, so later reads take the stored
                // branch instead.
                debugPrefs.edit { putString("contentLanguage", AppLanguage.DEVICE_DEFAULT.languageCode) }
                AppLanguage.DEVICE_DEFAULT.languageCode
            }

        companion object {
            const val DEBUG_PREFERENCES = "MOJITTO_APP_DEBUG_PREFERENCES"
        }
    }
}
