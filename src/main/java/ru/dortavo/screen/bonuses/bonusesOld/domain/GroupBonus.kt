/*
 * Named group of BonusShortInfo items with a display order value. Equality and hashing cover
 * title, order and the bonus list, so two groups are equal only when their bonuses are equal
 * element by element.
 */
package ru.dortavo.screen.bonuses.bonusesOld.domain

class GroupBonus {

    /**
     * Наименование группы
     */
    val title: String = ""

    /**
     * Устанавливает последовательность отображение
     */
    val order: Int = 0

    /**
     * Список бонусов
     */
    val bonuses: List<BonusShortInfo> = emptyList()

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + order
        result = 31 * result + bonuses.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GroupBonus) return false

        if (this.title != other.title) return false
        if (this.order != other.order) return false
        // List equality is order-sensitive: the same bonuses in a different order make the groups
        // unequal.
        if (this.bonuses != other.bonuses) return false

        return true
    }

    override fun toString(): String {
        return "GroupBonus(title=$title, order=$order, bonuses=$bonuses)"
    }


}
