package ru.dortavo.utils.metrica.events

import ru.dortavo.components.utils.metrica.Event

/**
 * Singleton open-screen event; the quoted label identifies the services screen.
 */
object ServiceOpenEvent : Event.OpenScreenEvent("Экран 'Услуги'")
