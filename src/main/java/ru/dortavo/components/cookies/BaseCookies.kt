/*
 * Stores string and string-set values in SharedPreferences for the ICookies interface, and writes
 * each change asynchronously with apply.
 */
package ru.dortavo.components.cookies

import android.content.SharedPreferences

import java.util.HashMap
import java.util.HashSet

public open class BaseCookies(private val sharedPreferences: SharedPreferences) : ICookies {
    public fun getAll(): Map<String, String> {
        val map = HashMap<String, String>()
        for (key in sharedPreferences.all.keys) {
            // Entries of other types are skipped, so the map holds only string values.
            if (sharedPreferences.all[key] is String)
                map[key] = sharedPreferences.all[key].toString()
        }
        return map
    }

    private companion object {
    }

    override fun set(name: String, value: String?) {
        sharedPreferences.edit().putString(name, value).apply()
    }

    override fun get(name: String, value: String): String {
        // A null result from the preferences becomes an empty string.
        return sharedPreferences.getString(name, value) ?: ""
    }

    override fun setStringSet(name: String, value: HashSet<String>) {
        sharedPreferences.edit().putStringSet(name, value).apply()
    }

    override fun getStringSet(name: String): HashSet<String>? {
        // A missing key yields an empty set, and the copy lets callers change it without altering
        // the stored set.
        return sharedPreferences.getStringSet(name, hashSetOf())?.toHashSet()
    }

}
