package ru.dortavo.utils.metrica.events

import ru.dortavo.components.utils.metrica.Event

/**
 * Singleton open-screen event; the quoted label identifies the bePaid card payment screen.
 */
object BePaidOpenEvent : Event.OpenScreenEvent("Экран 'Оплата картой bePaid'")
