/*
 * Defines storage of strings and string sets by name, where the string-value helpers forward to
 * set and get with an empty-string fallback.
 */
package ru.dortavo.components.cookies

import java.util.HashSet

public interface ICookies {

    public fun set(name: String, value: String?)

    public fun get(name: String, value: String): String

    public fun setStringValue(name: String, value: String?) {
        set(name, value)
    }

    public fun getStringValue(name: String): String {
        return get(name, "")
    }

    public fun setStringSet(name: String, value: HashSet<String>)

    public fun getStringSet(name: String): HashSet<String>?

}
