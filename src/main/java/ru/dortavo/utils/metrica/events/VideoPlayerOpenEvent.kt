/*
 * Singleton analytics event reported when its screen opens, carrying a fixed screen name.
 */
package ru.dortavo.utils.metrica.events

import ru.dortavo.components.utils.metrica.Event

object VideoPlayerOpenEvent : Event.OpenScreenEvent("Экран 'Проморолик'")
