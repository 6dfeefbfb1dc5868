/*
 * Renders the e-mail settings screen and turns user actions into streams for the presenter:
 * toolbar back taps and save-button clicks carrying the trimmed field text. The presenter answers
 * through setEmail, showLoader and showValidateResult, which map each EmailState to a snackbar, an
 * inline field error or a dialog.
 */
package ru.dortavo.screen.settings.email

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import ru.dortavo.components.fragment.dialogs.data.DialogMsg
import ru.dortavo.components.utils.clicksThrottle
import ru.dortavo.mymts.application.MtsApplication
import ru.dortavo.mymts.databinding.FragmentEmailBinding
import ru.dortavo.ui.fragment.BaseBYFragmentBinding

class EmailFragment : BaseBYFragmentBinding<FragmentEmailBinding, IEmailView, IEmailPresenter>(), IEmailView {
    /**
     * Bridges the toolbar navigation callback into backClicks; as a PublishSubject it only
     * delivers taps made after the presenter subscribes.
     */
    private val backPublisher = PublishSubject.create<Unit>()

    init {
        MtsApplication.getAppComponent().inject(this)
    }

    override val viewBindingFun: (LayoutInflater) -> FragmentEmailBinding
        get() = FragmentEmailBinding::inflate

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        setOnToolbarNavigationIconClick(binding.tbEmail) {
            backPublisher.onNext(Unit)
        }
        binding.tilEmail.setOnFirstButtonClickListener { binding.tilEmail.clear() }
    }

    override fun showValidateResult(validateResult: EmailState) {
        when (validateResult) {
            // Success clears any earlier inline error before showing the snackbar.
            EmailState.VALID -> {
                binding.tilEmail.setError(null)
                showSnackBar(validateResult.descriptionId)
            }

            EmailState.EMPTY, EmailState.NOT_VALID -> binding.tilEmail.setError(
                getString(validateResult.descriptionId)
            )

            // Only ERROR defines a title, so only this branch uses titleId.
            EmailState.ERROR -> showOneButtonDialog(
                DialogMsg(validateResult.titleId, validateResult.descriptionId)
            )
        }
    }

    override fun btnClicks(): Observable<String> {
        return binding.btnSaveEmail.clicksThrottle()
            .map { binding.tilEmail.text.toString().trim() }
    }

    override fun setEmail(email: String) {
        binding.tilEmail.setText(email)
    }

    override fun backClicks(): Observable<Unit> {
        // The first tap passes and any others within the next 500 ms are dropped.
        return backPublisher.throttleFirst(500, TimeUnit.MILLISECONDS)
    }

    override fun showLoader(loading: Boolean) {
        binding.btnSaveEmail.setLoading(loading)
    }
}
