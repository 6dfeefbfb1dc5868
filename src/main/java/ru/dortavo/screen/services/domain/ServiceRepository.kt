/*
 * Keeps the service catalogue in BehaviorSubjects, so each new observer receives the latest list,
 * state and history flag at once. loadAllServices and refresh both run network(), which reads a
 * cached dataset, parses each row as JSON groups, sorts the groups by order and flattens them into
 * Service objects with up to four price parameters. It sets LOADING before the read and CONTENT
 * after each parsed row. subscribe and unsubscribe post a request and, on success, change the
 * subscribed flag of the matching Service already held in the subject, without emitting a new
 * list. showDetails posts a request and opens a details screen only on a non-error reply.
 */
package ru.dortavo.screen.services.domain

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.util.Log
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import ru.dortavo.configuration.proto.ErrorResponse
import ru.dortavo.data.PriceService
import ru.dortavo.data.Service
import ru.dortavo.logix.LocalStorage
import ru.dortavo.logix.Logix
import ru.dortavo.managers.ScreenManager
import ru.dortavo.mymts.application.MtsApplication
import ru.dortavo.net.cache.CacheManager
import ru.dortavo.repository.DataState
import ru.dortavo.repository.IGenCallback
import templates.ICallback

class ServiceRepository : IServiceRepository {

    /**
     * Both allService and subscribed() are derived from this subject, so anything pushed here or
     * changed inside its current list reaches both streams.
     */
    private val subjectService = BehaviorSubject.create<List<Service>>()
    private val subjectState = BehaviorSubject.create<DataState>()
    private val subjectScreenHistoryEmpty = BehaviorSubject.create<Boolean>()

    init {
        LocalStorage.getInstance(null).getStringValue("phone")
        LocalStorage.getInstance(null).getLanguage()
    }

    companion object {
        /**
         * INSTANCE reads instance as soon as the companion is initialised, so the lazy value is
         * built then and both properties return the same object.
         */
        val instance: IServiceRepository by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { ServiceRepository() }
        val INSTANCE: IServiceRepository = instance
    }

    override fun subscribed(): Observable<List<Service>> {
        // Filters each emitted list again; a null or false flag is left out, and in-place flag
        // changes show up here only on the next emission.
        return subjectService.map { serviceList ->
            serviceList.filter {
                it.subscribed == true
            }
        }
    }

    override fun allService(): Observable<List<Service>> = subjectService

    override fun state(): Observable<DataState> = subjectState

    override fun screenHistoryEmpty(): Observable<Boolean> = subjectScreenHistoryEmpty

    override fun checkScreenHistoryEmpty() {
        // Emits the current ScreenManager emptiness; observers must call this to get a fresh
        // value, since the subject only replays the last one.
        subjectScreenHistoryEmpty.onNext(ScreenManager.getInstance().isEmpty())
    }

    override fun loadAllServices() {
        network()
    }

    override fun showDetails(id: Int, callback: IGenCallback<Void, String>) {
        Log.d("ServiceRepository", "showDetails: $id")
        // A reply of type ErrorResponse counts as failure and reports the stored "status" string;
        // any other reply opens the details screen before onSuccess(null).
        Logix.getInstance().sendPost(113, listOf(id.toString(), "1"), object : ICallback {
            override fun success(o: Any?) {
                if (o is ErrorResponse) {
                    callback.onFailure(LocalStorage.getInstance(null).getStringValue("status"))
                } else {
                    showServiceDetails()
                    callback.onSuccess(null)
                }
            }

            override fun failure() {
                callback.onFailure(LocalStorage.getInstance(null).getStringValue("status"))
            }
        })
    }

    private fun showServiceDetails() {
        Log.d("ServiceRepository", "showServiceDetails: ")
        Logix.getInstance().showScreen(2727, ScreenManager.FLAG_ADD_TO_TASK)
    }

    override fun refresh() {
        network()
    }

