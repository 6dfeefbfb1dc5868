/*
 * Writes and reads PNG bitmaps in a folder that InternalFoldersProvider resolves from the
 * receiver's path. The receiver's name is used as the file name inside that folder.
 */
package ru.dortavo.components.utils.file

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream

fun File.saveBitmapToLocalFile(folderProvider: InternalFoldersProvider, image: Bitmap): Boolean {
    // A null folder ends the save with false before any file is opened.
    val folder = folderProvider.getFolderByPath(path) ?: return false
    val fileStream = FileOutputStream(File(folder, name))
    fileStream.use { stream ->
        return try {
            // PNG is lossless, so the quality value of 100 is ignored.
            image.compress(Bitmap.CompressFormat.PNG, 100, stream)
            true
        } catch (e: Exception) {
            Log.e("FileUtil", "", e)
            false
        }
    }
}

fun File.loadBitmapFromLocalFile(folderProvider: InternalFoldersProvider): Bitmap? {
    val folder = try {
        // A FileNotFoundException from the provider is logged, and the load returns null.
        folderProvider.getFolderByPath(path) ?: return null
    } catch (e: FileNotFoundException) {
        Log.e("FileUtil", "", e)
        return null
    }
    return try {
        val inputStream = FileInputStream(File(folder, name))
        inputStream.use { BitmapFactory.decodeStream(it) }
    } catch (e: FileNotFoundException) {
        Log.e("FileUtil", "", e)
        null
    } catch (e: Exception) {
        null
    }
}
