/*
 * Stores a PriceService list as a Gson JSON array string. Before writing, each element is copied
 * with itemIcon set to null, so icons always read back as null and the caller's list is left
 * unchanged.
 */
package ru.dortavo.data.converter

import com.google.gson.Gson

import io.objectbox.converter.PropertyConverter

import ru.dortavo.data.PriceService

class ServiceConverter : PropertyConverter<List<PriceService>, String> {
	override fun convertToEntityProperty(value: String): List<PriceService> {
		return Gson().fromJson(value, Array<PriceService>::class.java).toList()
	}

	override fun convertToDatabaseValue(list: List<PriceService>): String {
		// icon URLs are not stored
		val listWithoutUrl = list.map { pr -> pr.copy(itemIcon = null) }
		return Gson().toJson(listWithoutUrl)
	}

}
