/*
 * Shows a non-cancelable alert built around one content view that init inflates and every
 * showDialog reuses, so init must run first or the lateinit fields throw. Each showDialog replaces
 * the dialog with a fresh one, binds title and description into the shared view through the
 * settings, adds the positive button and an optional negative one, then shows it.
 */
package ru.dortavo.components.fragment.dialogs

import android.content.Context
import android.content.DialogInterface
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import ru.dortavo.components.fragment.dialogs.data.AlertDialogSettings
import ru.dortavo.components.fragment.dialogs.data.ButtonData

class AlertDialogDelegate : DialogDelegate {
    private var alertDialog: AlertDialog? = null
    private lateinit var ctx: Context
    private lateinit var settings: AlertDialogSettings
    private lateinit var alertView: View


    override fun init(context: Context, settings: AlertDialogSettings) {
        this.settings = settings
        ctx = context

        val theme = settings.appTheme
        // Inflating with a null parent leaves the view free to be set on each new dialog, and the
        // theme wrapper applies appTheme to the layout.
        alertView = LayoutInflater.from(ContextThemeWrapper(ctx, theme)).inflate(settings.layout, null)
    }

    override fun release() {
        alertDialog?.dismiss()
        alertDialog = null
    }

    override fun showDialog(
        title: CharSequence,
        description: CharSequence,
        buttonPositive: ButtonData,
        data: ButtonData?,
        view: View?,
        integer: Int?
    ) {
        // Dismissing first keeps at most one dialog from this delegate on screen before the field
        // is replaced.
        if (alertDialog?.isShowing == true) {
            alertDialog?.dismiss()
        }

        val builder = AlertDialog.Builder(ctx, settings.dialogStyleRes)

        alertDialog = builder.setView(alertView).create()

        // если вдруг алерт уже используется, то после release сбрасываем parentView и добавляем вновь
        alertView.parent?.let {
            (it as ViewGroup).removeView(alertView)
            alertDialog?.setView(alertView)
        }

        settings.bindView(alertView, title, description)

        view?.let { alertDialog?.setCustomTitle(it) }

        integer?.let { alertDialog?.setIcon(it) }

        alertDialog?.setCanceledOnTouchOutside(false)
        // With outside touches and back both ignored, the dialog closes only through its buttons
        // or release.
        alertDialog?.setCancelable(false)

        resetButtons()

        addButton(AlertDialog.BUTTON_POSITIVE, buttonPositive)
        data?.let { addButton(AlertDialog.BUTTON_NEGATIVE, it) }

        alertDialog?.show()
    }

    private fun addButton(type: Int, data: ButtonData) {
        // The click runs the optional action first and then dismisses, so a button with a null
        // action just closes the dialog.
        alertDialog?.setButton(type, data.title) { dialog: DialogInterface, _ ->
            data.action?.invoke()
            dialog.dismiss()
        }

        alertDialog?.getButton(type)?.let {
            it.text = data.title
            it.visibility = View.VISIBLE
        }
    }

    private fun resetButtons() {
        alertDialog?.getButton(AlertDialog.BUTTON_NEGATIVE)?.visibility = View.GONE
        alertDialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.visibility = View.GONE
    }
}
