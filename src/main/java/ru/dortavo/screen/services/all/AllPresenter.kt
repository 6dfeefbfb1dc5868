/*
 * Runs the all-services screen. On attach it subscribes to the repository's service list and
 * loading state, sends each list to the view and toggles the skeleton, and adds both subscriptions
 * to one container that detach clears. Subscribe and unsubscribe lock the view, call the
 * repository, and on the callback either replace the item with a copy whose isSubscribed flag is
 * flipped or discard it and show the error, then unlock. changeService only opens a confirmation
 * dialog.
 */
package ru.dortavo.screen.services.all

import android.util.Log
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import ru.dortavo.data.Service
import ru.dortavo.repository.DataState
import ru.dortavo.repository.IGenCallback
import ru.dortavo.screen.services.domain.IServiceRepository
import ru.dortavo.screen.services.domain.ServiceRepository

class AllPresenter : MvpBasePresenter<AllView>() {
    private val repository: IServiceRepository = ServiceRepository.INSTANCE
    private val disposable = CompositeDisposable()
    fun subscribe(service: Service) {
        // Both callback branches unlock the view, but only if a view is still attached when the
        // callback arrives.
        ifViewAttached { it.lock() }
        Log.d("SubscribedPresenter", "subscribe: $service")
        repository.subscribe(service, object : IGenCallback<Void, String> {
            override fun onFailure(s: String) {
                ifViewAttached {
                    // On failure the item is removed from the view by id, not restored to its
                    // previous state.
                    it.discardService(service.id)
                    it.showError(s)
                    it.unlock()
                }
            }

            override fun onSuccess(v: Void?) {
                ifViewAttached {
                    it.showSuccessSubscribe(true)
                    // copy keeps every other field and changes only isSubscribed, so the view
                    // replaces the item with id service.id.
                    it.updateService(service.id, service.copy(isSubscribed = true))
                    it.unlock()
                }
            }
        })
    }

    fun unsubscribe(service: Service) {
        ifViewAttached { it.lock() }
        Log.d("SubscribedPresenter", "unsubscribe: $service")
        repository.unsubscribe(service, object : IGenCallback<Void, String> {
            override fun onFailure(s: String) {
                ifViewAttached {
                    it.discardService(service.id)
                    it.showError(s)
                    it.unlock()
                }
            }

            override fun onSuccess(v: Void?) {
                ifViewAttached {
                    it.showSuccessSubscribe(false)
                    it.updateService(service.id, service.copy(isSubscribed = false))
                    it.unlock()
                }
            }
        })
    }

    /**
     * This is a lambda value, so it can be handed to the view as a listener. True opens the
     * subscribe dialog and false opens the unsubscribe one. The explicit Unit fixes its type as
     * (Service, Boolean) -> Unit.
     */
    val changeService = { service: Service, state: Boolean ->
        ifViewAttached {
            if (state) it.showDialogSubscribe(service)
            else it.showDialogUnsubscribe(service)
        }
        Unit
    }

    override fun attachView(view: AllView) {
        super.attachView(view)
        // Each emitted list replaces the view's content; errors are only logged.
        repository.allService().subscribe({ dataList ->
            ifViewAttached { it.load(dataList) }
        }, {
            Log.d("AllPresenter", "attachView: $it")
        }).addTo(disposable)
        repository
            .state().observeOn(AndroidSchedulers.mainThread()).subscribe({
                ifViewAttached { view ->
                    when (it) {
                        DataState.LOADING -> view.showSkeleton(true)
                        DataState.CONTENT -> view.showSkeleton(false)
                        DataState.CACHE -> view.showSkeleton(false)
                        else -> {
                        }
                    }
                }
            }, {

            }).addTo(disposable)
    }

    override fun detachView() {
        // clear() disposes both streams but keeps the container usable, so the next attachView can
        // add to it again.
        disposable.clear()
        super.detachView()
    }

    fun showDetails(service: Service) {
        Log.d("SubscribedPresenter", "showDetails: $service")
        repository.showDetails(service.id, object : IGenCallback<Void, String> {
            // Success needs no view update here; only failures reach the view.
            override fun onSuccess(v: Void?) {

            }

            override fun onFailure(s: String) {
                ifViewAttached { it.showError(s) }
            }
        })
    }

    companion object
}
