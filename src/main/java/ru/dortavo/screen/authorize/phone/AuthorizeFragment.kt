/*
 * Android fragment that serves as the authorization view: it turns user actions into Rx
 * observables for the presenter and applies the presenter's commands to the phone field, password
 * field and buttons. View clicks are throttled. The password-visibility button and the system back
 * press come from callbacks, so they are fed through PublishSubjects instead. setNewScreenState
 * switches the screen between password mode and the other mode, and this also decides whether back
 * presses are intercepted.
 */
package ru.dortavo.screen.authorize.phone

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import androidx.activity.OnBackPressedCallback
import by.mts.client.R
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import ru.dortavo.components.utils.animation.animateShow
import ru.dortavo.components.utils.clicksThrottle
import ru.dortavo.core.utils.getDigits
import ru.dortavo.mymts.application.MtsApplication
import ru.dortavo.mymts.databinding.FragmentAuthorizedBinding
import ru.dortavo.screen.authorize.sms.SMSRequestResult
import ru.dortavo.synnaps.utils.UtilDisplay
import ru.dortavo.ui.fragment.BaseBYFragmentBinding

/**
 * hideProgressWithDelay uses this delay, so the auth button keeps its loading state for half a
 * second longer before it resets.
 */
private const val DELAY_BEFORE_HIDE_PROGRESS_MS = 500L

class AuthorizeFragment :
    BaseBYFragmentBinding<FragmentAuthorizedBinding, AuthorizeView, AuthorizePresenter>(),
    AuthorizeView {
    companion object

    private val passButtonPublisher = PublishSubject.create<Unit>()
    private val errorString: String by lazy {
        getString(R.string.authorized_pass_error)
    }
    private val statePublisher = PublishSubject.create<Unit>()
    /**
     * Starts disabled. setNewScreenState enables it only outside PASSWORD state, so back presses
     * there are sent to statePublisher instead of reaching the default back handling.
     */
    private val backCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            statePublisher.onNext(Unit)
        }
    }
    
    override val viewBindingFun: (LayoutInflater) -> FragmentAuthorizedBinding get() = {
        FragmentAuthorizedBinding.inflate(it)
    }

    init {
        // Injection runs in the constructor, so dependencies exist before any lifecycle callback.
        MtsApplication.getAppComponent().inject(this)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Tying the callback to the view lifecycle owner removes it when the view is destroyed, so
        // a recreated view does not stack a second copy.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        binding.tilPhone.setTextMask("+375 ([00]) [000]-[00]-[00]")
        // The first button resets the field to "+" instead of emptying it.
        binding.tilPhone.setOnFirstButtonClickListener(listener = {
            binding.tilPhone.text = "+"
        })
        // Editing either field clears that field's error right away.
        binding.tilPassword.setOnTextChangedListener {
            setPassError(false)
        }
        binding.tilPhone.setOnTextChangedListener {
            setPhoneError(false)
        }
    }

    override fun onClickGeo(): Observable<Unit> = binding.ovGeo.clicksThrottle()

    override fun onClickPref(): Observable<Unit> = binding.ovPreferences.clicksThrottle()

    override fun onClickIntro(): Observable<Unit> = binding.tvPassIntro.clicksThrottle()

    override fun onClickForgot(): Observable<Unit> = binding.tvForgotPass.clicksThrottle()

    override fun onClickTariffs(): Observable<Unit> = binding.ovTariff.clicksThrottle()

    override fun onClickLicense(): Observable<Unit> = binding.tvLicense.clicksThrottle()

    override fun onPassButtonClick(): Observable<Unit> = passButtonPublisher

    override fun onScreenStateChanged(): Observable<Unit> =
        binding.btnChangeAuthType.clicksThrottle(200)

    /**
     * throttleFirst lets the first back press through and drops any others within the next 500 ms.
     */
    override fun onBackPressed(): Observable<Unit> =
        statePublisher.throttleFirst(500, TimeUnit.MILLISECONDS)

    override fun showSMSRequestError() =
        with(SMSRequestResult.Error) {
            showIconSnackBar(messageRes, iconRes)
        }

    private fun animateOpacity(
        view: View,
        show: Boolean
    ) {
        // Hiding is immediate; only showing is animated.
        if (!show) {
            view.visibility = View.GONE
            return
        }
        if (show && view.visibility != View.VISIBLE) {
            view.visibility = View.VISIBLE
        }
        // show is always true on this path, so onEnd always leaves the view VISIBLE.
        view.animateShow(onEnd = { view.visibility = if (show) View.VISIBLE else View.GONE })
    }

    override fun setNewScreenState(screenState: AuthorizeScreenState) {
        // Both errors are cleared because the fields' roles change with the state.
        setPassError(false)
        setPhoneError(false)
        binding.btnAuth.text = getString(screenState.buttonTextRes)
        binding.btnChangeAuthType.text = getString(screenState.stateButtonTextRes)
        val isPassword = screenState == AuthorizeScreenState.PASSWORD
        backCallback.isEnabled = !isPassword
        binding.tilPassword.visibility = if (isPassword) View.VISIBLE else View.GONE
        animateOpacity(binding.tvPassIntro, isPassword)
        animateOpacity(binding.tvForgotPass, isPassword)
    }

    override fun onClickAuth(): Observable<Pair<String, String>> =
        binding.btnAuth.clicksThrottle().map {
            // The keyboard is hidden as a side effect inside map, once for each click that passes
            // the throttle. The phone text goes through getDigits, while the password is sent
            // exactly as typed.
            UtilDisplay.hideKeyboard(requireActivity())
            binding.tilPhone.text.toString().getDigits() to binding.tilPassword.text.toString()
        }

    override fun setPhoneError(show: Boolean) {
        binding.tilPhone.error = if (show) errorString else null
    }

    override fun setPassError(show: Boolean) {
        binding.tilPassword.error = if (show) errorString else null
    }

    override fun showProgress(isActive: Boolean) {
        binding.btnAuth.setLoading(isActive)
    }

    override fun hideProgressWithDelay() {
        Handler(Looper.getMainLooper()).postDelayed(
            { showProgress(false) },
            DELAY_BEFORE_HIDE_PROGRESS_MS
        )
    }

    /**
     * When isHidden is true, the transformation is removed and the password shows in plain text.
     * When it is false, PasswordTransformationMethod masks it.
     */
    override fun changePassTextVisibilityState(isHidden: Boolean) {
        binding.tilPassword.setTransformationMethod(
            if (isHidden) {
                null
            } else {
                PasswordTransformationMethod()
            })
        // The button is registered again on every call so its icon matches the state. Its clicks
        // reach the presenter only through passButtonPublisher.
        binding.tilPassword.setOnFirstButtonClickListener(
            if (isHidden) R.drawable.ic_visible_on else R.drawable.ic_visible_off,
            isFirstButtonAlwaysVisible = true,
            listener = { passButtonPublisher.onNext(Unit) }
        )
    }
}
