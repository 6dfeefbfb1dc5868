/*
 * Sealed set of analytics events, each turned into a string array by getArray; eventAction carries
 * the title or screen name, which reporters use with that array.
 */
package ru.dortavo.components.utils.metrica

sealed class Event(val eventAction: String?) : ArrayConverter {

    /**
     * eventAction is always null here, so the array's first slot is null and
     * AYandexMetricaReporter reports clicks without attributes.
     */
    open class ClickEvent protected constructor(): Event(null) {
        private var viewName: String? = null
        var screen: String? = null
            protected set
        override fun getArray(): Array<String?> = arrayOf(eventAction, viewName)
    }

    /**
     * The first detail decides whether attributes are sent: if there are none, or it is blank,
     * only the title is reported.
     */
    open class CustomEvent(title: String, vararg details: String) : Event(title) {
        private val details = details
        override fun getArray(): Array<String?> = details.toList().toTypedArray()
    }

    /**
     * The empty array means reporters send only the screen name.
     */
    open class OpenScreenEvent(screenName: String) : Event(screenName) {
        override fun getArray(): Array<String?> {
            return arrayOf()
        }
    }

    /**
     * The empty array means reporters send only the title plus the error's message.
     */
    open class ErrorEvent protected constructor(eventAction: String): Event(eventAction) {
        var error: Exception? = null
            protected set
        override fun getArray(): Array<String?> = arrayOf<String?>()
    }
}
