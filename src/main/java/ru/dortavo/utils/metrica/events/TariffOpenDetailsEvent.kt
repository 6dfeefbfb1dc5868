package ru.dortavo.utils.metrica.events

import ru.dortavo.components.utils.metrica.Event

/**
 * Event for a tariff opened from the tariffs screen; the tariff name is its attribute.
 */
class TariffOpenDetailsEvent(tariffName: String) : Event.CustomEvent("Экран 'Тарифы'", "Тариф", tariffName)
