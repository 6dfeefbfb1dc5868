package ru.dortavo.utils.metrica.events

import ru.dortavo.components.utils.metrica.Event

/**
 * Singleton event for the home screen opening the counters, sent under the screen title.
 */
object HomeScreenOpenCountersEvent : Event.CustomEvent("Экран 'Главная'", "Счетчики")
