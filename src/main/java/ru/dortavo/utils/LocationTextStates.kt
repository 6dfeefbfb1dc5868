/*
 * Supplies the string resources shown around location permission handling for two screens. Each
 * enum constant implements LocationState by returning a fixed explanation text, an explanation
 * title, and texts for full and partial access.
 */
package ru.dortavo.utils

import by.mts.client.R
import ru.dortavo.components.utils.location.LocationState

enum class LocationTextStates: LocationState {
    MapCenters() {
        override val explanationTextId: Int
            get() = R.string.permission_location_denied_explanation

        // Both constants return the same denied-explanation title, even though the property allows
        // null.
        override val explanationTitleId: Int?
            get() = R.string.permission_location_denied_explanation_title

        override val fullAccessTextId: Int
            get() = R.string.contacts_center_full_access

        override val partAccessTextId: Int
            get() = R.string.contacts_center_part_access
    },

    /**
     * Mirrors MapCenters, but uses speed-test specific explanation and access texts.
     */
    SpeedTest() {
        override val explanationTextId: Int
            get() = R.string.permission_speed_test_location_denied_explanation

        override val explanationTitleId: Int?
            get() = R.string.permission_location_denied_explanation_title

        override val fullAccessTextId: Int
            get() = R.string.speed_test_full_access

        override val partAccessTextId: Int
            get() = R.string.speed_test_part_access
    }
}
