/*
 * Drives a service detail screen. View clicks open confirmation dialogs, refresh the details or
 * leave the screen, while subscribe, unsubscribe, refresh and sendCookies run interactor requests
 * and push loading, content, error or success states back to the view. Successful actions and
 * screen loads are reported as custom events. View streams are held in viewDisposables and
 * requests in dataDisposables. The id from setService decides which details request refresh makes.
 */
package ru.dortavo.screen.servicedetail.legacySources

import android.os.Bundle
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.plusAssign
import ru.dortavo.components.presenter.BasePresenter
import ru.dortavo.components.screen.routing.MTSRouter
import ru.dortavo.components.utils.metrica.CompositeReporter
import ru.dortavo.components.utils.metrica.Event
import ru.dortavo.mymts.IAuthUserStateUseCase
import ru.dortavo.utils.objectToString

class ServiceDetailPresenter(
    private val router: MTSRouter,
    private val interactor: IServiceDetailInteractor,
    private val reporter: CompositeReporter,
    private val authUserStateUseCase: IAuthUserStateUseCase
) :
    BasePresenter<ServiceDetailView>(), IServiceDetailPresenter {

    /**
     * Null or blank makes refresh fall back to the legacy details request.
     */
    private var serviceId: String? = null

    override fun attachView(view: ServiceDetailView) {
        super.attachView(view)
        // Runs on every attach, before the view streams are wired.
        authUserStateUseCase.checkUserHaveAccessToData()
        // Clicks only open dialogs; the actual request runs when subscribe or unsubscribe is
        // called.
        viewDisposables += view.onClickSubscribe().subscribe {
            view.showDialogSubscribe()
        }
        viewDisposables += view.onClickUnSubscribe().subscribe {
            view.showDialogUnsubscribe()
        }
        viewDisposables += view.onRefresh().subscribe { refresh() }
        viewDisposables += view.onBackClick().subscribe { exit(router) }
    }

    override fun subscribe() {
        dataDisposables += subscribeView(interactor.subscribe()
            .doOnSubscribeView {
                setSubscribeButtonLoading(true)
            }
            .doAfterTerminateView {
                setSubscribeButtonLoading(false)
            },
            {
                // The event label reads interactor.serviceDetails.code at success time, not when
                // the request starts.
                reporter.reportEvent(
                    Event.CustomEvent(
                        "Подключение услуги",
                        interactor.serviceDetails.code
                    )
                )
                // true marks a finished subscribe; unsubscribe passes false for the same screen.
                showSuccessSubscribe(true)
            },
            {
                showErrorDialog(it)
            })
    }

    override fun unsubscribe() {
        dataDisposables += subscribeView(interactor.unsubscribe()
            .doOnSubscribeView {
                setUnsubscribeButtonLoading(true)
            }
            .doAfterTerminateView {
                setUnsubscribeButtonLoading(false)
            },
            {
                reporter.reportEvent(
                    Event.CustomEvent(
                        "Отключение услуги",
                        interactor.serviceDetails.code
                    )
                )
                showSuccessSubscribe(false)
            },
            {
                showErrorDialog(it)
            })
    }

    override fun refresh() {
        // Drops every request held in dataDisposables, including a pending subscribe, unsubscribe
        // or cookie upload, before starting a new load.
        dataDisposables.clear()
        // Without a service id the legacy service info is requested
        subscribeView((if (serviceId.isNullOrBlank()) interactor.getServiceInfoLegacy() else interactor.getServiceInfo(
            serviceId!!
        ))
            .doOnSubscribeView {
                setViewVisibility(
                    isLoading = true
                )
            },
            {
                reporter.reportEvent(
                    Event.CustomEvent(
                        "Экран 'Подробное описание Услуги'",
                        it.first.title
                    )
                )
                // The result is a pair whose first item supplies the title that was reported
                // above.
                showServiceDetail(it.first, it.second)
                setViewVisibility(
                    isContentVisible = true
                )
            },
            {
                // The failure is only printed, then the error state is shown.
                println(it.message)
                setViewVisibility(
                    isErrorVisible = true
                )
            }).addTo(dataDisposables)
    }

    override fun sendCookies(bundle: Bundle?) {
        if (bundle != null) {
            // Every bundle key maps to its value as a string, and a null value becomes an empty
            // string; for example, a key whose value is null yields that key to "".
            val cookies =
                bundle.keySet().associateWith { it -> bundle.get(it)?.objectToString() ?: "" }
            // After the cookies are sent, the details load again; a failure shows the error state
            // without loading.
            dataDisposables += subscribeView(
                interactor.sendCookies(cookies),
                { refresh() },
                { setViewVisibility(isErrorVisible = true) }
            )
        } else {
            // Without a bundle, the details load right away.
            refresh()
        }
    }

    override fun setService(id: String) {
        // Only stored here; it takes effect on the next refresh.
        this.serviceId = id
    }
}
