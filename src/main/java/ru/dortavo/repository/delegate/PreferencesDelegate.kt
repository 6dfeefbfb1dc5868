/*
 * Reads and writes a delegated property in SharedPreferences, using the property's name as the
 * key. Reads choose the typed getter from the runtime type of the default value, while writes
 * choose the typed setter from the type of the value being assigned. Boolean, Int, Float, Long and
 * String are handled, and any other type throws NotFoundRealizationException.
 */
package ru.dortavo.repository.delegate

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

@Suppress("UNCHECKED_CAST")
class PreferencesDelegate<TValue>(
    private val preferences: SharedPreferences,
    private val defValue: TValue
) : ReadWriteProperty<Any?, TValue> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): TValue {
        // A null default matches no branch and throws, so TValue needs a non-null default. A
        // stored null String falls back to the default.
        return when (defValue) {
            is Boolean -> preferences.getBoolean(property.name, defValue)
            is Int -> preferences.getInt(property.name, defValue)
            is Float -> preferences.getFloat(property.name, defValue)
            is Long -> preferences.getLong(property.name, defValue)
            is String -> preferences.getString(property.name, defValue) ?: this.defValue
            else -> throw NotFoundRealizationException(this.defValue)
        } as TValue
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: TValue) {
        // The core-ktx edit block applies the changes asynchronously unless commit is requested,
        // so a read in the same call sees the new value only through the in-memory cache.
        preferences.edit {
            when (value) {
                is Boolean -> putBoolean(property.name, value)
                is Int -> putInt(property.name, value)
                is Float -> putFloat(property.name, value)
                is Long -> putLong(property.name, value)
                is String -> putString(property.name, value)
                else -> throw NotFoundRealizationException(value)
            }
        }
    }

    class NotFoundRealizationException(any: Any?) : Exception("not found realization for $any")
}
