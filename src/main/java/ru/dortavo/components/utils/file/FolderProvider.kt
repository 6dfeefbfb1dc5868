/*
 * Maps a name to an app-private directory through Context.getDir, which creates the directory when
 * it is missing.
 */
package ru.dortavo.components.utils.file

import android.content.Context
import android.content.ContextWrapper
import java.io.File

class FolderProvider(
    private val c: Context
) : InternalFoldersProvider {
    override fun getFolderByPath(path: String): File {
        return ContextWrapper(c).getDir(path, Context.MODE_PRIVATE)
    }
}
