package ru.dortavo.utils.metrica.events

import ru.dortavo.components.utils.metrica.Event

/**
 * Singleton event for a tap on the bonus history, sent under the screen title.
 */
object BonusClickHistoryEvent : Event.CustomEvent("Экран 'Бонусы'", "История")
