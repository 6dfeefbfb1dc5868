/*
 * Base for deep-link handlers, with helpers that read query parameters into a map and take a
 * numeric screen id from a link.
 */
package ru.dortavo.components.deeplink

import android.net.Uri

import java.util.HashMap
import java.util.Locale

public abstract class BaseUriHandler : IUriHandler {
    protected fun Uri.getParametersAsMap(): HashMap<String, String>? {
        // Returns null rather than an empty map when the link has no query.
        if (queryParameterNames.isEmpty()) return null
        val params = hashMapOf<String, String>()
        for (key in queryParameterNames) {
            key?.let {
                params[key] = getQueryParameter(key) ?: ""
            }
        }
        return params
    }

    protected fun getScreenIdByDeepLink(uri: DeepLinkUriWrapper): Int? {
        // For links like "scheme://screen/<id>" the id is taken from the first path segment
        val pathSegments = uri.host?.let {
            if (uri.pathSegments.isNotEmpty() && it.isNotBlank()) {
                if (it.lowercase(Locale.getDefault()) == "screen")
                    uri.pathSegments[0]
                else
                    it
            } else
                it
        } ?: return null

        // Only digits pass, so signs are rejected, and toIntOrNull still gives null when the
        // number overflows Int.
        if (pathSegments.isBlank() || !pathSegments.matches(Regex("^\\d+$")))
            return null

        return pathSegments.toIntOrNull()
    }

    private companion object {}
}
