/*
 * Navigator whose activity back becomes a double-press exit: every activityBack call shows a
 * toast, and a second call within 2000 ms of the previous one ends the process. Injection in init
 * must come before the exit stream is built.
 */
package ru.dortavo.ui.navigation.routing

import android.widget.Toast

import androidx.fragment.app.FragmentActivity

import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlin.system.exitProcess

import ru.dortavo.components.screen.ScreenFactory
import ru.dortavo.components.screen.animations.SupportAppNavigatorCustom
import ru.dortavo.domain.storage.IStorageProvider
import ru.dortavo.mymts.application.MtsApplication
import ru.dortavo.ui.navigation.menu.Menu

class Navigator(
    val activity: FragmentActivity,
    screenFactory: ScreenFactory,
    containerId: Int,
) : SupportAppNavigatorCustom(activity, screenFactory, containerId) {

    @Inject
    lateinit var menu: Menu

    @Inject
    lateinit var cookies: IStorageProvider

    private lateinit var toastMessage: Toast
    private lateinit var exitDispose: Disposable
    val exitClicks: PublishSubject<Unit> = PublishSubject.create()

    init {
        // initExitDisposer reads the injected cookies, so injection has to happen first.
        MtsApplication.getAppComponent().inject(this@Navigator)
        initExitDisposer()
    }

    override fun activityBack() {
        exitClicks.onNext(Unit)
    }

    private fun initExitDisposer() {
        // Language "by" picks MESSAGE_BY; "ru" or any other value picks MESSAGE_RU. The text is
        // fixed once here.
        toastMessage = Toast.makeText(
            activity, when (cookies.currentLanguage) {
                "by" -> MESSAGE_BY
                "ru" -> MESSAGE_RU
                else -> MESSAGE_RU
            }, Toast.LENGTH_LONG
        )
        // buffer(2, 1) pairs each click with the one before it, and the size check skips a
        // one-click buffer. Clicks at 0 and 1500 ms differ by 1500, under 2000, so the app exits;
        // at 0 and 2500 ms it does not.
        exitDispose = exitClicks
            .doOnNext { toastMessage.show() }
            .timestamp(TimeUnit.MILLISECONDS)
            .buffer(2, 1)
            .filter { clicks -> clicks.size > 1 && clicks[1].time() - clicks[0].time() < 2000L }
            .subscribe {
                toastMessage.cancel()
                exitDispose.dispose()
                exitProcess(0)
            }
    }


    companion object {
        private const val MESSAGE_BY = "\u041d\u0430\u0446i\u0441\u043di\u0446\u0435 \u044f\u0448\u0447\u044d \u0440\u0430\u0437, \u043a\u0430\u0431 \u0432\u044b\u0439\u0441\u0446i"
        private const val MESSAGE_RU = "\u041d\u0430\u0436\u043c\u0438\u0442\u0435 \u0435\u0449\u0451 \u0440\u0430\u0437, \u0447\u0442\u043e\u0431\u044b \u0432\u044b\u0439\u0442\u0438"
    }
}
