/*
 * Feeds AllView from the shared TariffsRepository. On attach it subscribes to the tariffs stream
 * on the io scheduler, debounces it, and forwards each list to load or a failure to error on the
 * main thread. The subscription goes into a CompositeDisposable that is cleared on detach, so each
 * attach starts a fresh one.
 */
package ru.dortavo.screen.tariffs.all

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

class AllPresenter : MvpBasePresenter<AllView>(){

    companion object{
        /**
         * Only the last of several quick emissions passes, e.g. lists at 0 and 150 ms deliver just
         * the second, at 350 ms.
         */
        const val GET_TARIFFS_DEBOUNCE = 200L
    }

    private val repository: ITariffsRepository = TariffsRepository.INSTANCE
    private val disposable = CompositeDisposable()

    override fun attachView(view: AllView) {
        super.attachView(view)

        // The check runs only while a view is attached; the view itself is not used.
        ifViewAttached { repository.checkScreenHistoryEmpty() }

        repository.tariffs()
                .debounce(GET_TARIFFS_DEBOUNCE, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { tariffs -> ifViewAttached { it.load(tariffs) } },
                        {e ->
                            Log.d("AllPresenter", "attachView: $e")
                            // After an error the stream ends, so no further lists arrive until the
                            // next attach.
                            ifViewAttached { it.error(e) }
                        })
                .addTo(disposable)
    }

    override fun detachView() {
        // clear rather than dispose keeps the container usable for the next attachView.
        disposable.clear()
        super.detachView()
    }

    fun showDetails(tariff : Tariff) {
        Log.d("SubscribedPresenter", "showDetails: $tariff")
        repository.showDetails(tariff, object: IGenCallback<Void, String> {
            override fun onFailure(throwable: String?) {
                ifViewAttached { }
            }
            override fun onSuccess(data: Void?) {
            }
        })
    }

}
