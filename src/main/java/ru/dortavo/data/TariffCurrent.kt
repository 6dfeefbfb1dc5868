/*
 * ObjectBox entity holding one tariff's display values (price, internet, time, SMS and visibility
 * flags) as nullable strings. It is filled either through the constructor, whose plain parameters
 * are copied into the properties by init, or by setFields, which lets the base class read the row
 * first and then takes nineteen values by fixed position. Outside code can only read these
 * properties, apart from iid. equals, hashCode and toString all use iid plus the same nineteen
 * strings.
 */
package ru.dortavo.data

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

import ru.dortavo.configuration.proto.DatasetRow

/**
 * iid defaults to 0, which ObjectBox reads as "not yet stored" and replaces with a new id on put.
 * The other constructor parameters are not properties; they exist only so init can copy them.
 */
@Entity
class TariffCurrent(@Id var iid: Long = 0
										, title: String? = null
										, description: String? = null
										, priceIcon: String? = null
										, priceSum: String? = null
										, priceUnit: String? = null
										, internetIcon: String? = null
										, internetCount: String? = null
										, internetUnit: String? = null
										, timeIcon: String? = null
										, timeCount: String? = null
										, timeUnit: String? = null
										, smsIcon: String? = null
										, smsCount: String? = null
										, smsUnit: String? = null
										, priceVisible: String? = null
										, internetVisible: String? = null
										, timeVisible: String? = null
										, smsVisible: String? = null
										, tariffId: String? = null
) : BaseModel() {

	/**
	 * A private setter means values change only inside this class, through init or setFields.
	 */
	var title: String? = null
		private set
	var description: String? = null
		private set
	var priceIcon: String? = null
		private set
	var priceSum: String? = null
		private set
	var priceUnit: String? = null
		private set
	var internetIcon: String? = null
		private set
	var internetCount: String? = null
		private set
	var internetUnit: String? = null
		private set
	var timeIcon: String? = null
		private set
	var timeCount: String? = null
		private set
	var timeUnit: String? = null
		private set
	var smsIcon: String? = null
		private set
	var smsCount: String? = null
		private set
	var smsUnit: String? = null
		private set
	var priceVisible: String? = null
		private set
	var internetVisible: String? = null
		private set
	var timeVisible: String? = null
		private set
	var smsVisible: String? = null
		private set
	var tariffId: String? = null
		private set

	/**
	 * Property initializers and init blocks run in the order they appear. The properties above are
	 * first set to null, and this block then overwrites them with the constructor arguments. If it
	 * were moved above the declarations, the nulls would win.
	 */
	init {
		this.title = title
		this.description = description
		this.priceIcon = priceIcon
		this.priceSum = priceSum
		this.priceUnit = priceUnit
		this.internetIcon = internetIcon
		this.internetCount = internetCount
		this.internetUnit = internetUnit
		this.timeIcon = timeIcon
		this.timeCount = timeCount
		this.timeUnit = timeUnit
		this.smsIcon = smsIcon
		this.smsCount = smsCount
		this.smsUnit = smsUnit
		this.priceVisible = priceVisible
		this.internetVisible = internetVisible
		this.timeVisible = timeVisible
		this.smsVisible = smsVisible
		this.tariffId = tariffId
	}

	/**
	 * Field order is positional. Index 3 goes to priceSum, so a row whose field 3 is "300" gives
	 * priceSum "300". Inserting or reordering a column in the row shifts every later value, so
	 * this mapping and the row layout must change together. super runs first so the base class
	 * reads the row before these nineteen values are set.
	 */
	override fun setFields(pDatasetRow: DatasetRow) {
		super.setFields(pDatasetRow)
		this.title = pDatasetRow.getFields(0)
		this.description = pDatasetRow.getFields(1)
		this.priceIcon = pDatasetRow.getFields(2)
		this.priceSum = pDatasetRow.getFields(3)
		this.priceUnit = pDatasetRow.getFields(4)
		this.internetIcon = pDatasetRow.getFields(5)
		this.internetCount = pDatasetRow.getFields(6)
		this.internetUnit = pDatasetRow.getFields(7)
		this.timeIcon = pDatasetRow.getFields(8)
		this.timeCount = pDatasetRow.getFields(9)
		this.timeUnit = pDatasetRow.getFields(10)
		this.smsIcon = pDatasetRow.getFields(11)
		this.smsCount = pDatasetRow.getFields(12)
		this.smsUnit = pDatasetRow.getFields(13)
		this.priceVisible = pDatasetRow.getFields(14)
		this.internetVisible = pDatasetRow.getFields(15)
		this.timeVisible = pDatasetRow.getFields(16)
		this.smsVisible = pDatasetRow.getFields(17)
		this.tariffId = pDatasetRow.getFields(18)

	}

	/**
	 * Equality needs the same iid and every string equal, with null equal only to null. Two
	 * tariffs with identical content but different ids are unequal. Fields kept in BaseModel are
	 * not compared.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is TariffCurrent) return false
		return  iid == other.iid &&
						title == other.title &&
						description == other.description &&
						priceIcon == other.priceIcon &&
						priceSum == other.priceSum &&
						priceUnit == other.priceUnit &&
						internetIcon == other.internetIcon &&
						internetCount == other.internetCount &&
						internetUnit == other.internetUnit &&
						timeIcon == other.timeIcon &&
						timeCount == other.timeCount &&
						timeUnit == other.timeUnit &&
						smsIcon == other.smsIcon &&
						smsCount == other.smsCount &&
						smsUnit == other.smsUnit &&
						priceVisible == other.priceVisible &&
						internetVisible == other.internetVisible &&
						timeVisible == other.timeVisible &&
						smsVisible == other.smsVisible &&
						tariffId == other.tariffId
	}

	/**
	 * Uses a 31-multiplier fold over the same fields as equals, so equal objects hash alike. A
	 * null field adds 0; for example, iid 0 with every field null gives 0.
	 */
	override fun hashCode(): Int {
		var result = iid.hashCode()
		result = 31 * result + (title?.hashCode() ?: 0)
		result = 31 * result + (description?.hashCode() ?: 0)
		result = 31 * result + (priceIcon?.hashCode() ?: 0)
		result = 31 * result + (priceSum?.hashCode() ?: 0)
		result = 31 * result + (priceUnit?.hashCode() ?: 0)
		result = 31 * result + (internetIcon?.hashCode() ?: 0)
		result = 31 * result + (internetCount?.hashCode() ?: 0)
		result = 31 * result + (internetUnit?.hashCode() ?: 0)
		result = 31 * result + (timeIcon?.hashCode() ?: 0)
		result = 31 * result + (timeCount?.hashCode() ?: 0)
		result = 31 * result + (timeUnit?.hashCode() ?: 0)
		result = 31 * result + (smsIcon?.hashCode() ?: 0)
		result = 31 * result + (smsCount?.hashCode() ?: 0)
		result = 31 * result + (smsUnit?.hashCode() ?: 0)
		result = 31 * result + (priceVisible?.hashCode() ?: 0)
		result = 31 * result + (internetVisible?.hashCode() ?: 0)
		result = 31 * result + (timeVisible?.hashCode() ?: 0)
		result = 31 * result + (smsVisible?.hashCode() ?: 0)
		result = 31 * result + (tariffId?.hashCode() ?: 0)
		return result
	}

	/**
	 * Null fields print as the text "null".
	 */
	override fun toString(): String {
		return "TariffCurrent(iid=$iid, title=$title, description=$description, priceIcon=$priceIcon, priceSum=$priceSum, priceUnit=$priceUnit, internetIcon=$internetIcon, internetCount=$internetCount, internetUnit=$internetUnit, timeIcon=$timeIcon, timeCount=$timeCount, timeUnit=$timeUnit, smsIcon=$smsIcon, smsCount=$smsCount, smsUnit=$smsUnit, priceVisible=$priceVisible, internetVisible=$internetVisible, timeVisible=$timeVisible, smsVisible=$smsVisible, tariffId=$tariffId)"
	}
}
