package ru.dortavo.utils.metrica.events

import ru.dortavo.components.utils.metrica.Event

/**
 * Singleton event for the sign-in screen going on to registration, sent under the screen title.
 */
object AuthScreenRegisterEvent : Event.CustomEvent("Экран 'Авторизация'", "Регистрация")
