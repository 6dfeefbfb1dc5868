/*
 * Converts a Bitmap property to PNG bytes for storage and back, mapping null to null in both
 * directions.
 */
package ru.dortavo.data.converter

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import io.objectbox.converter.PropertyConverter

import java.io.ByteArrayOutputStream

/**
 * Stores a Bitmap as PNG bytes and decodes it back when read.
 */
class BitmapConverter : PropertyConverter<Bitmap?, ByteArray?> {

	override fun convertToEntityProperty(databaseValue: ByteArray?): Bitmap? {
		// Bytes that BitmapFactory cannot decode give null, not an exception.
		return databaseValue?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
	}

	override fun convertToDatabaseValue(entityProperty: Bitmap?): ByteArray? {
		val bitmap = entityProperty ?: return null
		val stream = ByteArrayOutputStream()
		// PNG is lossless, so the quality value of 100 is ignored.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
		return stream.toByteArray()
	}

}
