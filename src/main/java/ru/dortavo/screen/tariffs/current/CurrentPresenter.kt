/*
 * Drives the current-tariff screen. On attach it asks the shared repository to load data, then
 * subscribes to the repository's tariff, special-offer and banner streams and pushes each
 * debounced value to the view on the main thread. All three subscriptions share one container,
 * which detachView clears, so each attach should be paired with a detach.
 */
package ru.dortavo.screen.tariffs.current

import android.util.Log
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import ru.dortavo.data.Tariff
import ru.dortavo.repository.IGenCallback
import ru.dortavo.screen.tariffs.domain.ITariffsRepository
import ru.dortavo.screen.tariffs.domain.TariffsRepository

class CurrentPresenter : MvpBasePresenter<CurrentView>() {
    private val repository: ITariffsRepository = TariffsRepository.INSTANCE
    /**
     * Cleared rather than disposed on detach, so the same container accepts new subscriptions on
     * the next attach.
     */
    private val disposable = CompositeDisposable()

    override fun attachView(view: CurrentView) {
        super.attachView(view)

        // The view was attached just above, so the repository is asked to load on every attach.
        ifViewAttached {
            repository.loadCurrentTariffAll()
        }

        // Debounce passes a tariff only after 100 ms with no newer one. Three emissions 30 ms
        // apart reach the view once, carrying the last value.
        val tariffDisposable = repository.tariff()
            .debounce(100, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                ifViewAttached { view -> view.load(it) }
            }, {
                Log.d("CurrentPresenter", "attachView: $it")
                ifViewAttached { view -> view.error(it) }
            }, {
                // The skeleton is hidden only when the tariff stream completes. An error leaves it
                // unchanged.
                ifViewAttached { view -> view.showSkeleton(false) }
                Log.d("CurrentPresenter", "complete")
            })
        tariffDisposable.addTo(disposable)

        // The banner streams wait through a longer 1000 ms quiet window and have no completion
        // handler.
        val specialOffersDisposable = repository.bannersSpecialOffer()
            .debounce(1000, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                ifViewAttached { view -> view.loadSpecialOfferPager(it) }
            }, {
                Log.d("CurrentPresenter", "attachView: $it")
                ifViewAttached { view -> view.error(it) }
            })
        specialOffersDisposable.addTo(disposable)

        val bannersDisposable = repository.banners()
            .debounce(1000, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                ifViewAttached { view -> view.loadBannersPager(it) }
            }, {
                Log.d("CurrentPresenter", "attachView: $it")
                ifViewAttached { view -> view.error(it) }
            })
        bannersDisposable.addTo(disposable)
    }

    override fun detachView() {
        // Disposes all three subscriptions, so no stream delivers values until the next attach.
        disposable.clear()
        super.detachView()
    }

    fun showDetails(tariff: Tariff) {
        Log.d("SubscribedPresenter", "showDetails: $tariff")
        repository.showDetails(tariff, object : IGenCallback<Void, String> {
            override fun onSuccess(v: Void?) {
            }

            override fun onFailure(s: String) {
                ifViewAttached { _ ->

                }
            }
        })
    }

    fun changeTariff() {
        ifViewAttached {
            it.changeTab(1)
        }
    }

    companion object
}
