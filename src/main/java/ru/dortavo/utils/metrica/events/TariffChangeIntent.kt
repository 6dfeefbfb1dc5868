package ru.dortavo.utils.metrica.events

import ru.dortavo.components.utils.metrica.Event

/**
 * Event for a requested tariff change; the tariff name is its attribute.
 */
class TariffChangeIntent(tariffName: String) : Event.CustomEvent("Смена тарифа", "Запрос", tariffName)
