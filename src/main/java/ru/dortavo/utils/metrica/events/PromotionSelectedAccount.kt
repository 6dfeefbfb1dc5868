package ru.dortavo.utils.metrica.events

import ru.dortavo.components.utils.metrica.Event

/**
 * Event for a promotion opened from the promotions screen; the promotion id is its attribute.
 */
class PromotionSelectedAccount(id: String) : Event.CustomEvent("Экран 'Акции'", "Акция", id)
