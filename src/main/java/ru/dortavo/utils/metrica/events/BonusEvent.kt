package ru.dortavo.utils.metrica.events

import ru.dortavo.components.utils.metrica.Event

/**
 * Event for a chosen bonus; the bonus title is its attribute.
 */
class BonusEvent(title: String) : Event.CustomEvent("Экран 'Бонусы'", title)
