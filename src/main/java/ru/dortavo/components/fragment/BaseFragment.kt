/*
 * Base fragment for MVP screens that turns presenter-facing error and dialog calls into texts and
 * buttons and hands them to a DialogDelegate. The fragment also inflates its layout through a
 * theme wrapper, styles snackbars and wires a toolbar into the host activity. It reads phone
 * contacts and reports the end of enter animations through an optional BehaviorSubject.
 * dialogDelegate is initialised in every onStart, so dialog calls need the fragment started. The
 * toolbar set as support action bar in setOnToolbarNavigationIconClick is cleared again in
 * onDestroyView.
 */
package ru.dortavo.components.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.provider.ContactsContract
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat

import com.google.android.material.snackbar.Snackbar

import io.reactivex.subjects.BehaviorSubject

import ru.dortavo.components.R
import ru.dortavo.components.fragment.dialogs.DialogDelegate
import ru.dortavo.components.fragment.dialogs.ErrorCodeDelegate
import ru.dortavo.components.fragment.dialogs.data.AlertDialogSettings
import ru.dortavo.components.fragment.dialogs.data.ButtonData
import ru.dortavo.components.fragment.dialogs.data.IDialogMsg
import ru.dortavo.components.fragment.dialogs.data.IDialogMsgAndButtons
import ru.dortavo.components.mosby3.mvp.MvpFragment
import ru.dortavo.components.mosby3.mvp.MvpPresenter
import ru.dortavo.components.mosby3.mvp.MvpView
import ru.dortavo.components.utils.LocaleHelper
import ru.dortavo.components.utils.animation.AnimationEndListener
import ru.dortavo.components.views.extended
import ru.dortavo.ui.view.styled
import ru.dortavo.components.views.bottom_dialog.CustomBottomDialog
import ru.dortavo.core.models.Contact

