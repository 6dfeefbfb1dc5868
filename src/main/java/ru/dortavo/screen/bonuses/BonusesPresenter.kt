/*
 * Presenter for the bonuses screen. On attach it asks the shared repository to load cached and
 * fresh data, then subscribes to five repository streams: history emptiness, bonus info, forecast,
 * presents and loading state. Each value is moved to the main thread and handed to the view. Every
 * subscription goes into one CompositeDisposable, which is disposed on detach. The other actions
 * are navigation and joining the bonus programme; all but back() go through the repository with
 * callbacks, and failures are reported via view.error.
 */
package ru.dortavo.screen.bonuses

import android.util.Log
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import ru.dortavo.data.BonusPresent
import ru.dortavo.managers.ScreenManager
import ru.dortavo.repository.IGenCallback
import ru.dortavo.screen.bonuses.domain.BonusesRepository
import ru.dortavo.screen.bonuses.domain.DataState
import ru.dortavo.screen.bonuses.domain.IBonusesRepository

class BonusesPresenter : MvpBasePresenter<BonusesView>() {
    /**
     * Every presenter instance uses the same repository singleton and therefore the same streams.
     */
    private val repository: IBonusesRepository = BonusesRepository.INSTANCE

    private val disposable = CompositeDisposable()

    fun refresh() {
        repository.refresh()
    }

    override fun detachView() {
        // Stops every stream subscribed in attachView before super releases the view reference.
        disposable.dispose()
        super.detachView()
    }

    override fun attachView(view: BonusesView) {
        super.attachView(view)
        // The view was just attached, so this block runs and the load requests go out before the
        // subscriptions below are made.
        ifViewAttached{
            repository.run {
                loadCache()
                checkScreenHistoryEmpty()
                loadBonusesInfo()
                loadbonusesForecast()
                loadPresents()
            }
        }

        // map is used only for its side effect, and it calls the captured view directly rather
        // than through ifViewAttached. The flag is inverted: an empty history (true) gives visible
        // = false, which hides the back icon.
        repository.screenHistoryEmpty()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map{ view.loadBackMenuIcon(!it) }
                .subscribe()
                .addTo(disposable)

        // debounce keeps only the last value of a burst. For example, a cache value followed by
        // content 100 ms later delivers only the content.
        repository.bonusesInfo()
                .debounce(200, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                            info -> ifViewAttached { it.loadBonusCount(info) }
                },{
                    e ->
                    run {
                        Log.d("BonusesPresenter", "attachView: $e")
                        ifViewAttached { it.error(e) }
                    }
                })
                .addTo(disposable)

        repository.bonusesForecast()
                .debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                            forecast -> ifViewAttached { it.loadBonusForecast(forecast) }
                },{
                    e ->
                    run {
                        Log.d("BonusesPresenter", "attachView: $e")
                        ifViewAttached { it.error(e) }
                    }
                }).addTo(disposable)

        repository.allPresents()
                .debounce(200, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                            presents -> ifViewAttached { it.loadGroups(presents) }
                },{
                    e ->
                    run {
                        Log.d("BonusesPresenter", "attachView: $e")
                        ifViewAttached { it.error(e) }
                    }
                })
                .addTo(disposable)

        // Not debounced, so every loading transition reaches the view.
        repository.state()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    state -> ifViewAttached {
                        // A LOADING_* state turns on the skeleton for its section. The matching
                        // CACHE or CONTENT state turns it off, so a cached value already hides the
                        // skeleton. Other states are ignored.
                        when (state) {
                            DataState.LOADING_INFO -> it.showSkeletonCount(true)
                            DataState.LOADING_PRESENT -> it.showPresentsSkeleton(true)
                            DataState.LOADING_FORECAST -> it.showSkeletonForecast(true)
                            DataState.BONUSES_INFO_CACHE -> it.showSkeletonCount(false)
                            DataState.BONUSES_INFO_CONTENT -> it.showSkeletonCount(false)
                            DataState.BONUSES_FORECAST_CACHE -> it.showSkeletonForecast(false)
                            DataState.BONUSES_FORECAST_CONTENT -> it.showSkeletonForecast(false)
                            DataState.BONUSES_PRESENT_CACHE -> it.showPresentsSkeleton(false)
                            DataState.BONUSES_PRESENT_CONTENT -> it.showPresentsSkeleton(false)
                            else -> {}
                        }
                    }
                },{
                    // Errors on the state stream are swallowed without logging or notifying the
                    // view.
                    Unit
                }).addTo(disposable)
    }

    fun showAnswersScreen()  {
        repository.showAnswer()
    }

    fun showHistoryScreen()  {
        Log.d("BonusesPresenter", "showHistoryScreen")
        repository.showHistory(object : IGenCallback<Void?, String?> {
            override fun onSuccess(v: Void?) {
                Log.d("BonusesPresenter", v.toString())
            }

            override fun onFailure(s: String?) {
                ifViewAttached { it.error(s!!) }
            }

        })
    }

    fun showBonusDetails(bonus: BonusPresent)  {
        Log.d("BonusesPresenter", "showBonusDetails")
        repository.showDetails(bonus, object : IGenCallback<Void?, String?> {
            override fun onSuccess(v: Void?) {
                Log.d("BonusesPresenter", v.toString())
            }

            override fun onFailure(s: String?) {
                ifViewAttached { it.error(s!!) }
            }

        })
    }

    fun makeBonusMember() {
        Log.d("BonusesPresenter", "makeBonusMember")
        // Only a successful call notifies the view through bonusActivated.
        repository.makeBonusMemnber(object : IGenCallback<Void?, String?> {
            override fun onSuccess(v: Void?) {
                Log.d("BonusesPresenter", v.toString())
                ifViewAttached { it.bonusActivated() }
            }

            override fun onFailure(s: String?) {
                ifViewAttached { it.error(s!!) }
            }

        })
    }

    fun back()  {
        // Back navigation bypasses the repository and goes straight to the global ScreenManager.
        ScreenManager.getInstance().back()
    }

    companion object

}
