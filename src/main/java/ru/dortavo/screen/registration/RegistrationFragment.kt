/*
 * Shows the registration form and turns user actions into streams for the presenter: back taps,
 * show-password taps and register taps, which carry the cleaned phone and the password. The
 * presenter drives the screen back through showErrors, showProgress, changePassTextVisibilityState
 * and successRegistration. The two subjects turn plain listeners into observables. The password
 * button's listener is installed only inside changePassTextVisibilityState, so that method must
 * run once before onPassButtonClick can emit.
 */
package ru.dortavo.screen.registration

import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View

import androidx.annotation.StringRes

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import by.mts.client.R

import ru.dortavo.components.fragment.dialogs.data.DialogMsg
import ru.dortavo.components.utils.clicksThrottle
import ru.dortavo.components.views.InputTextTwoButtons
import ru.dortavo.core.utils.ifNullOrEmpty
import ru.dortavo.mymts.application.MtsApplication
import ru.dortavo.mymts.databinding.FragmentRegistrationBinding
import ru.dortavo.screen.registration.domain.ValidationResult
import ru.dortavo.ui.fragment.BaseBYFragmentBinding

/**
 * Регистрация аккаунта
 */
class RegistrationFragment :
        BaseBYFragmentBinding<FragmentRegistrationBinding, RegistrationView, RegistrationPresenter>(),
        RegistrationView {

    /**
     * Emits one Unit per toolbar navigation tap; as a PublishSubject it replays nothing, so taps
     * before the presenter subscribes are lost.
     */
    private val backPublisher: PublishSubject<Unit> = PublishSubject.create()

    private val passButtonPublisher: PublishSubject<Unit> = PublishSubject.create()

    init {
        MtsApplication.getAppComponent().inject(this)
    }

    override val viewBindingFun: (LayoutInflater) -> FragmentRegistrationBinding = {
        FragmentRegistrationBinding.inflate(it)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyMaskPhone()
        binding.tbRegistration.setNavigationOnClickListener { backPublisher.onNext(Unit) }
    }

    override fun onBackClick(): Observable<Unit> {
        // Keeps the first tap and drops further taps for the next 500 ms, so a double tap exits
        // only once.
        return backPublisher.throttleFirst(500.toLong(), TimeUnit.MILLISECONDS)
    }

    override fun registrationBtnClicks(): Observable<Pair<String, String>> {
        return binding.btnRegistration.clicksThrottle().map {
            // A missing text becomes an empty string, leaving the verdict to the validator; for
            // example "+375 (29) 123-45-67" becomes "375291234567".
            val phone = binding.tilPhone.text?.toString()?.parsePhone() ?: ""
            val password = binding.tilPassword.text?.toString() ?: ""
            phone to password
        }
    }

    override fun showErrors(validateResult: ValidationResult) {
        binding.tilPhone.setError(validateResult.phoneResult.phone?.let { getString(it) }, R.string.phone_number)
        binding.tilPassword.setError(validateResult.passwordResult.password?.let { getString(it) }, R.string.password)
    }

    private fun InputTextTwoButtons.setError(errorText: String?, @StringRes hintRes: Int) {
        val hintText = ifNullOrEmpty(errorText) { getString(hintRes) }
        setError(errorText)
        // The computed hint is used only while the field holds text; an empty field always shows
        // the plain hint resource.
        hint = if (null != text && text!!.isNotEmpty()) hintText else getString(hintRes)
    }

    private fun applyMaskPhone() {
        binding.tilPhone.setTextMask("+375 ([00]) [000]-[00]-[00]")
    }

    private fun String.parsePhone(): String {
        // Removes whitespace, hyphens, parentheses and plus signs, which the mask inserts around
        // the digits.
        return replace("[\\s-\\(\\)\\+]".toRegex(), "")
    }

    override fun showProgress(loading: Boolean) {
        binding.btnRegistration.setLoading(loading)
    }

    override fun changePassTextVisibilityState(visible: Boolean) {
        // A null transformation shows the password as plain text.
        binding.tilPassword.setTransformationMethod(
                if (visible) null else PasswordTransformationMethod()
        )
        // The listener is installed again on every call, together with the icon for the new state.
        binding.tilPassword.setOnFirstButtonClickListener(
                if (visible) R.drawable.ic_visible_on else R.drawable.ic_visible_off,
                true
        ) {
            passButtonPublisher.onNext(Unit)
        }
    }

    override fun onPassButtonClick(): Observable<Unit> {
        return passButtonPublisher
    }

    override fun successRegistration() {
        // Only the dialog's button moves on, by asking the presenter to switch to the home screen.
        showOneButtonDialog(DialogMsg(R.string.registration_title_success, R.string.registration_msg_success)) { presenter.goHomeScreen() }
    }

}
