/*
 * Holds a tariff's descriptive fields and price rows, with equals, hashCode and toString written
 * out over all seven properties.
 */
package ru.dortavo.data

class Tariff(
    val id: Int,
    val title: String,
    val desc: String,
    val group: String,
    val params: List<PriceService>,
    val mine: Boolean = false,
    var iid: Int = 0
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Tariff) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (desc != other.desc) return false
        if (group != other.group) return false
        // Lists compare element by element using PriceService's data-class equals, which includes
        // the Drawable icon.
        if (params != other.params) return false
        if (mine != other.mine) return false
        // iid is mutable and takes part in both equals and hashCode. Changing it while the tariff
        // sits in a HashSet or serves as a map key makes it unfindable there.
        if (iid != other.iid) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same fields that equals compares, multiplying by 31 at each step, so equal
        // tariffs always get equal hashes.
        var result = id
        result = 31 * result + title.hashCode()
        result = 31 * result + desc.hashCode()
        result = 31 * result + group.hashCode()
        result = 31 * result + params.hashCode()
        result = 31 * result + (if (mine) 1 else 0)
        result = 31 * result + iid.hashCode()
        return result
    }

    override fun toString(): String {
        return "Tariff(id=$id, title=$title, desc=$desc, group=$group," +
                " params=$params, mine=$mine, iid=$iid)"
    }
}
