/*
 * Converts any Drawable property to PNG bytes and reads the bytes back as a BitmapDrawable, with
 * null mapping to null. A Drawable that is not already a BitmapDrawable is first drawn into a
 * bitmap.
 */
package ru.dortavo.data.converter

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import io.objectbox.converter.PropertyConverter

import java.io.ByteArrayOutputStream

/**
 * Stores a Drawable as PNG bytes (drawn into a bitmap unless it already is one) and reads it back
 * as a BitmapDrawable.
 */
class BitmapDrawableConverter : PropertyConverter<Drawable?, ByteArray?> {

	override fun convertToEntityProperty(databaseValue: ByteArray?): Drawable? {
		val bitmap = databaseValue?.let { BitmapFactory.decodeByteArray(it, 0, it.size) } ?: return null
		return BitmapDrawable(Resources.getSystem(), bitmap)
	}

	override fun convertToDatabaseValue(entityProperty: Drawable?): ByteArray? {
		val drawable = entityProperty ?: return null
		// A drawable with no intrinsic size reports -1, and createBitmap rejects sizes below 1, so
		// a ColorDrawable, for example, becomes a 1x1 bitmap.
		val bitmap = (drawable as? BitmapDrawable)?.bitmap ?: Bitmap.createBitmap(
			drawable.intrinsicWidth.coerceAtLeast(1),
			drawable.intrinsicHeight.coerceAtLeast(1),
			Bitmap.Config.ARGB_8888
		).also { drawn ->
			val canvas = Canvas(drawn)
			// The bounds are saved and restored around the draw, so the drawable keeps its
			// placement wherever it is shown.
			val bounds = drawable.copyBounds()
			drawable.setBounds(0, 0, canvas.width, canvas.height)
			drawable.draw(canvas)
			drawable.bounds = bounds
		}
		val stream = ByteArrayOutputStream()
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
		return stream.toByteArray()
	}

}
