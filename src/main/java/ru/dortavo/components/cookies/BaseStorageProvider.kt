/*
 * Gives subclasses boolean access to ICookies, storing true as "1" and false as "0".
 */
package ru.dortavo.components.cookies

public open class BaseStorageProvider(private val cookies: ICookies) {

    protected fun getCookiesAsBool(key: String, default: String? = null): Boolean {
        // Any value other than "1" reads as false.
        return cookies.get(key, default ?: "0") == "1"
    }

    protected fun getCookiesBoolValue(value: Boolean): String {
        return if (value) "1" else "0"
    }

    private companion object {}
}
