package ru.dortavo.components.mosby3.mvp

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import ru.dortavo.components.fragment.dialogs.data.IDialogMsg

/**
 * Activity that is the view V of its presenter P. The presenter comes from createPresenter on
 * first use; the view is attached in onCreate, and detached and the presenter destroyed in
 * onDestroy. The MvpView dialogs are shown as plain alert dialogs.
 */
abstract class MvpActivity<V : MvpView, P : MvpPresenter<V>> : AppCompatActivity(), MvpView {

    private var presenterInstance: P? = null

    val presenter: P
        get() = presenterInstance ?: createPresenter().also { presenterInstance = it }

    abstract fun createPresenter(): P

    /**
     * The view handed to the presenter; by default this activity itself.
     */
    @Suppress("UNCHECKED_CAST")
    open fun getMvpView(): V = this as V

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.attachView(getMvpView())
    }

    override fun onDestroy() {
        presenterInstance?.let {
            it.detachView()
            it.destroy()
        }
        presenterInstance = null
        super.onDestroy()
    }

    /**
     * msgId is a string resource, formatted with parameters when any are given.
     */
    override fun showErrorDialog(msgId: Int, vararg parameters: String) {
        showAlertDialog(null, dialogText(msgId, arrayOf(*parameters)), null, null)
    }

    /**
     * An error that carries its own dialog message shows it; any other shows its message text.
     */
    override fun showErrorDialog(throwable: Throwable) {
        if (throwable is IDialogMsg) {
            showOneButtonDialog(throwable, emptyArray(), emptyArray(), null)
        } else {
            showAlertDialog(null, throwable.localizedMessage ?: throwable.toString(), null, null)
        }
    }

    /**
     * btnRes formats the title and extra the description, as the fragments do.
     */
    override fun showOneButtonDialog(
        messageStringId: IDialogMsg,
        btnRes: Array<String>,
        extra: Array<String>,
        callback: (() -> Unit)?
    ) {
        showAlertDialog(
            dialogText(messageStringId.titleRes, btnRes),
            dialogText(messageStringId.descriptionRes, extra),
            callback ?: {},
            null
        )
    }

    /**
     * The callback runs on the positive button; the negative button only closes the dialog.
     */
    override fun showTwoButtonDialog(
        messageStringId: IDialogMsg,
        description: Array<String>,
        extra: Array<String>,
        callback: (() -> Unit)?
    ) {
        showAlertDialog(
            dialogText(messageStringId.titleRes, description),
            dialogText(messageStringId.descriptionRes, extra),
            callback ?: {},
            {}
        )
    }

    private fun dialogText(res: Int?, params: Array<String>): CharSequence? = when {
        res == null -> null
        params.isEmpty() -> getText(res)
        else -> getString(res, *params)
    }

    private fun showAlertDialog(
        title: CharSequence?,
        message: CharSequence?,
        positive: (() -> Unit)?,
        negative: (() -> Unit)?
    ) {
        if (isFinishing) return
        AlertDialog.Builder(this).apply {
            setTitle(title)
            setMessage(message)
            setPositiveButton(android.R.string.ok) { _, _ -> positive?.invoke() }
            if (negative != null) setNegativeButton(android.R.string.cancel) { _, _ -> negative() }
        }.show()
    }
}
