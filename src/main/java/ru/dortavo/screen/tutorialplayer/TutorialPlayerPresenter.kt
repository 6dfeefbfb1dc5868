/*
 * Drives a tutorial slideshow screen. The interactor holds the list of slides, and this class
 * tells the view which slide to show, when to lock the screen and when to run or pause its
 * progress indicator. Calling next with an index downloads that slide's image once and keeps the
 * bitmap and its status on the slide object itself. An index past the last slide switches the view
 * to its end-of-tutorial block. The menu stays hidden while a view is attached.
 */
package ru.dortavo.screen.tutorialplayer

import android.graphics.Bitmap
import android.util.Log
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import ru.dortavo.components.presenter.BasePresenter
import ru.dortavo.components.screen.routing.MTSRouter
import ru.dortavo.components.utils.metrica.CompositeReporter
import ru.dortavo.data.model.DataTutorial
import ru.dortavo.utils.Visual
import ru.dortavo.ui.navigation.menu.Menu
import ru.dortavo.utils.metrica.events.TutorialOpenEvent
import timber.log.Timber

class TutorialPlayerPresenter(
    private val router: MTSRouter,
    private val reporter: CompositeReporter,
    private val interactor: ITutorialPlayerInteractor,
    private val menu: Menu,
    private val okhttpClient: OkHttpClient
) : BasePresenter<TutorialPlayerView>(), ITutorialPlayerPresenter {

    override fun attachView(view: TutorialPlayerView) {
        super.attachView(view)
        Log.d("TutorialPlayerPresenter", "attachView: ")
        reporter.reportEvent(TutorialOpenEvent)
        // The menu stays hidden while this view is attached, and detachView makes it visible
        // again.
        menu.visible = false
    }

    override fun closeClicks() {
        interactor.clearBeforeClose()
        exit(router)
    }

    /**
     * Holds only the most recent image download, so that destroy and detachView can cancel a load
     * that is still running.
     */
    private var imageGetDisposable: Disposable? = null

    override fun next(index: Int) {
        val dataTutorial = interactor.getTutorialInfo()
        // An empty list stops here, so the view shows neither a slide nor the end block.
        if (dataTutorial.isEmpty()) return
        // Any index at or past the size ends the tutorial. For example, with three slides, index 3
        // takes the else branch.
        if (dataTutorial.size > index) {
            val data = dataTutorial[index]


            // Only slides that were never tried start a download. LOADED and ERROR slides are
            // shown as they are, so this method does not retry a failed image.
            if (data.imageStatus == DataTutorial.ImageStatusEnum.NONE.ordinal) {
                imageGetDisposable = Visual.getBitmapFromURL(data.url, okhttpClient)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError { e ->
                        ifViewAttached { view ->
                            data.imageStatus = DataTutorial.ImageStatusEnum.ERROR.ordinal
                            view.isScreenLocked(false)
                            view.useAbsoluteProgress()
                            view.showProgress(true)
                            view.startProgress()
                        }

                        Log.e("TutorialPlayerPresenter", "getBitmapFromURL", e)
                    }
                    .doOnSubscribe {
                        ifViewAttached { view ->
                            view.isScreenLocked(true)
                            view.show(data)
                            view.pauseProgress()
                        }
                    }
                    .map { bitmap: Bitmap ->
                        data.image = bitmap
                        data.imageStatus = DataTutorial.ImageStatusEnum.LOADED.ordinal

                        ifViewAttached { view ->
                            view.show(data)
                            view.isScreenLocked(false)
                            view.useAbsoluteProgress()
                            view.showProgress(true)
                            view.startProgress()
                        }
                    }
                    .subscribe({}, { Timber.e(it) })
            } else {
                ifViewAttached { view ->
                    view.show(data)
                }
            }
        } else {
            ifViewAttached { lTutorialView ->
                lTutorialView.next()
                lTutorialView.showEndTutorialNavigationBlock(true)
            }
        }
    }

    override fun repeat() {
        ifViewAttached { view ->
            interactor.resetUnloadedState()
            view.repeat()
        }
    }

    override fun getTutorialData(): List<DataTutorial> {
        return interactor.getTutorialInfo()
    }

    override fun redirectToDetail() {
        ifViewAttached { view ->
            val dataTutorial = interactor.getTutorialInfo()
            if (dataTutorial.isEmpty()) return@ifViewAttached
            // Only the first slide's content_url is used. If the list is empty or the url is null,
            // nothing happens.
            val url = dataTutorial[0].content_url ?: return@ifViewAttached

            view.redirectByUrl(url)
        }

    }

    override fun setTutorialId(tutorialID: String?) {
        interactor.setTutorialId(tutorialID)
    }

    override fun refresh() {
        // The subscription is kept in dataDisposables. If loading fails, the error dialog is shown
        // and the screen exits.
        dataDisposables +=
            interactor.getPromoTutorial()
                .subscribeView({
                    startProgress()
                    showProgress(true)
                }, {
                    showErrorDialog(it)
                    exit(router)
                })

    }

    override fun destroy() {
        // Any pending image download is cancelled before the base cleanup runs.
        imageGetDisposable?.dispose()
        super.destroy()
    }

    override fun detachView() {
        imageGetDisposable?.dispose()
        menu.visible = true
        super.detachView()
    }

    companion object
}
