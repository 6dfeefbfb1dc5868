package ru.dortavo.components.fragment.dialogs.data

/**
 * String resources of a dialog's title and description; null leaves that text empty.
 */
interface IDialogMsg {
    val titleRes: Int?
    val descriptionRes: Int?
}
