/*
 * Provides SharedPreferences extension functions that turn a single key into a Kotlin property
 * delegate for a boolean, int, long, nullable string or string. Each getter reads the key with a
 * fallback default, so a missing key yields that default. Each setter opens an editor, puts the
 * value, and then calls commit, which writes synchronously, when commit is true, or otherwise
 * apply, which writes in the background. The long and nullable string delegates add null handling
 * on top of this shared pattern.
 */
package app.prefs2

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * commit defaults to false, so callers get background writes unless they pass true.
 */
fun SharedPreferences.booleanDelegate(key: String, defaultValue: Boolean, commit: Boolean = false): ReadWriteProperty<Any, Boolean> {
    return object : ReadWriteProperty<Any, Boolean> {
        override fun getValue(thisRef: Any, property: KProperty<*>): Boolean {
            return getBoolean(key, defaultValue)
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
            edit().apply {
                putBoolean(key, value)
            }.let { editor ->
                if (commit) editor.commit() else editor.apply()
            }
        }
    }
}

/**
 * Unlike the boolean and string delegates, this one has no default for commit, so callers must
 * pass it.
 */
fun SharedPreferences.intDelegate(key: String, defaultValue: Int, commit: Boolean): ReadWriteProperty<Any, Int> {
    return object : ReadWriteProperty<Any, Int> {
        override fun getValue(thisRef: Any, property: KProperty<*>): Int {
            return getInt(key, defaultValue)
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: Int) {
            edit().apply {
                putInt(key, value)
            }.let { editor ->
                if (commit) editor.commit() else editor.apply()
            }
        }
    }
}

// Long.MIN_VALUE is stored in place of a null value
fun SharedPreferences.longDelegate(key: String, defaultValue: Long?, commit: Boolean): ReadWriteProperty<Any, Long?> {
    return object : ReadWriteProperty<Any, Long?> {
        /**
         * A missing key yields defaultValue, or the sentinel when defaultValue is null, and the
         * sentinel reads back as null. Storing Long.MIN_VALUE itself therefore also reads back as
         * null.
         */
        override fun getValue(thisRef: Any, property: KProperty<*>): Long? {
            return getLong(key, defaultValue ?: Long.MIN_VALUE).takeUnless { it == Long.MIN_VALUE }
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: Long?) {
            edit().apply {
                putLong(key, value ?: Long.MIN_VALUE)
            }.let { editor ->
                if (commit) editor.commit() else editor.apply()
            }
        }
    }
}

fun SharedPreferences.nullableStringDelegate(key: String, defaultValue: String?, commit: Boolean = false): ReadWriteProperty<Any, String?> {
    return object : ReadWriteProperty<Any, String?> {
        override fun getValue(thisRef: Any, property: KProperty<*>): String? {
            // getString returns defaultValue when the key is missing, so a null default reads as
            // null.
            return getString(key, defaultValue)
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) {
            edit().apply {
                // On Android, putting a null string removes the key, so the next read falls back
                // to defaultValue.
                putString(key, value)
            }.let { editor ->
                if (commit) editor.commit() else editor.apply()
            }
        }
    }
}

fun SharedPreferences.stringDelegate(key: String, defaultValue: String, commit: Boolean = false): ReadWriteProperty<Any, String> {
    return object : ReadWriteProperty<Any, String> {
        override fun getValue(thisRef: Any, property: KProperty<*>): String {
            // The elvis fallback keeps the result non-null even if getString returns null.
            return getString(key, defaultValue) ?: defaultValue
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: String) {
            edit().apply {
                putString(key, value)
            }.let { editor ->
                if (commit) editor.commit() else editor.apply()
            }
        }
    }
}
