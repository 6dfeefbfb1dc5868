package ru.dortavo.utils.metrica.events

import ru.dortavo.components.utils.metrica.Event

/**
 * Event for a payment way chosen on the home screen; the label of the screen it opens is its attribute.
 */
class HomeClickEvent(screenName: String) : Event.CustomEvent("Экран 'Главная'", screenName)
