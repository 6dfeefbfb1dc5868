package ru.dortavo.utils.metrica.events

import ru.dortavo.components.utils.metrica.Event

/**
 * Singleton event for the home screen opening the balance refill, sent under the screen title.
 */
object HomeScreenRefillEvent : Event.CustomEvent("Экран 'Главная'", "Пополнение")
