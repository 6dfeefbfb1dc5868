package ru.dortavo.utils.metrica.events

import ru.dortavo.components.utils.metrica.Event

/**
 * Singleton open-screen event; the quoted label identifies the bonuses screen.
 */
object BonusOpenEvent : Event.OpenScreenEvent("Экран 'Бонусы'")
