package ru.dortavo.components.fragment.dialogs.data

/**
 * Either resource stays null when that text is not set.
 */
class DialogMsg(
    private val titleRes: Int? = null,
    private val descriptionRes: Int? = null,
): IDialogMsg {

    override fun getTitleRes(): Int? {
        return titleRes
    }

    override fun getDescriptionRes(): Int? {
        return descriptionRes
    }
}
