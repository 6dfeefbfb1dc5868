/*
 * Carries one service as used on screen: identifiers and texts, a group, a round-button flag, a
 * reassignable ServiceStatus, a paid flag and a mutable list of PriceService entries. equals and
 * hashCode are value-based over all nine properties, including state and params. Changing either
 * of those after the object is stored in a hash-based set or map therefore changes its hash.
 */
package ru.dortavo.screen.services.models

import ru.dortavo.data.model.PriceService
import ru.dortavo.screen.services.ServiceStatus

class Service(
    val id: String,
    val title: String,
    val desc: String,
    val code: String,
    val group: String,
    val hasRoundButtonType: Boolean,
    var state: ServiceStatus,
    val paid: Boolean,
    val params : MutableList<PriceService>
) {
    /**
     * Leaves out params, so two instances that print the same can still be unequal.
     */
    override fun toString(): String = "Service($id,$title, $desc, $code, $group, $hasRoundButtonType, $state, $paid)"

    @Suppress("DuplicatedCode")
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Service) return false
        if (id != other.id) return false
        if (title != other.title) return false
        if (desc != other.desc) return false
        if (code != other.code) return false
        if (group != other.group) return false
        if (hasRoundButtonType != other.hasRoundButtonType) return false
        if (state != other.state) return false
        if (paid != other.paid) return false
        // List equality compares element by element in order, relying on PriceService's own
        // equals.
        if (params != other.params) return false

        return true
    }

    @Suppress("DuplicatedCode")
    override fun hashCode(): Int {
        // Combines the same properties as equals, in the same order, with multiplier 31; the
        // boolean flags contribute 1 or 0.
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + desc.hashCode()
        result = 31 * result + code.hashCode()
        result = 31 * result + group.hashCode()
        result = 31 * result + (if (hasRoundButtonType) 1 else 0)
        result = 31 * result + state.hashCode()
        result = 31 * result + (if (paid) 1 else 0)
        result = 31 * result + params.hashCode()
        return result
    }
}
