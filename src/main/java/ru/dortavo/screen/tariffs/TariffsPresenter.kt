/*
 * Drives the tariffs screen from the shared repository singleton. On attach it asks the repository
 * to check screen history and load all tariffs. It then subscribes to the history-empty stream: an
 * empty history gives the view isBack = false and the drawer button. Subscriptions live in a
 * CompositeDisposable until detach.
 */
package ru.dortavo.screen.tariffs

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

import ru.dortavo.managers.ScreenManager
import ru.dortavo.screen.tariffs.domain.ITariffsRepository
import ru.dortavo.screen.tariffs.domain.TariffsRepository

class TariffsPresenter: MvpBasePresenter<TariffsView>() {

    private val repository: ITariffsRepository = TariffsRepository.INSTANCE
    private val disposable = CompositeDisposable()

    override fun attachView(view: TariffsView) {
        super.attachView(view)
        // The block runs only while a view is attached, which holds right after super.attachView.
        ifViewAttached {
            repository.checkScreenHistoryEmpty()
            repository.loadTariffsAll()
        }
        (repository.screenHistoryEmpty()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) as Observable<Boolean>)
                .map { view.loadBackMenuIcon(!it) }
                .subscribe()
                .addTo(disposable)
    }

    override fun detachView() {
        // clear, unlike dispose, leaves the container usable, so a later attachView can add a new
        // subscription.
        disposable.clear()
        super.detachView()
    }

    fun refresh() {
        repository.refresh()
    }

    fun back() {
        ScreenManager.getInstance().back()
    }

}
