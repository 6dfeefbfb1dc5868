package ru.dortavo.utils.metrica.events

import ru.dortavo.components.utils.metrica.Event

/**
 * Singleton event for the home screen opening the open internet counter, sent under the screen title.
 */
object HomeScreenOpenInternetEvent : Event.CustomEvent("Экран 'Главная'", "Открытый интернет")