    private fun network() {
        // On an empty dataset nothing below emits, so the state stays LOADING.
        subjectState.onNext(DataState.LOADING)

        Log.d("ServiceRepository", "network: ")
        Logix.getInstance().cacheManager.getDataset(204, object : CacheManager.CallbackList {
            override fun success(dataset: MutableList<MutableList<String>>) {
                val gson = Gson()
                if (dataset.isNotEmpty()) {
                    val serviceArrayList = arrayListOf<Service>()
                    dataset.map {
                        try {
                            val itemsGroup = gson.fromJson(it[0], Array<GroupService>::class.java)
                            // sortBy sorts the array in place, so groups with orders 3, 1, 2 are
                            // flattened in the order 1, 2, 3.
                            if (itemsGroup.size > 1) itemsGroup.sortBy { group -> group.order }
                            // A group whose services is null throws here, which the catch turns
                            // into onError on the service subject.
                            itemsGroup.map { group ->
                                val services: List<Service> = group.services!!.map { service ->
                                    val parameters = arrayListOf<PriceService>()
                                    // Each of the four parameters is added only when its
                                    // visibility string is exactly "1", so a service with only the
                                    // first and third visible gets a two-item prices list in that
                                    // order.
                                    if (service.firstParameterVisibility == "1") {
                                        val parameter = PriceService(icon = service.firstParameterIcon, description = service.firstParameterUnit, price = service.firstParameterValue)
                                        loadImage(parameter)
                                        parameters.add(parameter)
                                    }
                                    if (service.secondParameterVisibility == "1") {
                                        val parameter = PriceService(icon = service.secondParameterIcon, description = service.secondParameterUnit, price = service.secondParameterValue)
                                        loadImage(parameter)
                                        parameters.add(parameter)
                                    }
                                    if (service.thirdParameterVisibility == "1") {
                                        val parameter = PriceService(icon = service.thirdParameterIcon, description = service.thirdParameterUnit, price = service.thirdParameterValue)
                                        loadImage(parameter)
                                        parameters.add(parameter)
                                    }
                                    if (service.fourthParameterVisibility == "1") {
                                        val parameter = PriceService(icon = service.fourthParameterIcon, description = service.fourthParameterUnit, price = service.fourthParameterValue)
                                        loadImage(parameter)
                                        parameters.add(parameter)
                                    }
                                    // The boolean arguments come from string comparisons:
                                    // buttonType "2", state "1" and isPaid "1" give true, and any
                                    // other value, including null, gives false.
                                    Service(service.id, service.title, service.description, service.code, group.title, service.buttonType == "2", service.state == "1", prices = parameters, isPaid = service.isPaid == "1")
                                }

                                serviceArrayList.addAll(services)
                            }
                            // This runs once per dataset row and emits the same growing list, so
                            // with two rows observers first see the first row's services and then
                            // both rows'.
                            subjectService.onNext(serviceArrayList)
                            subjectState.onNext(DataState.CONTENT)
                        } catch (e: java.lang.Exception) {

                            // onError ends the subject, so later onNext calls from refresh are not
                            // delivered and updateService finds no current value.
                            subjectService.onError(e)
                            e.printStackTrace()
                            error(e)
                        }
                    }
                }
            }

            override fun failure(p0: Long) {
                // An empty-message Throwable is sent to observers, and the failure code is passed
                // on only in the exception given to error.
                subjectService.onError(Throwable(""))
                error(Exception(p0.toString()))
            }
        })
    }


    private fun loadImage(service: PriceService) {

        // A non-numeric icon string falls back to 0, which the next check treats as no image.
        val id = try {
            service.icon.toInt()
        } catch (e: java.lang.Exception) {
            Log.d("ServiceRepository", e.message)
            0
        }

        if (id == 0) return

        Logix.getInstance().getImage(id, object : ICallback {
            override fun success(image: Any) {
                // The drawable is written into the same PriceService object already in the emitted
                // list; no new list is emitted for it.
                service.itemIcon = BitmapDrawable(MtsApplication.getInstance().resources, image as Bitmap)
            }

            override fun failure() {
                service.itemIcon = null
            }
        })
    }

    private fun subscribe(service: Service, state: String, callback: IGenCallback<Void, String>) {
        Log.d("ServiceRepository", "subscribe: $service, $state")
        // A stored "local_state" of "0" rejects the change with "lock" before any request is sent.
        if (LocalStorage.getInstance(null).getStringValue("local_state") == "0") {
            callback.onFailure("lock")
            return
        }

        Logix.getInstance().sendPost(114, listOf(service.code, state), object : ICallback {
            override fun success(o: Any?) {
                if (o is ErrorResponse) {
                    callback.onFailure(LocalStorage.getInstance(null).getStringValue("status"))
                } else {
                    // Only the subscribed flag of the copy is used, to update the cached entry
                    // with the same id.
                    updateService(service.copy(subscribed = state == "1"))
                    callback.onSuccess(null)
                }
            }

            override fun failure() {
                callback.onFailure(LocalStorage.getInstance(null).getStringValue("status"))
            }
        })
    }

    private fun updateService(service: Service) {
        // map is used only for its side effect; every cached Service with a matching id is changed
        // in place, and nothing happens when the subject holds no value.
        subjectService.value?.map {
            if (it.id == service.id) it.subscribed = service.subscribed
        }
    }

    override fun subscribe(service: Service, iGenCallback: IGenCallback<Void, String>) {
        // "1" subscribes and "0" unsubscribes; the same string decides the subscribed flag stored
        // on success.
        subscribe(service, "1", iGenCallback)
    }

    override fun unsubscribe(service: Service, iGenCallback: IGenCallback<Void, String>) {
        subscribe(service, "0", iGenCallback)
    }
}
