/*
 * Lists penalty items taken from the fragment arguments and lets the user confirm a tariff change
 * or go back. In onViewCreated, two arguments are URL-decoded and parsed with Gson: the target
 * tariff and an array of penalties. Confirm sends the parsed tariff to the presenter. Cancel, the
 * toolbar icon and any missing, unparsable or empty argument all push into one back stream, which
 * the presenter turns into leaving the screen, and the presenter drives setButtonLoading while the
 * change runs.
 */
package ru.dortavo.screen.numberAgreemens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import com.google.gson.Gson

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import ru.dortavo.components.utils.clickThrottle
import ru.dortavo.core.utils.toDecodedQuery
import ru.dortavo.data.model.DataTariffDetails
import ru.dortavo.mymts.application.MtsApplication
import ru.dortavo.mymts.databinding.FragmentNumberAgreementsBinding
import ru.dortavo.screen.numberAgreemens.adapter.PenaltyAdapter
import ru.dortavo.screen.numberAgreemens.model.DataPenalty
import ru.dortavo.ui.fragment.BaseBYFragmentBinding

class NumberAgreementsFragment : BaseBYFragmentBinding<FragmentNumberAgreementsBinding, NumberAgreementsView, INumberAgreementsPresenter>(),
    NumberAgreementsView {
    override val viewBindingFun: (LayoutInflater) -> FragmentNumberAgreementsBinding
        get() = FragmentNumberAgreementsBinding::inflate

    /**
     * Lazy because requireContext throws until the fragment is attached, so the adapter is first
     * created when onViewCreated reads value.
     */
    private val penaltyAdapter = lazy {
        PenaltyAdapter(requireContext())
    }

    /**
     * Every back request, whether from a button or a failed argument, goes through this subject.
     * PublishSubject does not replay, so only observers already subscribed to onBack see an event.
     */
    private val backPublisher = PublishSubject.create<Unit>()

    init {
        // Injects dependencies when the fragment is constructed, before any lifecycle callback
        // runs.
        MtsApplication.getAppComponent().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
        super.onViewCreated(view, savedInstanceState)
        setOnToolbarNavigationIconClick(toolbar) { backPublisher.onNext(Unit) }
        btnCancel.setOnClickListener { backPublisher.onNext(Unit) }
        // A missing tariff argument closes the screen and returns before the confirm button or the
        // list is wired.
        val currentTariff = arguments?.getString(BUNDLE_TARIFF) ?: return@with backPublisher.onNext(
            Unit
        )
        val tariff = try {
            // Arguments arrive URL-encoded, so they are decoded before Gson parses them. Any parse
            // exception becomes null and triggers back, just as a missing value does.
            Gson().fromJson(currentTariff.toDecodedQuery(), DataTariffDetails::class.java)
        } catch (e: Exception) {
            null
        } ?: return@with backPublisher.onNext(Unit)
        btnConfirm.clickThrottle {
            presenter.changeTariff(tariff)
        }
        rvItems.adapter = penaltyAdapter.value
        val agreementsJson =
            arguments?.getString("agreements") ?: return@with backPublisher.onNext(Unit)
        val agreements = try {
            Gson().fromJson(
                agreementsJson.toDecodedQuery(),
                Array<DataPenalty>::class.java
            ).toList()
        } catch (e: Exception) {
            null
        } ?: return@with backPublisher.onNext(Unit)
        // Only a non-empty list is shown. An empty array closes the screen the same way a parse
        // failure does.
        if (agreements.isNullOrEmpty().not()) penaltyAdapter.value.setNewData(agreements)
        else backPublisher.onNext(Unit)
    }

    override fun setButtonLoading(isLoading: Boolean) {
        binding.btnConfirm.setLoading(isLoading)
    }

    /**
     * throttleFirst passes the first event and drops the others for 500 ms. For example, taps at
     * 0, 200 and 600 ms emit only at 0 and 600.
     */
    override fun onBack(): Observable<Unit> =
        backPublisher.throttleFirst(BACK_FIRST_MILLIS, TimeUnit.MILLISECONDS)

    private companion object {
        const val BUNDLE_TARIFF = "current_tariff"
        const val BACK_FIRST_MILLIS = 500L
    }
}
