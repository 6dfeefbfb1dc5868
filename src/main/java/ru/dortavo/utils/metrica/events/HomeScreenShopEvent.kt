package ru.dortavo.utils.metrica.events

import ru.dortavo.components.utils.metrica.Event

/**
 * Event for a tap in the home screen shop block; the tapped item's label is its attribute.
 */
class HomeScreenShopEvent(event: String) : Event.CustomEvent("Экран 'Главная'", "Магазин", event)
