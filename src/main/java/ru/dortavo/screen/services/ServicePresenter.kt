/*
 * Drives the services screen: on attach it wires the view's back, refresh, reload, subscribe and
 * unsubscribe streams to presenter actions and loads every service from the interactor. Loaded
 * services become two tab holders, those in state ON and all of them by group, stored as the
 * shared content list. Subscribe and unsubscribe outcomes are pushed back into those holders
 * through reloadServices, so they only reach rows after a refresh has built content.
 */
package ru.dortavo.screen.services

import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.plusAssign
import ru.dortavo.components.presenter.BasePresenter
import ru.dortavo.components.screen.routing.MTSRouter
import ru.dortavo.components.utils.metrica.CompositeReporter
import ru.dortavo.components.utils.metrica.Event
import ru.dortavo.mymts.IAuthUserStateUseCase
import ru.dortavo.screen.services.legacy.IServiceInteractorLegacy
import ru.dortavo.screen.services.legacy.ServicesGroup
import ru.dortavo.screen.services.models.Service
import ru.dortavo.screen.services.models.ServiceContentViewModelLegacy
import ru.dortavo.screen.services.tabs.AllServicesViewHolder
import ru.dortavo.screen.services.tabs.MyServicesViewHolder
import ru.dortavo.screen.services.tabs.ServicesViewHolder
import ru.dortavo.utils.metrica.events.ServiceOpenEvent
import ru.dortavo.viewslibrary.views.expandable.ExpandableTitle
import timber.log.Timber

class ServicePresenter(
    private val router: MTSRouter,
    private val interactor: IServiceInteractorLegacy,
    private val reporter: CompositeReporter,
    private val authUserStateUseCase: IAuthUserStateUseCase
) : BasePresenter<ServiceView>() {

    /**
     * Empty until the first successful refresh and replaced as a whole on each later one, so item
     * updates reach only the current holders.
     */
    var content: MutableList<ServicesViewHolder<*>> = mutableListOf()

    override fun attachView(view: ServiceView) {
        super.attachView(view)
        authUserStateUseCase.checkUserHaveAccessToData()
        reporter.reportEvent(ServiceOpenEvent)
        viewDisposables += view.onBack()
                .subscribe {
                    exit(router)
                }

        // startWith(Unit) runs the first load as soon as the view attaches, without waiting for a
        // pull-to-refresh.
        viewDisposables += view.onRefresh()
                .startWith(Unit)
                .subscribe {
                    refresh()
                }

        viewDisposables += view.onReloadServiceClick()
                .subscribe {
                    reloadServices(it)
                }

        viewDisposables += view.onSubscribeServiceClick()
                .subscribe {
                    subscribe(it)
                }

        viewDisposables += view.onUnsubscribeServiceClick()
                .subscribe {
                    unsubscribe(it)
                }
    }

    fun showDetails(service: Service) {
        // Opens the service detail screen for the given service id
        router.navigateById(2727, params = *arrayOf("id" to service.id.toString()))
    }

    /**
     * The success lambda's receiver is the view, handed to handleSubscribeResult; on failure the
     * error is logged and shown, and the unchanged service is pushed back so its row is redrawn
     * from its current state.
     */
    private fun subscribe(service: Service) {
        dataDisposables += subscribeView(interactor.subscribe(service),
                onSuccess = {
                    reporter.reportEvent(Event.CustomEvent("Подключение услуги", service.title))
                    handleSubscribeResult(this, service, true)
                },
                onError = { throwable ->
                    Timber.e(throwable)
                    showErrorDialog(throwable)
                    reloadServices(service)
                })
    }

    private fun unsubscribe(service: Service) {
        dataDisposables += subscribeView(interactor.unsubscribe(service),
                onSuccess = {
                    reporter.reportEvent(Event.CustomEvent("Отключение услуги", service.title))
                    handleSubscribeResult(this, service, false)
                },
                onError = { throwable ->
                    Timber.e(throwable)
                    showErrorDialog(throwable)
                    reloadServices(service)
                })
    }

    /**
     * Asks every current holder to update its row for this service; before any refresh, content is
     * empty and nothing happens.
     */
    private fun reloadServices(service: Service) {
        content.forEach { it.updateItem(service) }
    }

    private fun refresh() {
        // Clearing drops any load still running, and also any subscribe or unsubscribe request
        // kept in the same container.
        dataDisposables.clear()
        val obs = interactor.getAllServices()
                .doOnSubscribeView {
                    setViewVisibility(isLoadingVisible = true)
                }
                .map { services ->
                    val myServices = services.filter { it.state == ServiceStatus.ON }.toMutableList()
                    val all = services.groupBy { it.group }
                    Pair(MyServicesViewHolder(myServices, this@ServicePresenter::showDetails, this@ServicePresenter::changeServiceState), handleAllServices(all))
                }
        subscribeView(obs, onNext = { result ->
            content = arrayListOf(result.first, result.second)
            reporter.reportEvent(Event.CustomEvent("Экран 'Услуги'"))
            showServices(content)
            setViewVisibility(isContentVisible = true, isRefreshEnabled = true)
        }, onError = { throwable ->
            Timber.e(throwable)
            setViewVisibility(isErrorVisible = true)
        })
                .addTo(dataDisposables)
    }

    private fun handleAllServices(all: Map<String, List<Service>>): AllServicesViewHolder {
        val list = mutableListOf<ServiceContentViewModelLegacy>()
        // groupBy keeps keys in order of first appearance, so sections follow the order in which
        // groups first occur in the loaded list.
        for (category in all.keys) {
            val services = all[category] ?: continue
            list.add(ServiceContentViewModelLegacy(false,
                ExpandableTitle.Res(ServicesGroup.getResByGroupName(category)),
                services.toMutableList(),
                this@ServicePresenter::showDetails,
                this@ServicePresenter::changeServiceState))
        }
        return AllServicesViewHolder(list)
    }

    /**
     * Given to both holders as the toggle callback; it only opens a confirmation dialog, and the
     * request is sent when the view later emits on its subscribe or unsubscribe stream.
     */
    fun changeServiceState(service: Service, isActivation: Boolean) {
        ifViewAttached {
            if (isActivation) {
                it.showDialogSubscribe(service)
            } else {
                it.showDialogUnsubscribe(service)
            }
        }
    }

    private fun handleSubscribeResult(view: ServiceView, service: Service, isSubscribe: Boolean) {
        view.showSuccessSubscribe(isSubscribe)
        // The service is marked PLUG in place, then redrawn in every holder, so its row shows the
        // waiting toggle.
        service.state = ServiceStatus.PLUG
        reloadServices(service)
    }


}
