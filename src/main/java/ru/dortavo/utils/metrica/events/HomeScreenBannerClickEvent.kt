package ru.dortavo.utils.metrica.events

import ru.dortavo.components.utils.metrica.Event

/**
 * Event for a tap on the home screen banner; the banner name is its attribute.
 */
class HomeScreenBannerClickEvent(name: String) : Event.CustomEvent("Экран 'Главная'", "Баннер", name)
