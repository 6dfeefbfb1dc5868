/*
 * Supplies a cache manager, elements by id with an optional callback, and string cookie values by
 * key.
 */
package ru.dortavo.synnaps.utils

import ru.dortavo.configuration.proto.Element
import ru.dortavo.synnaps.ICallback
import ru.dortavo.synnaps.network.cache.CacheManager

interface SynnapDataProvider {

    val cacheManager: CacheManager

    fun getElement(id: Int, callback: ICallback?): Element?

    fun getCookie(key: String): String
}
