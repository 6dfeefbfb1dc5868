/*
 * Turns the raw service payload from the repository into a flat list of Service models and passes
 * subscribe and unsubscribe calls on to the repository. getAllServices parses the JSON into groups
 * and orders them. It converts each entry, using addPriceService to build its visible parameters,
 * then runs every Service through updateServiceParams. That method uses fetchImage to attach a
 * bitmap to each parameter whose icon is numeric. Image loads run one after another in list order,
 * and a failed image never fails the whole load.
 */
package ru.dortavo.screen.services.legacy

import io.reactivex.Completable
import io.reactivex.Observable
import ru.dortavo.components.model.JsonException
import ru.dortavo.components.model.SynnapsJson
import ru.dortavo.configuration.proto.ErrorResponse
import ru.dortavo.data.exception.BackendException
import ru.dortavo.data.model.BitmapContainer
import ru.dortavo.data.model.PriceService
import ru.dortavo.repository.IImageRepository
import ru.dortavo.screen.services.models.Service
import ru.dortavo.utils.Helper.toCompletableByResult

class ServiceInteractorLegacy(
    private val repository: IServiceRepositoryLegacy,
    private val imageRepository: IImageRepository
) : IServiceInteractorLegacy {

    override fun getAllServices(): Observable<List<Service>> {
        // The chain emits exactly one list: parsed Services are flattened, passed one at a time
        // through updateServiceParams by concatMap and gathered again by toList, so the sorted
        // order survives the asynchronous image loads.
        return repository.loadAllServices()
                .map {
                    // A payload without JSON text fails the stream with JsonException carrying the
                    // whole response.
                    val json = it.json ?: throw JsonException(it)
                    val groups: Array<GroupServiceLegacy>

                    // Any parse failure is replaced by JsonException on the same response, so the
                    // original cause is not kept.
                    try {
                        groups = SynnapsJson.gson
                                .fromJson(json, Array<GroupServiceLegacy>::class.java)
                    } catch (e: Exception) {
                        throw JsonException(it)
                    }

                    // Groups are sorted ascending by order. sortedBy is stable, so groups with
                    // equal order keep their payload order, and services keep their order inside
                    // each group. For example, groups with order 2 and 1 put the order-1 group's
                    // services first.
                    arrayListOf<Service>().apply {
                        groups
                                .sortedBy { g -> g.order }
                                .forEach { g ->
                                    addAll(g.services.map { s ->

                                        val priceList = ArrayList<PriceService>()

                                        // The four slots are checked in fixed order, so the list
                                        // keeps first-to-fourth order with hidden slots left out;
                                        // if only the second and fourth are visible, it has two
                                        // entries.
                                        priceList.addPriceService(
                                                s.firstParameterValue,
                                                s.firstParameterUnit,
                                                s.firstParameterIcon,
                                                s.firstParameterVisibility)
                                        priceList.addPriceService(
                                                s.secondParameterValue,
                                                s.secondParameterUnit,
                                                s.secondParameterIcon,
                                                s.secondParameterVisibility)
                                        priceList.addPriceService(
                                                s.thirdParameterValue,
                                                s.thirdParameterUnit,
                                                s.thirdParameterIcon,
                                                s.thirdParameterVisibility)
                                        priceList.addPriceService(
                                                s.fourthParameterValue,
                                                s.fourthParameterUnit,
                                                s.fourthParameterIcon,
                                                s.fourthParameterVisibility)

                                        // Flag fields are strings: only buttonType exactly "2" and
                                        // isPaid exactly "1" give true, and any other value,
                                        // including null, gives false.
                                        Service(
                                                s.id.toString(),
                                                s.title.orEmpty(),
                                                s.description.orEmpty(),
                                                s.code.orEmpty(),
                                                g.title,
                                                s.buttonType == "2",
                                                s.getServiceState(),
                                                s.isPaid == "1",
                                                priceList
                                        )
                                    })
                                }
                    }
                }
                .flattenAsObservable { it }
                .concatMap { updateServiceParams(it) }
                .toList()
                .toObservable()
    }

    override fun subscribe(service: Service): Completable {
        // No error mapping is applied here, unlike unsubscribe; the outcome comes straight from
        // toCompletableByResult.
        return repository.subscribe(service).toCompletableByResult()
    }

    override fun unsubscribe(service: Service): Completable {
        return repository.unsubscribe(service)
                .toCompletableByResult()
                .onErrorResumeNext {
                    // backend code 1745 is passed on as 1410
                    when (it) {
                        is BackendException -> when (it.code) {
                            // The replacement carries a default ErrorResponse, so details from the
                            // original backend response are dropped; every other error, backend or
                            // not, passes through unchanged.
                            1745 -> Completable.error(BackendException(ErrorResponse
                                    .getDefaultInstance(), 1410))
                            else -> Completable.error(it)
                        }
                        else -> Completable.error(it)
                    }
                }
    }

    private fun ArrayList<PriceService>.addPriceService(
            value: String?,
            unit: String?,
            icon: String?,
            visibility: String?) {

        // Only the exact string "1" makes a slot visible; null, "0" or any other text skips it.
        if (visibility != "1")
            return

        add(getPriceService(value, unit, icon))
    }

    /**
     * A missing value or unit becomes an empty string, so the display text is never null; icon
     * stays nullable because fetchImage treats a null icon as no image.
     */
    private fun getPriceService(
            value: String?,
            unit: String?,
            icon: String?) = PriceService(
            null,
            value ?: "",
            unit ?: "",
            icon
    )

    /**
     * The icon string is read as a numeric image id. Null or non-numeric text such as "abc"
     * returns the item as it is, while "42" loads image 42 and stores it on that same item. A
     * failed load also returns the item without a bitmap, so one broken image does not fail the
     * service list.
     */
    private fun <T : BitmapContainer> fetchImage(ava: String?, item: T): Observable<T> {
        val profileImg = ava?.toIntOrNull()
        if (profileImg == null) {
            return Observable.just(item)
        } else {
            return imageRepository.loadImage(profileImg)
                    .map { bitmap ->
                        item.apply { imageBmp = bitmap }
                    }
                    .onErrorReturn {
                        item
                    }
        }
    }

    /**
     * Loads images for every parameter in order, then replaces the contents of the service's own
     * params list with the results and returns the same Service instance. The list is cleared only
     * after toList has finished reading it, and a service with no params comes back unchanged.
     */
    private fun updateServiceParams(service: Service): Observable<Service> {
        return Observable.just(service)
                .concatMapIterable { it.params }
                .concatMap { fetchImage(it.icon, it) }
                .toList()
                .map {
                    service.params.clear()
                    service.params.addAll(it)
                    service
                }
                .toObservable()
    }

}
