package ru.dortavo.components.utils.cacheBox

/**
 * One cookie write: the cookie's name and its new value ("" for a cleared one). Cookies pushes one
 * per write to the shared emitter; the web socket client and MainPresenter react by name.
 */
data class CookieModel(val field: String, val value: String)
