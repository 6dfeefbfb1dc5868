package ru.dortavo.components.utils.location

/**
 * String resources a feature shows about location access: why it is needed (with an optional
 * title) and what full or partial access gives.
 */
interface LocationState {
    val explanationTextId: Int
    val explanationTitleId: Int?
    val fullAccessTextId: Int
    val partAccessTextId: Int
}