abstract class BaseFragment<V : MvpView, P : MvpPresenter<V>>(
    private val layoutId: Int?,
    private val errorCodeDelegate: ErrorCodeDelegate,
    private val dialogSettings: AlertDialogSettings,
    private val dialogDelegate: DialogDelegate
) : MvpFragment<V, P>() {

    /**
     * Null by default, so no animation-end events are sent; a subclass overrides it to receive
     * them from onCreateAnimation.
     */
    protected open val animationEndPublisher: BehaviorSubject<Unit>? = null

    companion object {

        const val EXPANDED_TITLE_ADDITIONAL_MARGIN = 50

        const val TIMEOUT_200 = 200L
        const val TIMEOUT_500 = 500L
        const val TIMEOUT_1000 = 1000L
        const val TIMEOUT_2000 = 2000L

        const val ERROR_CODE_WITH_CUSTOM_DESCRIPTION = -1000

        /**
         * Content-provider selection that keeps only rows whose HAS_PHONE_NUMBER column is
         * non-zero.
         */
        private const val PHONE_SELECTION = "HAS_PHONE_NUMBER <> 0"
    }

    /**
     * Supplies the theme used by onCreateView to inflate the layout.
     */
    abstract val contextThemeWrapper: ContextThemeWrapper

    private var alertDialog: AlertDialog? = null
    /**
     * Number of snackbars shown through fixIssueWithCollapsingToolbar and not yet dismissed,
     * shared by all containers of this fragment.
     */
    private var snackQueueCount = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A null layoutId means the fragment has no view of its own.
        layoutId ?: return null
        val themeWrappedInflater = LayoutInflater.from(contextThemeWrapper)
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return themeWrappedInflater.inflate(layoutId, container, false)
    }

    /**
     * Caches the context returned by LocaleHelper.onAttach so the wrapping runs once per fragment
     * instance; onDestroy clears it.
     */
    private var mContext: Context? = null
    override fun getContext(): Context? {
        if (mContext == null) {
            val context = super.getContext()
            // If the fragment is not attached, nothing is cached and the next call tries again.
            mContext = if (context != null) LocaleHelper.onAttach(context) else null
        }
        return mContext
    }

    override fun onDestroy() {
        mContext = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        val toolbarActivity = activity as? AppCompatActivity
        // Releases the toolbar that setOnToolbarNavigationIconClick gave the activity, so the
        // activity does not keep using a toolbar from this destroyed view.
        toolbarActivity?.setSupportActionBar(null)
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start because requireActivity can differ after the fragment is recreated.
        dialogDelegate.init(requireActivity(), dialogSettings)
    }

    override fun onStop() {
        super.onStop()
        // Any dialog held here is dismissed when the fragment stops, so it does not outlive the
        // visible screen.
        alertDialog?.dismiss()
        alertDialog = null
    }

    abstract fun showSnackBar(
        text: CharSequence,
        @DrawableRes iconRes: Int? = null,
        view: View? = null
    )

    abstract fun showSnackBar(
        @StringRes textRes: Int,
        @DrawableRes iconRes: Int? = null,
        view: View? = null
    )

    override fun showErrorDialog(error: Throwable) {
        // Only errors that implement IDialogMsg carry their own texts; any other throwable falls
        // back to dialogSettings.defaultTextData.
        if (error is IDialogMsg) showOneButtonDialog(error) else showDefaultError()
    }

    override fun showErrorDialog(errorCode: Int, vararg descriptionParams: String) {
        val dialogMsg = errorCodeDelegate.errorCodeToDialogMessage(errorCode)
        // The mapped message is discarded only when both resources are null; with just a
        // description, the title comes out as R.string.empty.
        if (dialogMsg.titleRes == null && dialogMsg.descriptionRes == null) {
            showDefaultError()
        } else {
            showOneButtonDialog(dialogMsg, descriptionParams = arrayOf(*descriptionParams))
        }
    }

    override fun showOneButtonDialog(
        dialogMsg: IDialogMsg,
        titleParams: Array<String>,
        descriptionParams: Array<String>,
        function: (() -> Unit)?
    ) {
        // The button label comes from positiveButtonRes only if the message also implements
        // IDialogMsgAndButtons; otherwise null is passed and the label becomes
        // android.R.string.ok.
        showOneButtonDialog(
            dialogMsg.titleRes,
            dialogMsg.descriptionRes,
            titleParams,
            descriptionParams,
            function,
            (dialogMsg as? IDialogMsgAndButtons)?.positiveButtonRes
        )
    }

    @SuppressWarnings("SpreadOperator")
    override fun showTwoButtonDialog(
        dialogMsg: IDialogMsg,
        titleParams: Array<String>,
        descriptionParams: Array<String>,
        function: (() -> Unit)?
    ) {
        // The single callback becomes the positive action; the negative button gets no callback.
        showTwoButtonDialog(
            dialogMsg.titleRes,
            dialogMsg.descriptionRes,
            titleParams,
            descriptionParams,
            function,
            null,
            positiveButtonRes = (dialogMsg as? IDialogMsgAndButtons)?.positiveButtonRes,
            negativeButtonRes = (dialogMsg as? IDialogMsgAndButtons)?.negativeButtonRes
        )
    }

    open fun applyDispatchTouchEvent(
        enable: Boolean = true,
        event: MotionEvent? = null,
        prevCallback: (() -> Unit)? = null
    ) {
        // No touch handling by default; subclasses may override
    }

    @SuppressWarnings("SpreadOperator")
    protected fun showOneButtonDialog(
        @StringRes titleRes: Int? = null,
        @StringRes descriptionRes: Int? = null,
        titleParams: Array<String> = emptyArray(),
        descriptionParams: Array<String> = emptyArray(),
        function: (() -> Unit)? = null,
        @StringRes buttonTextRes: Int? = null,
        anchorView: View? = null,
        @DrawableRes iconRes: Int? = null
    ) {
        // Passing null as the negative ButtonData below is what makes the delegate show a single
        // button.
        val buttonText = getString(buttonTextRes ?: android.R.string.ok)
        val title: CharSequence = getDialogText(titleRes, titleParams)
        val description: CharSequence = getDialogText(descriptionRes, descriptionParams)
        val buttonData = ButtonData(buttonText, function)
        dialogDelegate.showDialog(
            title,
            description,
            buttonData,
            null,
            anchorView,
            iconRes
        )
    }

    @SuppressWarnings("SpreadOperator", "LongParameterList")
    protected fun showTwoButtonDialog(
        titleRes: Int? = null,
        descriptionRes: Int? = null,
        titleParams: Array<String> = emptyArray(),
        descriptionParams: Array<String> = emptyArray(),
        positiveFunction: (() -> Unit)? = null,
        negativeFunction: (() -> Unit)? = null,
        @StringRes
        positiveButtonRes: Int? = null,
        @StringRes
        negativeButtonRes: Int? = null
    ) {
        val positiveText = getString(positiveButtonRes ?: android.R.string.ok)
        // The negative label falls back to the text configured in dialogSettings rather than a
        // platform string.
        val negativeText = getString(negativeButtonRes ?: dialogSettings.defaultNegativeButtonTextRes)
        val title: CharSequence = getDialogText(titleRes, titleParams)
        val description: CharSequence = getDialogText(descriptionRes, descriptionParams)
        val positiveButtonData = ButtonData(positiveText, positiveFunction)
        val negativeButtonData = ButtonData(negativeText, negativeFunction)
        dialogDelegate.showDialog(title, description, positiveButtonData, negativeButtonData)
    }

    protected fun showTwoButtonDialog(
        title: String? = null,
        description: String? = null,
        positiveFunction: (() -> Unit)? = null,
        negativeFunction: (() -> Unit)? = null,
        positiveText: String? = null,
        negativeText: String? = null
    ) {
        // Same flow as the resource overload, but with ready strings; a null title or description
        // becomes an empty string.
        val positiveButtonData = ButtonData(positiveText ?: getString(android.R.string.ok), positiveFunction)
        val negativeButtonData =
            ButtonData(negativeText ?: getString(dialogSettings.defaultNegativeButtonTextRes), negativeFunction)
        dialogDelegate.showDialog(
            title ?: "",
            description ?: "",
            positiveButtonData,
            negativeButtonData
        )
    }

    protected fun createBottomDialog(
        init: CustomBottomDialog.Builder.() -> Unit
    ): CustomBottomDialog {
        // requireContext throws if the fragment is not attached, so call this only while attached.
        val builder = CustomBottomDialog.Builder(context = requireContext())
        builder.init()
        return builder.build()
    }

    protected fun showSnackBar(
        text: CharSequence,
        container: ViewGroup,
        multilineRes: Int? = null,
        @DrawableRes iconRes: Int? = null,
        @DimenRes iconPadding: Int = R.dimen.snackbar_icon_padding,
        anchorView: View? = null,
        @ColorInt tint: Int? = null
    ) {
        // The snackbar stays LENGTH_LONG; fixIssueWithCollapsingToolbar makes the container
        // visible before styled and extended run on it.
        val snackbar = Snackbar.make(container, text, Snackbar.LENGTH_LONG)
        fixIssueWithCollapsingToolbar(snackbar, container).styled().extended().apply {
            if (anchorView != null) {
                setAnchorView(anchorView)
            }
            // Only the presence of multilineRes matters; whatever its value, the text is allowed
            // up to 4 lines.
            if (multilineRes != null) {
                (this.view.findViewById<View>(R.id.snackbar_text) as TextView).maxLines = 4
            }
            if (iconRes != null) {
                // The icon goes at the start of the message text, is optionally tinted with the
                // raw colour int, and the text is centred next to it.
                val textView = this.view.findViewById<View>(R.id.snackbar_text) as TextView
                textView.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0)
                if (tint != null) TextViewCompat.setCompoundDrawableTintList(textView, ColorStateList.valueOf(tint))
                textView.gravity = Gravity.CENTER
                textView.compoundDrawablePadding = resources.getDimensionPixelOffset(iconPadding)
                // The left padding is zeroed so the icon sits at the edge, while the other
                // paddings are kept.
                textView.setPadding(0, textView.paddingTop, textView.paddingEnd, textView.paddingBottom)
            }
            show()
        }
    }

    /**
     * The host activity must be an AppCompatActivity; otherwise the cast throws.
     */
    protected fun setOnToolbarNavigationIconClick(
        toolbar: Toolbar,
        @DrawableRes iconRes: Int? = null,
        block: () -> Unit
    ) {
        (activity as AppCompatActivity).setSupportActionBar(toolbar)
        if (iconRes != null) {
            toolbar.navigationIcon =
                ContextCompat.getDrawable(toolbar.context, iconRes)
        }
        // Options-menu participation is turned on so the toolbar set as action bar dispatches menu
        // calls to this fragment.
        setHasOptionsMenu(true)
        toolbar.setNavigationOnClickListener {
            block()
        }
    }

    /**
     * Without a distinct JVM name this extension would compile to the same signature (Toolbar,
     * Integer, Function0) as the member above.
     */
    @JvmName("setOnToolbarNavigationIconClickExt")
    protected fun Toolbar.setOnToolbarNavigationIconClick(@DrawableRes iconRes: Int? = null, block: () -> Unit) =
        setOnToolbarNavigationIconClick(this, iconRes, block)

    /**
     * With params, getString formats the text and returns a plain String. Without params, getText
     * keeps any styled spans. A null resId resolves to R.string.empty in both cases.
     */
    private fun getDialogText(resId: Int?, params: Array<String> = emptyArray()): CharSequence {
        return if (params.isNotEmpty()) {
            getString(resId ?: R.string.empty, *params)
        } else {
            getText(resId ?: R.string.empty)
        }
    }

    private fun showDefaultError() {
        // Routes through the IDialogMsg overload, so default texts may also carry a custom button
        // label.
        showOneButtonDialog(dialogSettings.defaultTextData)
    }

    // Keeps the container visible while snackbars are queued and hides it after the last one is dismissed
    private fun fixIssueWithCollapsingToolbar(
        snackbar: Snackbar,
        snackbarContainer: ViewGroup
    ): Snackbar {
        // Example: two snackbars in a row raise the count to 2; the first dismissal leaves 1 and
        // the container stays visible, and the second brings it to 0 and hides it.
        snackbarContainer.visibility = View.VISIBLE
        snackQueueCount++
        snackbar.addCallback(object : Snackbar.Callback() {
            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                super.onDismissed(transientBottomBar, event)
                snackQueueCount--
                if (snackQueueCount == 0) {
                    snackbarContainer.visibility = View.GONE
                }
            }
        })
        return snackbar
    }

    @SuppressLint("Recycle")
    protected fun getAllContacts(): List<Contact> {
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.READ_CONTACTS
            )
            == PackageManager.PERMISSION_DENIED
        ) {
            // Throws instead of returning an empty list, so callers must check the permission or
            // catch SecurityException.
            throw SecurityException("Permission for read contacts DENIED")
        }
        val phones = arrayListOf<Contact>()
        // A detached fragment or a null cursor yields an empty list instead of an error.
        val resolver = activity?.contentResolver ?: return phones
        val cursor = resolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            arrayOf(
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.PHOTO_URI,
                ContactsContract.CommonDataKinds.Phone.NUMBER
            ), PHONE_SELECTION, null, "${ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME} ASC"
        ) ?: return phones

        // Each row is one phone number, so a person with two numbers gives two Contact entries, in
        // DISPLAY_NAME ascending order.
        while (cursor.moveToNext()) {
            val name = cursor.getString(
                cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)
            )
            val phone = cursor.getString(
                cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
            )
            // PHOTO_URI is empty for contacts without a photo, so photo can be null.
            val photo = cursor.getString(
                cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_URI)
            )
            phones.add(Contact(phone, name, photo))
        }
        cursor.close()
        return phones
    }

    /**
     * Uses requireContext, so like getDrawable below it throws when the fragment is not attached.
     */
    protected fun getColor(@ColorRes colorResId: Int) = ContextCompat.getColor(requireContext(), colorResId)

    @SuppressLint("RestrictedApi")
    fun getDrawable(@DrawableRes resId: Int): Drawable? =
        ContextCompat.getDrawable(requireContext(), resId)

    /**
     * A nextAnim of 0 means no animation resource, so only entering transitions with a resource
     * get a listener.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return if (nextAnim != 0 && enter) {
            AnimationUtils.loadAnimation(mContext, nextAnim)?.apply {
                animationEndPublisher?.let { publisher ->
                    setAnimationListener(object : AnimationEndListener {
                        override fun onAnimationEnd(animation: Animation?) {
                            // Emits once the enter animation finishes, so subscribers can wait for
                            // the transition before starting work.
                            publisher.onNext(Unit)
                        }
                    })
                }
            }
        } else {
            // With no enter animation the event is sent at once; a BehaviorSubject replays it to
            // subscribers who attach later. Returning null leaves the transition to the default
            // handling.
            animationEndPublisher?.onNext(Unit)
            null
        }
    }
}
