package ru.dortavo.utils.metrica.events

import ru.dortavo.components.utils.metrica.Event

/**
 * Singleton open-screen event; the quoted label identifies the home screen.
 */
object HomeScreenOpenEvent : Event.OpenScreenEvent("Экран 'Главная'")
