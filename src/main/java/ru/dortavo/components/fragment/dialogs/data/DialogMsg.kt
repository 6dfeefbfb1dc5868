/*
 * Optional title and description resource ids, both null unless given.
 */
package ru.dortavo.components.fragment.dialogs.data

class DialogMsg(
    override val titleRes: Int? = null,
    override val descriptionRes: Int? = null,
): IDialogMsg
