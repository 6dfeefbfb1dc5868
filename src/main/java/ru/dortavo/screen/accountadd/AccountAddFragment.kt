/*
 * Screen for adding an account by phone and password, acting as the view its presenter drives.
 * User actions reach the presenter as Observables: back and password-toggle taps pass through
 * PublishSubjects, while the auth and state buttons use throttled click streams. The presenter
 * calls back into the setters to show errors, loading, dialogs and the current
 * AuthorizeScreenState. The phone field's second button starts the contact flow: permission
 * request on newer Android, then the picker, whose result fills the phone field.
 */
package ru.dortavo.screen.accountadd

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import by.mts.client.R
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import ru.dortavo.components.utils.clicksThrottle
import ru.dortavo.core.utils.getDigits
import ru.dortavo.mymts.application.MtsApplication
import ru.dortavo.mymts.databinding.FragmentAccountAddBinding
import ru.dortavo.screen.authorize.phone.AuthorizeScreenState
import ru.dortavo.screen.authorize.sms.SMSRequestResult
import ru.dortavo.synnaps.utils.UtilDisplay
import ru.dortavo.ui.fragment.BaseBYFragmentBinding
import ru.dortavo.utils.PickPhoneContact
import ru.dortavo.utils.getPhone

class AccountAddFragment :
    BaseBYFragmentBinding<FragmentAccountAddBinding, AccountAddView, IAccountAddPresenter>(),
    AccountAddView {

    /**
     * Emits only after changePassTextVisibilityState has attached the toggle listener, so nothing
     * arrives before the presenter first calls it.
     */
    private val passButtonPublisher = PublishSubject.create<Unit>()
    private val backPublisher = PublishSubject.create<Unit>()

    /**
     * A null uri from a cancelled picker, or a contact with no phone, leaves the field unchanged;
     * otherwise the phone is written into the masked field.
     */
    private val openPhoneBook = registerForActivityResult(PickPhoneContact()) { uri ->
        uri?.let { getPhone(it, requireContext())?.let { binding.tilPhone.setText(it) } }
    }

    /**
     * The phone book opens only when READ_CONTACTS is granted; a denial does nothing.
     */
    private val requestPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        if (it) {
            openPhoneBook.launch(24)
        }
    }

    init {
        // Injection runs in the constructor, so injected members are set before any lifecycle
        // callback.
        MtsApplication.getAppComponent().inject(this)
    }

    override val viewBindingFun: (LayoutInflater) -> FragmentAccountAddBinding get() = FragmentAccountAddBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            setOnToolbarNavigationIconClick(toolbar) { backPublisher.onNext(Unit) }
            tilPhone.apply {
                setTextMask("+375 ([00]) [000]-[00]-[00]")

                setOnFirstButtonClickListener {
                    // Resets the field to a lone plus sign and clears its error.
                    binding.tilPhone.setText("+")
                    binding.tilPhone.error = null
                }

                // Any edit clears the phone error, so the message goes away as soon as the user
                // corrects the number.
                setOnTextChangedListener {
                    setPhoneError(false)
                }

                setOnSecondButtonClickListener {
                    // Runtime permission requests exist only from API 23; older devices already
                    // hold the permission from install, so they go straight to the picker.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermission.launch(Manifest.permission.READ_CONTACTS)
                    } else {
                        openPhoneBook.launch(24)
                    }
                }
            }
        }
    }

    /**
     * Taps within 500 ms of the first are dropped, so a double tap sends only one back event.
     */
    override fun onBackClick(): Observable<Unit> = backPublisher.throttleFirst(500L, TimeUnit.MILLISECONDS)

    override fun onPassButtonClick(): Observable<Unit> = passButtonPublisher.throttleFirst(500L, TimeUnit.MILLISECONDS)

    override fun onClickAuth(): Observable<Pair<String, String>> {
        return binding.btnAuth.clicksThrottle()
            .map {
                UtilDisplay.hideKeyboard(requireActivity())
                // getDigits is applied to the masked phone text, which is then paired with the
                // password as typed. Each click also hides the keyboard.
                return@map binding.tilPhone.text.toString().getDigits() to binding.tilPassword.text.toString()
            }
    }

    override fun setPhoneError(isError: Boolean) {
        binding.tilPhone.error = if (isError) getString(R.string.account_add_phone_error) else null
    }

    override fun setPassError(isError: Boolean) {
        binding.tilPassword.error = if (isError) getString(R.string.account_add_pass_error) else null
    }

    override fun setLoginError(isError: Boolean) {
        // Writes to the same password error slot as setPassError, so whichever call runs last
        // decides the message shown.
        binding.tilPassword.error = if (isError) getString(R.string.authorized_pass_error) else null
    }

    override fun hideProgressWithDelay() {
        // Clears the button's loading state 500 ms later on the main thread rather than at once.
        Handler(Looper.getMainLooper()).postDelayed({ showLoading(false) }, 500)
    }

    override fun setLimitError() {
        showOneButtonDialog(R.string.account_add_limit_error_title, R.string.account_add_limit_error_desc)
    }

    override fun showLoading(isLoading: Boolean) {
        binding.btnAuth.setLoading(isLoading)
    }

    override fun changePassTextVisibilityState(isVisible: Boolean) {
        binding.apply {
            tilPassword.apply {
                // A null transformation shows the password as plain text;
                // PasswordTransformationMethod masks it.
                setTransformationMethod(if (isVisible) null else PasswordTransformationMethod())

                // Re-registers the first button on every call with the icon for the new state,
                // keeping its click wired to passButtonPublisher.
                setOnFirstButtonClickListener(
                    if (isVisible) R.drawable.ic_visible_on else R.drawable.ic_visible_off,
                    true
                ) { passButtonPublisher.onNext(Unit) }
            }
        }
    }

    override fun setNewScreenState(screenState: AuthorizeScreenState) {
        binding.apply {
            // Both errors are cleared first, so a message from the previous state does not carry
            // over.
            setPassError(false)
            setPhoneError(false)

            btnAuth.text = getString(screenState.buttonTextRes)
            btnBack.text = getString(screenState.stateButtonTextRes)
            // The password field is visible only in the PASSWORD state; every other state hides it
            // with GONE, so it takes no space.
            tilPassword.visibility = if (screenState == AuthorizeScreenState.PASSWORD) View.VISIBLE else View.GONE
        }
    }

    /**
     * btnBack sends state-switch requests, not navigation; going back comes from the toolbar
     * through onBackClick.
     */
    override fun onScreenStateChanged(): Observable<Unit> = binding.btnBack.clicksThrottle(200L)

    /**
     * Always uses the Error variant of SMSRequestResult for both message and icon.
     */
    override fun showSMSRequestError() = showIconSnackBar(SMSRequestResult.Error.messageRes, SMSRequestResult.Error.iconRes)
}
