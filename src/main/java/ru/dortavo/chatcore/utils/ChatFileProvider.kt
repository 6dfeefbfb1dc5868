/*
 * Turns a Uri picked by the user into a ChatFile.Upload backed by a private copy in the app cache.
 * provideUploadFile resolves a MIME type and extension, streams the content into a temp file
 * through writeFully, then takes the display name from the content provider when it returns a row.
 * If no type, stream or extension can be found, the result is null, and a copy already made on
 * those paths is deleted.
 */
package ru.dortavo.chatcore.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import android.provider.OpenableColumns
import android.util.Log
import android.webkit.MimeTypeMap
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.URLConnection
import ru.dortavo.chatcore.data.ChatFile

object ChatFileProvider {

    @SuppressLint("Range")
    fun provideUploadFile(activity: Activity, uri: Uri): ChatFile.Upload? {
        val scheme = uri.scheme
        // content: Uris ask the resolver for the type, and file: Uris guess it from the last path
        // segment's name. Any other scheme, or a type that cannot be found, ends the call with
        // null before anything is copied.
        val mimeType: String = when (scheme) {
            ContentResolver.SCHEME_CONTENT -> {
                val cr = activity.contentResolver
                cr.getType(uri)
            }
            ContentResolver.SCHEME_FILE -> {
                val fileNameMap = URLConnection.getFileNameMap()
                fileNameMap.getContentTypeFor(uri.lastPathSegment)
            }
            else -> null
        } ?: return null
        val fileExtension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
        // Fallback name: for example, segment 1234 with image/jpeg gives 1234.jpg. The provider's
        // display name replaces it below when the query returns a row.
        var name = uri.lastPathSegment + "." + fileExtension
        var file: File? = null
        try {
            //копируем выбранный файл во временный файл в кэше приложения
            val inputStream = activity.contentResolver.openInputStream(uri) ?: return null
            file = File.createTempFile(
                "webim",
                fileExtension,
                activity.cacheDir
            )
            writeFully(file, inputStream)
            var cursor: Cursor? = activity.contentResolver.query(uri, null, null, null, null)
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    name = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                    cursor.close()
                    cursor = null
                }
            } finally {
                cursor?.close()
            }
            // A type with no known extension is still copied first. The copy is then removed and
            // null is returned.
            if (fileExtension == null && !file.delete()) {
                Log.w("WEBIM", "failed to deleted file " + file.name)
            }
            return if (fileExtension != null) ChatFile.Upload(
                name,
                mimeType,
                file
            ) else null
        } catch (e: IOException) {
            Log.e("WEBIM", "failed to copy selected file", e)
            if (file != null && !file.delete()) {
                Log.w("WEBIM", "failed to deleted file " + file.name)
            }
        }
        return null
    }

    @Throws(IOException::class)
    private fun writeFully(dst: File, inputStream: InputStream) {
        // Copies in 4 KB chunks until read reports -1. Both streams are closed on success and on
        // failure, so the caller must not reuse inputStream. The error is rethrown so
        // provideUploadFile can delete the partial copy.
        val buffer = ByteArray(4096)
        var out: OutputStream? = null
        try {
            out = FileOutputStream(dst)
            while (true) {
                val len = inputStream.read(buffer)
                if (len == -1) {
                    break
                }
                out.write(buffer, 0, len)
            }
            inputStream.close()
            out.close()
        } catch (e: Throwable) {
            inputStream.close()
            out?.close()
            throw e
        }
    }
}
