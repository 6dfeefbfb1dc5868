package ru.dortavo.utils.metrica.events

import ru.dortavo.components.utils.metrica.Event

/**
 * Event for a tariff change that timed out; the tariff name is its attribute.
 */
class TariffChangeTimeout(tariffName: String) : Event.CustomEvent("Смена тарифа", "Таймаут", tariffName)
