package ru.dortavo.utils.metrica.events

import ru.dortavo.components.utils.metrica.Event

/**
 * Singleton event for a tap on the accounts of the home screen, sent under the screen title.
 */
object HomeScreenAccountEvent : Event.CustomEvent("Экран 'Главная'", "Аккаунты")
