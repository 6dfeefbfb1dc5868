package ru.dortavo.components.mosby3.mvp

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

/**
 * Fragment that is the view V of its presenter P. The presenter comes from createPresenter on
 * first use and is kept for the fragment's life: the view is attached in onViewCreated, detached
 * in onDestroyView, and the presenter is destroyed in onDestroy.
 */
abstract class MvpFragment<V : MvpView, P : MvpPresenter<V>> : Fragment(), MvpView {

    private var presenterInstance: P? = null

    val presenter: P
        get() = presenterInstance ?: createPresenter().also { presenterInstance = it }

    abstract fun createPresenter(): P

    /**
     * The view handed to the presenter; by default this fragment itself.
     */
    @Suppress("UNCHECKED_CAST")
    open fun getMvpView(): V = this as V

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(getMvpView())
    }

    override fun onDestroyView() {
        presenterInstance?.detachView()
        super.onDestroyView()
    }

    override fun onDestroy() {
        presenterInstance?.destroy()
        presenterInstance = null
        super.onDestroy()
    }
}
