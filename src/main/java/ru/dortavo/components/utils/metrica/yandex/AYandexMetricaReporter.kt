/*
 * Maps every Event kind to a title, an optional error and a string array. It then calls one of two
 * abstract reportEvent overloads, which subclasses implement to do the actual sending. When the
 * array's first entry is absent or blank, the details overload gets the error message. Otherwise
 * the array becomes a nested attribute map.
 */
package ru.dortavo.components.utils.metrica.yandex

import android.util.Log
import ru.dortavo.components.utils.metrica.Event
import ru.dortavo.components.utils.metrica.Reporter
import ru.dortavo.components.utils.safeGet

abstract class AYandexMetricaReporter : Reporter {
    companion object {
        private const val TAG = "YandexMetricaReporter"
    }

    /**
     * ClickEvent uses its screen as the title. Every other kind uses eventAction, and only
     * ErrorEvent passes an error.
     */
    override fun reportEvent(event: Event) = when (event) {
        is Event.ClickEvent -> handleReportData(event.screen, null, event.getArray())
        is Event.CustomEvent,
        is Event.OpenScreenEvent -> handleReportData(event.eventAction, null, event.getArray())
        is Event.ErrorEvent -> handleReportData(
            event.eventAction,
            event.error,
            event.getArray()
        )
    }

    /**
     * The `!!` throws a NullPointerException when the title is null, for example for a ClickEvent
     * whose screen was never set.
     */
    private fun handleReportData(eventType: String?, error: Exception?, attributes: Array<String?>) {
        if (attributes.firstOrNull().isNullOrBlank()) {
            reportEvent(eventType!!, error?.localizedMessage)
            Log.d(TAG, "metrica report:  $eventType")
        } else {
            val reportAttributes = getAttributes(attributes).apply {
                // The error keys sit beside the nested chain at the top level of the map.
                if (error != null) {
                    this["exception"] = error.message
                    this["exception trace"] = error.localizedMessage
                }
            }
            reportEvent(eventType!!, reportAttributes)
            Log.d(TAG, "metrica report:  $eventType:  ${attributes.joinToString(",")}")
        }
    }

    private fun getAttributes(array: Array<String?>): MutableMap<String, Any?> {
        val attributes = HashMap<String, Any?>()
        fillAttributes(attributes, array, 0)
        return attributes
    }

    /**
     * Builds a chain of nested maps from consecutive entries until safeGet yields null. For
     * example, ["a","b","c"] gives {a={b={c={}}}}, so recursion depth equals that chain length.
     */
    private fun fillAttributes(dest: MutableMap<String, Any?>, array: Array<String?>, index: Int) {
        val key = array.safeGet(index) ?: return
        val newDest = HashMap<String, Any?>()
        dest[key] = newDest
        fillAttributes(newDest, array, index + 1)
    }

    /**
     * Отправляет событие с названием eventTitle.
     */
    abstract fun reportEvent(eventTitle: String, details: String?)

    /**
     * Отправляет событие с названием eventTitle. Attributes прикрепляет к самому событию.
     */
    abstract fun reportEvent(eventTitle: String, attributes: Map<String, Any?>)
}
