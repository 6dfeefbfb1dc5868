package ru.dortavo.components.utils.file

import java.io.File

/**
 * Gives the app-private folder for a path, or null when there is none.
 */
interface InternalFoldersProvider {
    fun getFolderByPath(path: String): File?
}
