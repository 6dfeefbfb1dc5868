/*
 * Contract for acting on a wrapped deep link, given an authorization flag.
 */
package ru.dortavo.components.deeplink

public interface IUriHandler {
    public fun handle(uri: DeepLinkUriWrapper, authorized: Boolean)
}
