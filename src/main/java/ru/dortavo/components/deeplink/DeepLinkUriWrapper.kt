/*
 * Wraps a parsed Uri together with its host, path segments and query parameter names, which are
 * read once when wrapUri builds the wrapper.
 */
package ru.dortavo.components.deeplink

import android.net.Uri

public class DeepLinkUriWrapper(
    private val uri: Uri,
    val host: String?,
    val pathSegments: List<String>,
    private val queryParameterNames: Set<String>?,
    private val uriString: String,
) {

    public companion object {

        public fun wrapUri(url: String): DeepLinkUriWrapper {
            val uri = Uri.parse(url)

            return DeepLinkUriWrapper(
                uri = uri,
                host = uri.host,
                pathSegments = uri.pathSegments ?: listOf(),
                queryParameterNames = uri.queryParameterNames,
                uriString = uri.toString() ?: ""
            )
        }
    }

    override fun toString(): String {
        return uriString
    }

    public fun toUri(): Uri {
        return uri
    }
}
