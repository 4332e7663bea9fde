// Stand-in for firebase-config's FirebaseRemoteConfig (not served): serves the XML defaults and fetches nothing.
package com.google.firebase.remoteconfig

import android.content.Context
import android.content.res.XmlResourceParser
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp

class FirebaseRemoteConfig private constructor(private val context: Context) {
    @Volatile
    private var defaults: Map<String, String> = emptyMap()

    /** The default for the key, or "" when there is none (nothing is ever fetched). */
    fun getString(key: String): String = defaults[key] ?: ""

    /** Nothing is fetched, so the fetch interval has nothing to govern. */
    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> = Tasks.forResult(null)

    /** Reads a <defaultsMap> of <entry><key/><value/></entry> from an XML resource. */
    fun setDefaultsAsync(resourceId: Int): Task<Void> {
        return try {
            defaults = readDefaults(context.resources.getXml(resourceId))
            // Defaults are set before the task is returned, already complete; the library applies
            // them in the background, so its task may still be running.
            Tasks.forResult(null)
        } catch (e: Exception) {
            Tasks.forException(e)
        }
    }

    /** Nothing is fetched, so nothing new is activated: completes with false. */
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    private fun readDefaults(parser: XmlResourceParser): Map<String, String> {
        val result = HashMap<String, String>()
        parser.use {
            var key: String? = null
            var value: String? = null
            var event = it.eventType
            while (event != XmlResourceParser.END_DOCUMENT) {
                when (event) {
                    XmlResourceParser.START_TAG -> when (it.name) {
                        "entry" -> { key = null; value = null }
                        "key" -> key = it.nextText()
                        "value" -> value = it.nextText()
                    }
                    XmlResourceParser.END_TAG -> if (it.name == "entry") {
                        val k = key
                        val v = value
                        if (k != null && v != null) result[k] = v
                    }
                }
                event = it.next()
            }
        }
        return result
    }

    companion object {
        @Volatile
        private var instance: FirebaseRemoteConfig? = null

        /** Like the SDK, it belongs to the default FirebaseApp, which must be initialized. */
        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig {
            val context = FirebaseApp.getInstance().applicationContext
            return instance ?: synchronized(this) {
                instance ?: FirebaseRemoteConfig(context).also { instance = it }
            }
        }
    }
}
