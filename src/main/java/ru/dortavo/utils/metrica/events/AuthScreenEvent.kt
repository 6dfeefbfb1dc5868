package ru.dortavo.utils.metrica.events

import ru.dortavo.components.utils.metrica.Event

/**
 * Singleton open-screen event; the quoted label identifies the sign-in screen.
 */
object AuthScreenEvent : Event.OpenScreenEvent("Экран 'Авторизация'")
