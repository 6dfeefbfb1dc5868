/*
 * Lets Retrofit decode response bodies straight into Bitmap objects; for any other target type the
 * factory returns null, so Retrofit tries its next converter.
 */
package ru.dortavo.components.network.websocket.converters

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

class BitmapConverterFactory : Converter.Factory() {
    companion object {
        fun create() = BitmapConverterFactory()
    }

    override fun responseBodyConverter(
        type: Type?,
        annotations: Array<out Annotation>?,
        retrofit: Retrofit?
    ): Converter<ResponseBody, Bitmap>? = if (type == Bitmap::class.java) Converter<ResponseBody, Bitmap> {
        // use closes the body once decoding finishes, even if decoding throws.
        it.use { body -> BitmapFactory.decodeStream(body.byteStream()) }
    } else null
}
