/*
 * Adapts the layout's refresh callback to an RxJava Observable. Each subscription installs its own
 * Listener, which is also the Disposable handed to the observer, so disposing it clears the
 * callback.
 */
package ru.dortavo.components.utils

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

/**
 * Emits Unit on each pull-to-refresh of [view]. Subscribe on the main thread; disposing removes
 * the refresh listener.
 */
class SwipeRefreshLayoutRefreshObservable(private val view: SwipeRefreshLayout) : Observable<Unit>() {

    override fun subscribeActual(observer: Observer<in Unit>) {
        if (!checkMainThread(observer)) return
        val listener = Listener(view, observer)
        observer.onSubscribe(listener)
        // The layout holds one refresh listener, so a later subscription replaces this one and
        // only the most recent subscriber receives refreshes.
        view.setOnRefreshListener(listener)
    }

    private class Listener(
        private val view: SwipeRefreshLayout,
        private val observer: Observer<in Unit>
    ) : MainThreadDisposable(), SwipeRefreshLayout.OnRefreshListener {

        override fun onRefresh() {
            if (!isDisposed) observer.onNext(Unit)
        }

        override fun onDispose() {
            view.setOnRefreshListener(null)
        }
    }
}
