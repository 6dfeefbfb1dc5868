/*
 * Holds a titled, ordered group of tariffs as read from JSON, with equality and hashing over the
 * title, the order and the list.
 */
package ru.dortavo.screen.tariffs.domain

class GroupTariff {

     val title: String? = null

     val order: Int = 0
      val tariffs: List<BackTariff>? = null

    /**
     * List equality defers to each BackTariff, so two groups match only when their tariffs match
     * element by element in the same order.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is GroupTariff) return false

        val that = o as GroupTariff?

        return if (if (title != null) title != that!!.title else that!!.title != null) false else order == that!!.order && if (tariffs != null) tariffs == that.tariffs else that.tariffs == null

    }

    override fun hashCode(): Int {
        var result = if (title != null) title!!.hashCode() else 0
        result = 31 * result + order
        result = 31 * result + (tariffs?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GroupTariff(title=$title, order=$order, tariffs=$tariffs)"
    }
}
