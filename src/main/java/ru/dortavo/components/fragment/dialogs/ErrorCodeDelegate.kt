package ru.dortavo.components.fragment.dialogs

import ru.dortavo.components.fragment.dialogs.data.IDialogMsg

/**
 * Maps a numeric error code to the title and description of the dialog that reports it.
 */
interface ErrorCodeDelegate {
    fun errorCodeToDialogMessage(code: Int): IDialogMsg
}
