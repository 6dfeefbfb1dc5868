/*
 * Stores a PriceBonus list as one Gson JSON array string. A null column reads back as an empty
 * list rather than null.
 */
package ru.dortavo.data.converter

import com.google.gson.Gson

import io.objectbox.converter.PropertyConverter

import ru.dortavo.data.PriceBonus

class BonusPriceConverter : PropertyConverter<List<PriceBonus>?, String?> {

	val gson = Gson()

	override fun convertToEntityProperty(value: String?): List<PriceBonus>? {
		return when (value) {
			null -> ArrayList()
			else -> gson.fromJson(value, Array<PriceBonus>::class.java).toList()
		}
	}

	override fun convertToDatabaseValue(list: List<PriceBonus>?): String? {
		return gson.toJson(list)
	}

}
