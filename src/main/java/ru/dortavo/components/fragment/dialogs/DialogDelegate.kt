/*
 * Contract for alert dialogs: init sets context and settings before showDialog, release closes the
 * dialog, and showDialog needs only title, description and a positive button.
 */
package ru.dortavo.components.fragment.dialogs

import android.content.Context
import android.view.View
import ru.dortavo.components.fragment.dialogs.data.AlertDialogSettings
import ru.dortavo.components.fragment.dialogs.data.ButtonData

interface DialogDelegate {
    fun init(context: Context, settings: AlertDialogSettings)
    fun release()
    fun showDialog(
        title: CharSequence,
        description: CharSequence,
        buttonPositive: ButtonData,
        data: ButtonData? = null,
        view: View? = null,
        integer: Int? = null
    )
}
