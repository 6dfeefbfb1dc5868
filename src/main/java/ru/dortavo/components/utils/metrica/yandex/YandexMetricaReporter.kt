/*
 * Sends events to the YandexMetrica SDK and silently drops any event whose name is blank.
 */
package ru.dortavo.components.utils.metrica.yandex

import com.yandex.metrica.YandexMetrica

object YandexMetricaReporter : AYandexMetricaReporter() {
    override fun reportEvent(eventName: String, details: String?) {
        if (eventName.isBlank()) return
        // A null details value uses the name-only SDK call.
        if (details == null) {
            YandexMetrica.reportEvent(eventName)
        } else {
            YandexMetrica.reportEvent(eventName, details)
        }
    }

    override fun reportEvent(eventName: String, map: Map<String, Any?>) {
        if (eventName.isBlank()) return
        YandexMetrica.reportEvent(eventName, map)
    }

    /**
     * A Throwable that is not an Exception, such as an Error, is wrapped in java.lang.Exception
     * before it reaches the SDK.
     */
    fun reportError(eventName: String, error: Throwable) {
        YandexMetrica.reportError(
            eventName,
            if (error is Exception) error else java.lang.Exception(error)
        )
    }
}
