/*
 * Connects the installment payment view to the shared repository and validates what the user
 * types. On attach it clears earlier subscriptions, triggers a load and subscribes to two streams:
 * repository data, which is debounced and shown, and load state, which drives the skeleton. Both
 * streams work on the io scheduler, deliver on the main thread and send errors to the view.
 * Destroy disposes of both subscriptions together. The input-change methods push validation
 * results straight to the view.
 */
package ru.dortavo.screen.account.installment

import android.util.Log

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

import java.text.NumberFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

import ru.dortavo.screen.account.installment.domain.DataState
import ru.dortavo.screen.account.installment.domain.IInstallmentRepository
import ru.dortavo.screen.account.installment.domain.InstallmentRepository
import ru.dortavo.managers.ScreenManager
import ru.dortavo.screen.bepaid.BepaidValidateResult

class InstallmentPaymentPresenter : MvpBasePresenter<InstallmentPaymentView>() {
    private val repository: IInstallmentRepository = InstallmentRepository.INSTANCE
    private val disposable: CompositeDisposable = CompositeDisposable()

    companion object {
        // The tag takes the repository's class name, so this presenter's log lines appear under
        // that name.
        val TAG: String? = InstallmentRepository::class.java.simpleName
    }

    override fun attachView(view: InstallmentPaymentView) {
        super.attachView(view)
        // Clearing first keeps a repeated attach from stacking subscriptions that would deliver
        // every item twice.
        disposable.clear()
        ifViewAttached { repository.load() }
        // Data items arriving within 200 ms of each other collapse into the last one.
        repository.loadData()
                .debounce(200L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ ifViewAttached { v -> v.show(it) } }, { t ->
                    Log.d(TAG, "error: ${t}")
                    ifViewAttached { v -> v.error(t) }
                })
                .addTo(disposable)

        repository.state()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    ifViewAttached { v ->
                        when (it) {
                            DataState.LOADING -> v.showSkeleton(true)
                            DataState.CONTENT -> v.showSkeleton(false)
                            DataState.CACHE -> v.showSkeleton(false)
                            else -> v.showSkeleton(false)
                        }
                    }
                }, { t ->
                    Log.d(TAG, "error: ${t}")
                    ifViewAttached { v -> v.error(t) }
                })
                .addTo(disposable)
    }


    override fun destroy() {
        // Unlike clear, dispose leaves the composite rejecting later additions, so subscriptions
        // made after destroy are disposed at once.
        disposable.dispose()
        super.destroy()
    }

    /**
     * Вернуться назад
     */
    fun back() = ScreenManager.getInstance().back()

    fun changePaidSum(paidSum: CharSequence?) {
        ifViewAttached { view -> view.showAmountError(validatePaidSum(paidSum)) }
    }

    /**
     * Returns a BepaidValidateResult ordinal. With US parsing, "12.5" is VALID and "500" is
     * SUM_NOT_VALID. A null input becomes the text "null", fails to parse, and still yields EMPTY
     * because the emptiness check comes first.
     */
    private fun validatePaidSum(paidSum: CharSequence?): Int {
        val sum = try {
            NumberFormat.getInstance(Locale.US).parse("$paidSum").toFloat()
        } catch (e: Exception) {
            Log.e("BepaidPresenter", e.message)
            null
        }
        return when {
            paidSum.isNullOrEmpty() -> BepaidValidateResult.EMPTY.ordinal
            sum != null && sum in 0.1f..499.99f -> BepaidValidateResult.VALID.ordinal
            else -> BepaidValidateResult.SUM_NOT_VALID.ordinal
        }
    }

    fun changeEmail(e: CharSequence?) = ifViewAttached { view -> view.showEmailError(validateEmail(e)) }

    private fun validateEmail(email: CharSequence?): Boolean {
        val pattern = Regex("([A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,})|(^$)")
        return if ("$email".isEmpty()) true else pattern.matches("$email")
    }

    /**
     * Сохраняем экран в историю
     */
    fun addToHistory(id: Int, index: Int) = ScreenManager.getInstance().saveToHistory(id, index)
}
