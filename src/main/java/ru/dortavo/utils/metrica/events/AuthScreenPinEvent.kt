package ru.dortavo.utils.metrica.events

import ru.dortavo.components.utils.metrica.Event

/**
 * Singleton event for the sign-in screen going on to the PIN code, sent under the screen title.
 */
object AuthScreenPinEvent : Event.CustomEvent("Экран 'Авторизация'", "Вход по ПИН-коду")
