/*
 * Reports an upload's outcome keyed by id, either success or an error with its cause.
 */
package ru.dortavo.chatcore.data

sealed class FileUploadStatus(val id: Int) {
    class Progress protected constructor() : FileUploadStatus(0) {
        val bytes: Long = 0L
    }

    class Success(id: Int) : FileUploadStatus(id)
    class Error(id: Int, val type: UploadErrorType) : FileUploadStatus(id)
}
