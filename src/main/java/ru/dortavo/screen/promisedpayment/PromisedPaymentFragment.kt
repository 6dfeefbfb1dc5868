/*
 * Renders the promised payment screen and turns its user actions into streams for the presenter.
 * The app component injects the fragment when it is constructed, and the base class inflates the
 * view binding. Command taps and toolbar back presses go through PublishSubjects throttled to one
 * event per 500 ms, while refresh and plug-in clicks come from the views through clicksThrottle.
 * renderData rebuilds the command list on each call, and validation errors are written onto the
 * sum input.
 */
package ru.dortavo.screen.promisedpayment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import by.mts.client.R

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import ru.dortavo.components.utils.clicksThrottle
import ru.dortavo.components.utils.makePhoneCall
import ru.dortavo.components.views.InputTextTwoButtons
import ru.dortavo.data.model.PromisedPaymentDetails
import ru.dortavo.mymts.application.MtsApplication
import ru.dortavo.mymts.databinding.FragmentPromisedpaymentBinding
import ru.dortavo.screen.promisedpayment.expanable.CommandExpandableAdapter
import ru.dortavo.screen.promisedpayment.expanable.CommandExpanderViewModel
import ru.dortavo.screen.promisedpayment.validator.PromisedPaymentInputs
import ru.dortavo.screen.promisedpayment.validator.ValidationResult
import ru.dortavo.ui.fragment.BaseBYFragmentBinding
import ru.dortavo.viewslibrary.views.expandable.ExpandableTitle

import timber.log.Timber

class PromisedPaymentFragment : BaseBYFragmentBinding<FragmentPromisedpaymentBinding, IPromisedPaymentView, IPromisedPaymentPresenter>(), IPromisedPaymentView {
    /**
     * This is a PublishSubject, which does not replay, so taps made before the presenter
     * subscribes to onCommandClick are lost.
     */
    private val commandClickPublisher: PublishSubject<String> = PublishSubject.create<String>()
    private val backButtonPublisher: PublishSubject<Unit> = PublishSubject.create<Unit>()


    init {
        // Injection runs at construction, so injected members are already set before onViewCreated
        // runs.
        MtsApplication.getAppComponent().inject(this)
    }

    override val viewBindingFun: (LayoutInflater) -> FragmentPromisedpaymentBinding get() {
        return FragmentPromisedpaymentBinding::inflate
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // The toolbar icon only emits into backButtonPublisher, which leaves navigation to whoever
        // subscribes to onBackButtonClick.
        setOnToolbarNavigationIconClick(binding.toolbar, block = { backButtonPublisher.onNext(Unit) })
    }

    override fun renderData(data: PromisedPaymentDetails) {
        // Builds an activation group with two USSD strings and a deactivation group with one.
        // Selecting any entry forwards that string to commandClickPublisher.
        val commands = arrayListOf(
            CommandExpanderViewModel(
                ExpandableTitle.Res(R.string.promised_payment_activation_commands_title), false,
                listOf(
                    getString(R.string.promised_payment_activate_ussd),
                    getString(R.string.promised_payment_activate_ussd_sum)
                ),
                onSelect = { number ->
                    commandClickPublisher.onNext(number)
                }
            ),
            CommandExpanderViewModel(
                ExpandableTitle.Res(R.string.promised_payment_deactivation_commands_title), false,
                listOf(getString(R.string.promised_payment_deactivate_ussd)),
                onSelect = { number ->
                    commandClickPublisher.onNext(number)
                }
            )
            )
        // A new adapter replaces the previous one on every renderData call.
        binding.activationCommandsRecView.adapter = CommandExpandableAdapter().apply {
            setNewData(commands)
        }
        // The cost from the details fills the price string's format argument.
        binding.price.text = getString(R.string.promised_payment_price, data.cost)
    }


    override fun setViewToVisible(
        isContentVisible: Boolean,
        isErrorVisible: Boolean,
        isSkeletonVisible: Boolean
    ) {
        // Each flag maps on its own to VISIBLE or GONE, so several sections can show together if
        // the caller asks for that.
        binding.contentContainer.visibility = if (isContentVisible) View.VISIBLE else View.GONE
        (binding.slMain.skeleton as? View)?.visibility = if (isSkeletonVisible) View.VISIBLE else View.GONE
        // Besides toggling the skeleton view's visibility, this switches the layout between
        // skeleton and original content. showOriginal runs whenever the skeleton is not requested.
        binding.slMain.run {
            if(isSkeletonVisible){
                skeleton.showSkeleton()
            } else {
                skeleton.showOriginal()
            }
        }
        binding.errorLayout.clMain.visibility = if (isErrorVisible) View.VISIBLE else View.GONE
    }

    override fun goToNativePhone(phone: String) {
        makePhoneCall(this, phone)
    }

    override fun showSuccessDialog() {
        showOneButtonDialog(descriptionRes = R.string.promised_payment_plug_in_success)
    }

    override fun showLoader(isLoading: Boolean) {
        binding.replenishButton.setLoading(isLoading)
    }
    override fun refreshClicks(): Observable<Unit> = binding.errorLayout.ivRefresh.clicksThrottle()
    override fun showErrors(validateResult: ValidationResult) {
        // The validator's params are spread as format arguments. Null params become an empty
        // array, so the error string is then formatted with no arguments.
        binding.sumInput.setErrorAndResetHint(validateResult.sum.sum, R.string.promised_payment_input_hint, *(validateResult.sum.params.orEmpty()))
    }

    /**
     * throttleFirst keeps the first tap and drops any others within 500 ms, so a double tap yields
     * one event.
     */
    override fun onCommandClick(): Observable<String> = commandClickPublisher.throttleFirst(500, TimeUnit.MILLISECONDS)
    override fun onBackButtonClick(): Observable<Unit> = backButtonPublisher.throttleFirst(500, TimeUnit.MILLISECONDS)
    /**
     * Each click reads the sum field at that moment. A null text becomes an empty string, so
     * validation receives "" rather than null.
     */
    override fun onPlugInButtonClick(): Observable<PromisedPaymentInputs> = binding.replenishButton.clicksThrottle().map {
        PromisedPaymentInputs(binding.sumInput.text?.toString().orEmpty())
    }

    /**
     * A null error clears the field's error and restores the hint. Otherwise the error string is
     * formatted with params.
     */
    private fun InputTextTwoButtons.setErrorAndResetHint(errorResId: Int?, hintResId: Int, vararg params: String) {
        if (errorResId == null) {
            setError(null)
            hint = getString(hintResId)
        } else {
            // If formatting fails, the exception is logged and shown in an error dialog, and
            // setError is skipped, so any earlier error stays on the field.
            val text = try {
                getString(errorResId, *params)
            } catch (e: Exception) {
                Timber.e(e)
                showErrorDialog(e)
                null
            }
            text?.let { setError(it) }
        }
    }
}
