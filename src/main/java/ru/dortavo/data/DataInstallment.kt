/*
 * Holds one installment record (account, debt, payment amount, payment date and end date) as an
 * ObjectBox entity whose fields are read-only from outside. A record is built from a dataset row
 * by column position. equals, hashCode and toString all use the five fields plus the iid key.
 * Values stay as raw strings with no parsing.
 */
package ru.dortavo.data

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import ru.dortavo.configuration.proto.DatasetRow

@Entity
class DataInstallment constructor(
        @Id var iid: Long=0,
        account: String? = null,
        debt: String? = null,
        pay: String? = null,
        pay_date: String? = null,
        end_date: String? = null): BaseModel() {
    var account: String? = account
        private set
    var debt: String? = debt
        private set
    var pay: String? = pay
        private set
    var pay_date: String? = pay_date
        private set
    var end_date: String? = end_date
        private set

    /**
     * Reads columns 0 to 4 in field order; iid stays 0 until the store assigns one.
     */
    constructor(pRow: DatasetRow): this() {
        this.account = pRow.getFields(0)
        this.debt = pRow.getFields(1)
        this.pay = pRow.getFields(2)
        this.pay_date = pRow.getFields(3)
        this.end_date = pRow.getFields(4)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DataInstallment) return false
        // Because iid is compared, two records with identical data but different stored ids are
        // not equal.
        return (iid == other.iid &&
                account == other.account &&
                debt == other.debt &&
                pay == other.pay &&
                pay_date == other.pay_date &&
                end_date == other.end_date)
    }

    override fun hashCode(): Int {
        var result = iid?.hashCode()?: 0
        result = 31 * result + (account?.hashCode() ?: 0)
        result = 31 * result + (debt?.hashCode() ?: 0)
        result = 31 * result + (pay?.hashCode() ?: 0)
        result = 31 * result + (pay_date?.hashCode() ?: 0)
        result = 31 * result + (end_date?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DataInstallment(" +
                "iid=$iid, " +
                "account=$account, " +
                "debt=$debt, " +
                "pay=$pay, " +
                "pay_date=$pay_date, " +
                "end_date=$end_date)"
    }

    companion object
    {
        // Fixed dataset id kept with this type; nothing in the class reads it.
        const val DATASET_ID = 76L
    }
}
