// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (not the real library). It serves the
// in-app defaults: setDefaultsAsync reads the <defaultsMap><entry><key/><value/></entry> XML resource,
// and getString/getBoolean/getLong answer from it. There is no config server to reach, so
// fetchAndActivate completes successfully with false (nothing new activated) and the defaults stay
// active. The application context comes from the default FirebaseApp, as the real getInstance() does.
package com.google.firebase.remoteconfig

import android.content.Context
import androidx.annotation.XmlRes
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import org.xmlpull.v1.XmlPullParser
import java.util.Locale

/**
 * Keeps the defaults in one map under its own lock; setDefaultsAsync replaces the whole map and
 * the getters read it. Each Task returned here is already complete, and nothing ever reads the
 * settings that setConfigSettingsAsync stores.
 */
class FirebaseRemoteConfig private constructor(private val context: Context) {

    private val defaults = HashMap<String, String>()
    private var configSettings: FirebaseRemoteConfigSettings? = null

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        configSettings = settings
        return Tasks.forResult(null)
    }

    fun setDefaultsAsync(@XmlRes resourceId: Int): Task<Void?> {
        val values = readDefaults(resourceId)
        synchronized(defaults) {
            defaults.clear()
            defaults.putAll(values)
        }
        return Tasks.forResult(null)
    }

    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    fun getString(key: String): String = synchronized(defaults) { defaults[key] } ?: ""

    fun getBoolean(key: String): Boolean = getString(key).trim().lowercase(Locale.ROOT) in TRUE_VALUES

    fun getLong(key: String): Long = getString(key).trim().toLongOrNull() ?: 0L

    private fun readDefaults(resourceId: Int): Map<String, String> {
        val values = HashMap<String, String>()
        val parser = context.resources.getXml(resourceId)
        try {
            var tag: String? = null
            var key: String? = null
            var value: String? = null
            var event = parser.eventType
            while (event != XmlPullParser.END_DOCUMENT) {
                when (event) {
                    XmlPullParser.START_TAG -> {
                        tag = parser.name
                        if (tag == "entry") {
                            key = null
                            value = null
                        }
                    }
                    XmlPullParser.TEXT -> when (tag) {
                        "key" -> key = parser.text
                        "value" -> value = parser.text
                    }
                    XmlPullParser.END_TAG -> {
                        if (parser.name == "entry" && key != null) values[key] = value ?: ""
                        tag = null
                    }
                }
                event = parser.next()
            }
        } finally {
            parser.close()
        }
        return values
    }

    companion object {
        private val TRUE_VALUES = setOf("1", "true", "t", "yes", "y", "on")

        @Volatile
        private var instance: FirebaseRemoteConfig? = null

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance ?: synchronized(this) {
            instance ?: FirebaseRemoteConfig(FirebaseApp.getInstance().applicationContext).also { instance = it }
        }
    }
}
