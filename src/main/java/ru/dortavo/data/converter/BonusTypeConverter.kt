/*
 * Maps BonusType to the stored strings "0", "1" and "2" and back. Any unrecognised stored string
 * reads as NONE, so that value's original meaning is lost.
 */
package ru.dortavo.data.converter

import io.objectbox.converter.PropertyConverter

import ru.dortavo.data.BonusType

class BonusTypeConverter : PropertyConverter<BonusType, String> {


	override fun convertToEntityProperty(databaseValue: String): BonusType {
		return when (databaseValue){
			"0" -> BonusType.NONE
			"1" -> BonusType.MINUTES
			"2" -> BonusType.TRAFFIC
			else -> BonusType.NONE
		}
	}

	override fun convertToDatabaseValue(entityProperty: BonusType): String {

		return when (entityProperty){
			BonusType.NONE -> "0"
			BonusType.MINUTES -> "1"
			BonusType.TRAFFIC -> "2"
		}

	}

}
