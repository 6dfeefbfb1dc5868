/*
 * Base fragment that plugs injected dependencies into BaseFragment. The presenter, the restriction
 * use case and the tab subject are lateinit fields, so each must be set before the lifecycle call
 * that reads it. Views inflate through a themed context, resuming a tab screen hides the splash
 * and publishes its tab index, and errors are mapped to dialogs by their type.
 */
package ru.dortavo.fragment

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import by.mts.client.R
import com.github.florent37.viewtooltip.ViewTooltip
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeoutException
import ru.dortavo.components.fragment.BaseFragment
import ru.dortavo.components.fragment.dialogs.AlertDialogDelegate
import ru.dortavo.components.fragment.dialogs.DialogDelegate
import ru.dortavo.components.fragment.dialogs.ErrorCodeDelegate
import ru.dortavo.components.fragment.dialogs.data.AlertDialogSettings
import ru.dortavo.components.mosby3.mvp.MvpPresenter
import ru.dortavo.components.mosby3.mvp.MvpView
import ru.dortavo.components.utils.dpToPx
import ru.dortavo.data.exception.BackendException
import ru.dortavo.mymts.MainView

open class BaseBYFragment<V : MvpView, P : MvpPresenter<V>>(
    private val layoutId: Int?,
    isVisibleUnauthorized: Boolean = false,
    private val hasRestrictedAccess: Boolean = false,
    errorCodeDelegate: ErrorCodeDelegate = ByErrorCodeDelegate,
    dialogDelegate: DialogDelegate = AlertDialogDelegate(),
    dialogSettings: AlertDialogSettings = ByDialogSettings
) : BaseFragment<V, P>(
    layoutId,
    errorCodeDelegate,
    dialogSettings,
    dialogDelegate
) {

    /**
     * Handed out by createPresenter, so it must be assigned before the base class requests the
     * presenter.
     */
    lateinit var injectPresenter: P

    var isVisibleUnauthorized = isVisibleUnauthorized

    lateinit var accessRestrictionUseCase: IAccessRestrictionUseCase

    /**
     * True only when storage reports a restriction and this screen was built with
     * hasRestrictedAccess.
     */
    protected val isScreenRestricted: Boolean
        get() = accessRestrictionUseCase.hasRestriction && hasRestrictedAccess

    override val contextThemeWrapper: ContextThemeWrapper get() {
        return ContextThemeWrapper(context, R.style.CustomDesignScreen)
    }

    override fun createPresenter(): P {
        return injectPresenter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A null layoutId means the fragment has no view. Inflating through the themed context
        // applies CustomDesignScreen, and attachToRoot stays false because the fragment manager
        // adds the view itself.
        return if (layoutId == null) {
            null
        } else {
            LayoutInflater.from(contextThemeWrapper).inflate(
                layoutId,
                container, false
            )
        }
    }

    open var tabItem: Int? = null

    /**
     * Must be set before onResume on any fragment whose tabItem is not null.
     */
    lateinit var tabItemSubject: BehaviorSubject<Int>

    override fun onResume() {
        super.onResume()
        // For a tab screen, the splash is hidden only if the host activity is a MainView, and then
        // the index is emitted. For example, a tabItem of 2 makes the subject's current value 2.
        tabItem?.let {
            (requireActivity() as? MainView)?.hideSplashScreen()
            tabItemSubject.onNext(it)
        }
    }

    override fun showErrorDialog(error: Throwable) {
        // A BackendException is shown by its code, a TimeoutException gets the fixed timeout
        // title, and anything else falls back to the base handling.
        when (error) {
            is BackendException -> showErrorDialog(error.code)
            is TimeoutException -> showOneButtonDialog(R.string.alert_dialog_title_timeout, R.string.alert_dialog_description)
            else -> super.showErrorDialog(error)
        }
    }

    protected fun showIconSnackBar(
        messageRes: Int,
        iconRes: Int,
        view: View? = null,
        tint: Int? = null,
        maxLines: Int? = null,
    ) {
        // Targets the activity's snackBarContainer, passes maxLines as multilineRes and uses the
        // caller's icon instead of the success icon.
        showSnackBar(
            text = getText(messageRes),
            container = requireActivity().findViewById<ViewGroup>(R.id.snackBarContainer),
            multilineRes = maxLines,
            tint = tint,
            iconRes = iconRes,
            anchorView = view
        )
    }

    /**
     * The view argument is the anchor the snackbar is shown above. Snackbars always attach to the
     * activity's snackBarContainer.
     */
    override fun showSnackBar(text: CharSequence, tint: Int?, view: View?) {
        showSnackBar(
            text = text,
            container = requireActivity().findViewById<ViewGroup>(R.id.snackBarContainer),
            tint = tint,
            iconRes = R.drawable.ic_icon_success,
            anchorView = view
        )
    }

    override fun showSnackBar(messageRes: Int, tint: Int?, view: View?) {
        showSnackBar(getText(messageRes), tint, view)
    }

    protected fun View.assignTooltip(
        message: String,
        position: ViewTooltip.Position = ViewTooltip.Position.TOP,
        timeoutMillis: Long = 5_000
    ): ViewTooltip {
        // Hides itself after timeoutMillis (5 seconds by default), with 8 dp corners and arrows
        // and a 9 dp gap to the view, each converted to pixels for this context.
        return ViewTooltip.on(this@BaseBYFragment, this)
            .autoHide(true, timeoutMillis)
            .position(position)
            .text(message)
            .textColor(ContextCompat.getColor(requireContext(), R.color.common_black))
            .color(ContextCompat.getColor(requireContext(), R.color.authorized_background_color))
            .corner(8.dpToPx(requireContext()))
            .arrowWidth(8.dpToPx(requireContext()))
            .arrowHeight(8.dpToPx(requireContext()))
            .distanceWithView(9.dpToPx(requireContext()))
    }
}
