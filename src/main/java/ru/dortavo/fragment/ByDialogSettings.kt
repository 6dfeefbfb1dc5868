/*
 * Supplies the dialog styling and binding used by BaseBYFragment's default dialogs: theme and
 * style resources, a default title and description, the cancel text, and a layout whose two text
 * views bindView fills.
 */
package ru.dortavo.fragment

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import by.mts.client.R
import ru.dortavo.components.fragment.dialogs.data.AlertDialogSettings
import ru.dortavo.components.fragment.dialogs.data.DialogMsg
import ru.dortavo.components.fragment.dialogs.data.IDialogMsg

object ByDialogSettings : AlertDialogSettings {

    override val appTheme: Int
        get() = R.style.CustomDesignScreen

    override val dialogStyleRes: Int
        get() = R.style.AlertDialog

    override val defaultTextData: IDialogMsg = DialogMsg(
        R.string.alert_dialog_title,
        R.string.alert_dialog_description
    )

    override val defaultNegativeButtonTextRes: Int
        get() = R.string.cancel_btn_text

    override val layout: Int
        get() = R.layout.alert_dialog_message

    /**
     * The getter returns a new lambda on each read. A blank title or description hides its view,
     * so an empty title leaves only the description visible.
     */
    override val bindView: (View, CharSequence, CharSequence) -> Unit
        get() = { view, title, description ->
            val alertDialogTitle = view.findViewById<AppCompatTextView>(R.id.alert_dialog_title)
            val alertDialogDescription =
                view.findViewById<AppCompatTextView>(R.id.alert_dialog_discription)
            alertDialogTitle.text = title
            alertDialogDescription.text = description
            alertDialogTitle.visibility = if (title.isNotBlank()) View.VISIBLE else View.GONE
            alertDialogDescription.visibility = if (description.isNotBlank()) View.VISIBLE else View.GONE
        }

}
