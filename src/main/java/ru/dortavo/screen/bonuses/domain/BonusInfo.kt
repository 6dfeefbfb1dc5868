/*
 * Stores bonus program membership and a bonus count as an ObjectBox entity. An iid of 0 marks an
 * object not yet put, and ObjectBox assigns the id on put. Both values come from the constructor
 * or from setFields reading a DatasetRow. Equality and hashing use iid plus both values.
 */
package ru.dortavo.screen.bonuses.domain

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

import ru.dortavo.configuration.proto.DatasetRow
import ru.dortavo.data.BaseModel

@Entity
class BonusInfo(@Id var iid: Long = 0, bonusProgramMember: Int? = null, bonusesCount: Int? = null) : BaseModel() {

    var bonusProgramMember: Int? = bonusProgramMember
        private set

    var bonusesCount: Int? = bonusesCount
        private set

    /**
     * Columns 0 and 1 are parsed with toInt, so an empty or non-numeric column throws
     * NumberFormatException.
     */
    override fun setFields(pDatasetRow: DatasetRow) {
        super.setFields(pDatasetRow)
        with(pDatasetRow) {
            bonusProgramMember = getFields(0).toInt()
            bonusesCount = getFields(1).toInt()
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BonusInfo) return false

        if (iid != other.iid) return false
        if (bonusProgramMember != other.bonusProgramMember) return false
        if (bonusesCount != other.bonusesCount) return false

        return true
    }

    /**
     * For example, iid 0, member 1 and count 5 give 0, then 31*0+1=1, then 31*1+5=36.
     */
    override fun hashCode(): Int {
        var result = iid.hashCode()
        result = 31 * result + (bonusProgramMember?.hashCode() ?: 0)
        result = 31 * result + (bonusesCount?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BonusInfo(iid=$iid, bonusProgramMember=$bonusProgramMember, bonusesCount=$bonusesCount)"
    }
}
