/*
 * Implements the password-change screen as IPasswordChangeView. It turns toolbar back taps,
 * eye-icon taps and save clicks into Observables, and applies the results it is given to three
 * password fields. Back and eye-icon events pass through PublishSubjects, throttled to the first
 * event in each 500 ms window. Save clicks read the fields at the moment of the click. A field's
 * eye icon emits only after changePassTextVisibilityState has set its listener, and initPasswords
 * does this for all three fields, masking each one. showError maps backend codes 1202 to 1204 to
 * field errors, or to a snackbar followed by back navigation.
 */
package ru.dortavo.screen.passwordChange

import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import by.mts.client.R
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import ru.dortavo.components.utils.clicksThrottle
import ru.dortavo.components.views.InputTextTwoButtons
import ru.dortavo.core.utils.ifNullOrEmpty
import ru.dortavo.data.exception.BackendException
import ru.dortavo.mymts.application.MtsApplication
import ru.dortavo.mymts.databinding.FragmentPasswordChangeBinding
import ru.dortavo.screen.passwordChange.data.PasswordFields
import ru.dortavo.screen.passwordChange.data.PasswordInputs
import ru.dortavo.screen.passwordChange.domain.ValidationResult
import ru.dortavo.ui.fragment.BaseBYFragmentBinding

class PasswordChangeFragment :
    BaseBYFragmentBinding<FragmentPasswordChangeBinding, IPasswordChangeView, IPasswordChangePresenter>(),
    IPasswordChangeView {

    /**
     * Injection runs at construction, so dependencies exist before any lifecycle callback.
     */
    init {
        MtsApplication.getAppComponent().inject(this)
    }

    /**
     * Feeds back(); both the toolbar icon and showError on session expiry emit into it.
     */
    private val backPublisher = PublishSubject.create<Unit>()
    /**
     * Carries the field whose eye icon was tapped; the listener that emits here is set in
     * changePassTextVisibilityState.
     */
    private val passButtonPublisher = PublishSubject.create<PasswordFields>()

    override val viewBindingFun: (LayoutInflater) -> FragmentPasswordChangeBinding
        get() = { FragmentPasswordChangeBinding.inflate(it) }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        binding.run {
            setOnToolbarNavigationIconClick(tbPasswordChange) {
                backPublisher.onNext(Unit)
            }
            // The format rule shows as helper text under the new password field from the start.
            tilNewPassword.helperText = getString(R.string.password_change_format_error)
        }
    }

    override fun back(): Observable<Unit> = backPublisher.throttleFirst(500L, TimeUnit.MILLISECONDS)

    override fun showLoader(show: Boolean) {
        binding.btnSavePassword.setLoading(show)
    }

    override fun onPassEyeIconClick(): Observable<PasswordFields> = passButtonPublisher.throttleFirst(500L, TimeUnit.MILLISECONDS)

    override fun initPasswords() {
        changePassTextVisibilityState(PasswordFields.OLD, false)
        changePassTextVisibilityState(PasswordFields.NEW, false)
        changePassTextVisibilityState(PasswordFields.CONFIRM, false)
    }

    /**
     * Missing text becomes an empty string, so all three values passed to PasswordInputs are
     * non-null strings.
     */
    override fun btnChangePasswordClick(): Observable<PasswordInputs> = binding.btnSavePassword.clicksThrottle().map {
        binding.run {
            PasswordInputs(
                passwordOld = tilOldPassword.text?.toString().orEmpty(),
                passwordNew = tilNewPassword.text?.toString().orEmpty(),
                passwordNewConfirm = tilNewConfirmPassword.text?.toString().orEmpty()
            )
        }
    }

    override fun showErrors(result: ValidationResult) {
        binding.run {
            // A null message resource in the result passes null as the error; otherwise the
            // resource is resolved to text.
            tilOldPassword.setErrorAndResetHint(result.passwordOldResult.passwordOld?.let { getString(it) }, R.string.password_change_current_hint)
            tilNewPassword.setErrorAndResetHint(result.passwordNewResult.passwordNew?.let { getString(it) }, R.string.password_change_new_hint)
            tilNewConfirmPassword.setErrorAndResetHint(result.passwordNewConfirmResult.passwordNewConfirm?.let { getString(it) }, R.string.password_change_new_confirm_hint)
        }
    }

    override fun showSuccessMessage() {
        showSnackBar(R.string.password_change_success)
    }

    override fun changePassTextVisibilityState(field: PasswordFields, isVisible: Boolean) {
        val view = when (field) {
            PasswordFields.OLD -> binding.tilOldPassword
            PasswordFields.NEW -> binding.tilNewPassword
            PasswordFields.CONFIRM -> binding.tilNewConfirmPassword
        }
        // A null transformation method shows the text plainly, while PasswordTransformationMethod
        // masks it.
        view.setTransformationMethod(if (isVisible) null else PasswordTransformationMethod())
        // The icon reflects the state just applied. A tap only emits the field and does not change
        // the masking here.
        view.setOnFirstButtonClickListener(
            res = if (isVisible) R.drawable.ic_visible_on else R.drawable.ic_visible_off,
            isFirstButtonAlwaysVisible = true
        ) {
            passButtonPublisher.onNext(field)
        }
    }

    override fun showError(error: BackendException) {
        binding.run {
            // Codes other than the three constants fall through with no visible effect.
            when (error.code) {
                OLD_PASSWORD_ERROR -> tilOldPassword.setError(getString(R.string.error_description_1202))
                CONFIRM_PASSWORD_ERROR -> tilNewConfirmPassword.setError(getString(R.string.error_description_1203))
                SESSION_EXPIRED -> {
                    showSnackBar(R.string.error_description_1204)
                    // After the message, the screen leaves through the same back stream as the
                    // toolbar icon.
                    backPublisher.onNext(Unit)
                }
            }
        }
    }

    /**
     * Sets the error and then picks the hint. With empty text the hint is the plain hint resource.
     * Otherwise it is defaultHint, built from err with getString(hint) as the fallback when err is
     * null or empty. For example, err "Too short" with text "abc" gives the hint "Too short", and
     * the same err with empty text gives the plain hint.
     */
    private fun InputTextTwoButtons.setErrorAndResetHint(err: String?, hint: Int) {
        val defaultHint = err.ifNullOrEmpty { getString(hint) }
        setError(err)
        this.hint = if (text.isNullOrEmpty()) getString(hint) else defaultHint
    }

    /**
     * These backend error codes are read by showError; 1204 is also checked in
     * PasswordChangeInteractor.
     */
    private companion object {
        const val OLD_PASSWORD_ERROR = 1202
        const val CONFIRM_PASSWORD_ERROR = 1203
        const val SESSION_EXPIRED = 1204
    }
}
