/*
 * Describes a chat attachment that is either waiting to upload from a local file or available for
 * download, with checks for a copy in public Downloads.
 */
package ru.dortavo.chatcore.data

import android.os.Environment
import java.io.File

sealed class ChatFile(val fileName: String, val mime: String) {
    class Upload(fileName: String, mime: String, val file: File) : ChatFile(fileName, mime)
    class Download(
        fileName: String,
        mime: String,
        val url: String,
        val thumb: String? = null,
        val size: Long?,
        var isLoading: Boolean = false,
        var isComplete: Boolean = false
    ) : ChatFile(fileName, mime) {

        val isExists: Boolean get() = localFile?.let { it.length() == size } ?: false

        val localFile: File? get() = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)?.let { dir ->
            File(dir.absolutePath + "/" + fileName).takeIf {
                // Keeps the file only if its resolved path lies inside Downloads, so a name like
                // ../x gives null.
                it.canonicalPath.startsWith(dir.canonicalPath + File.separator)
            }
        }
    }
}
