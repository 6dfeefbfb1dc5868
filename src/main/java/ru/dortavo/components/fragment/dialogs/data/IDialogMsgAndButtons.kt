package ru.dortavo.components.fragment.dialogs.data

/**
 * A dialog message that also names its button texts; null keeps the default text of that button.
 */
interface IDialogMsgAndButtons : IDialogMsg {
    val positiveButtonRes: Int?
    val negativeButtonRes: Int?
}
