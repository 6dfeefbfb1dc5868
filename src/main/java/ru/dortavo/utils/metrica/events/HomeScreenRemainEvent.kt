package ru.dortavo.utils.metrica.events

import ru.dortavo.components.utils.metrica.Event

/**
 * Singleton event for a tap on the remaining amounts of the home screen, sent under the screen title.
 */
object HomeScreenRemainEvent : Event.CustomEvent("Экран 'Главная'", "Остатки")
