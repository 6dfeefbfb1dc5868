package ru.dortavo.utils.metrica.events

import ru.dortavo.components.utils.metrica.Event

/**
 * Event for a completed tariff change; the tariff name is its attribute.
 */
class TariffChanged(tariffName: String) : Event.CustomEvent("Смена тарифа", "Успешно", tariffName)
