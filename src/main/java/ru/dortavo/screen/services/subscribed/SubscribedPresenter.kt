/*
 * Runs the subscribed-services screen. On attach it listens to the repository's list and
 * loading-state streams and passes each emission to the view on the main thread. On detach it
 * clears both subscriptions. A toggle coming through changeService only opens a confirmation
 * dialog. The repository work happens in subscribe and unsubscribe, which lock the view, send the
 * request with a callback, then update or discard the row, report the result and unlock.
 */
package ru.dortavo.screen.services.subscribed

import android.util.Log
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import ru.dortavo.data.Service
import ru.dortavo.repository.DataState
import ru.dortavo.repository.IGenCallback
import ru.dortavo.screen.services.domain.IServiceRepository
import ru.dortavo.screen.services.domain.ServiceRepository

class SubscribedPresenter: MvpBasePresenter<SubscribedView>() {

    private val repository: IServiceRepository = ServiceRepository.INSTANCE
    /**
     * Holds both attach-time subscriptions so detachView can drop them together. clear() is used
     * rather than dispose() so the same container still accepts subscriptions on the next attach.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * This is a lambda property so it can be handed over as a listener. When checked is true it
     * opens the subscribe dialog, and when false the unsubscribe dialog. Nothing reaches the
     * repository from here.
     */
    val changeService = { service: Service, checked: Boolean ->
                            Log.d(TAG, "changeService: ")
                              ifViewAttached {
                                                view ->
                                                    if (checked)
                                                        view.showDialogSubscribe(service)
                                                    else
                                                        view.showDialogUnsubscribe(service)
                                            }
                          }

    override fun attachView(view: SubscribedView) {
        super.attachView(view)
        // debounce passes a list only after 200 ms with no newer one, so a quick burst of lists
        // gives one load. The work runs on the io scheduler and is delivered on the main thread
        // because the view calls touch the UI.
        repository.subscribed()
                .debounce(200, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { list ->
                        ifViewAttached {  it.load(list) }
                    },
                    {
                        // An error ends this stream, so the list stops updating until the next
                        // attachView subscribes again.
                        it.printStackTrace()
                        ifViewAttached { it.toastErrorLoad() }
                    }
                )
                .addTo(disposables)

        // There is no subscribeOn here, so this runs on whatever thread state() emits from. Only
        // delivery moves to the main thread.
        repository.state()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { state ->
                        ifViewAttached {
                            when (state) {
                                DataState.LOADING -> it.showSkeleton(true)
                                DataState.CONTENT -> it.showSkeleton(false)
                                // CACHE hides the skeleton just as CONTENT does, so cached data
                                // shows without the placeholder.
                                DataState.CACHE -> it.showSkeleton(false)
                            }
                        }
                    },
                    {}
                )
                .addTo(disposables)
    }

    override fun detachView() {
        // Clearing before super.detachView stops both streams first. Every callback still checks
        // ifViewAttached, so a late emission is dropped.
        disposables.clear()
        super.detachView()
    }

    fun subscribe(service: Service) {
        // The view stays locked while the request runs. Both the success and failure callbacks
        // unlock it.
        ifViewAttached { it.lock() }
        Log.d(TAG, "subscribe: " + service)
        repository.subscribe(service, object : IGenCallback<Void, String> {
            override fun onSuccess(v: Void?) {
                ifViewAttached {
                    it.showSuccessSubscribe(true)
                    // The row, found by service.id, is replaced with a copy whose isSubscribed is
                    // true.
                    it.updateService(service.id, service.copy(isSubscribed = true))
                    it.unlock()
                }
            }

            override fun onFailure(error: String) {
                ifViewAttached {
                    // On failure the row is discarded by id instead of updated, and then the error
                    // text is shown.
                    it.discardService(service.id)
                    it.showError(error)
                    it.unlock()
                }
            }
        })
    }

    fun unsubscribe(service: Service) {
        ifViewAttached { it.lock() }
        Log.d(TAG, "unsubscribe: " + service)
        repository.unsubscribe(service, object : IGenCallback<Void, String> {
            override fun onSuccess(v: Void?) {
                ifViewAttached {
                    it.showSuccessSubscribe(false)
                    it.updateService(service.id, service.copy(isSubscribed = false))
                    it.unlock()
                }
            }

            override fun onFailure(error: String) {
                ifViewAttached {
                    it.discardService(service.id)
                    it.showError(error)
                    it.unlock()
                }
            }
        })
    }

    fun showDetails(service: Service) {
        Log.d(TAG, "showDetails: " + service)
        // Only a failure reaches the view here. Success needs no view action.
        repository.showDetails(service.id, object : IGenCallback<Void, String> {
            override fun onFailure(error: String) {
                ifViewAttached { it.showError(error) }
            }

            override fun onSuccess(v: Void?) {
            }
        })
    }

    companion object {
        private const val TAG = "SubscribedPresenter"
    }
}
