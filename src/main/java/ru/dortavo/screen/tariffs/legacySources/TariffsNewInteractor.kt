/*
 * Builds the tariffs screen data by loading the tariff list, the current tariff and two banner
 * lists from the repository, turning flagged raw fields into PriceService entries and attaching
 * bitmaps for icons or images whose string parses as an integer id. Each repository stream ends in
 * wrapContainer, which turns errors other than UnknownHostException into a Container with null
 * data. Because of this, Single.zip in fetchBannersData and getMyTariffAllData still emits when
 * one source fails. Images load one at a time through concatMap, so list order is kept.
 */
package ru.dortavo.screen.tariffs.legacySources

import android.util.Log
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import java.net.UnknownHostException
import ru.dortavo.components.model.JsonException
import ru.dortavo.components.model.SynnapsJson
import ru.dortavo.components.utils.toSingle
import ru.dortavo.data.model.BannerTariff
import ru.dortavo.data.model.BannerTariffSpecialOffer
import ru.dortavo.data.model.BitmapContainer
import ru.dortavo.data.model.PriceService
import ru.dortavo.data.model.Tariff
import ru.dortavo.domain.storage.IStorageProvider
import ru.dortavo.repository.IImageRepository
import ru.dortavo.repository.ITariffsRepository
import ru.dortavo.screen.tariffs.models.Container
import ru.dortavo.screen.tariffs.models.GroupTariff
import ru.dortavo.screen.tariffs.models.MyTariff

class TariffsNewInteractor(
    private val repo: ITariffsRepository,
    private val imageRepository: IImageRepository,
    private val storage: IStorageProvider
) : ITariffsNewInteractor {

    companion object {}

    override fun fetchBannersData(): Single<Pair<List<BannerTariff>?, List<BannerTariffSpecialOffer>?>> {
        // The zip subscribes to special offers first and common banners second, but the returned
        // pair is (common, special), so callers read first as BannerTariff. Either side is null
        // when its source failed.
        return Single
            .zip<Container<List<BannerTariffSpecialOffer>>, Container<List<BannerTariff>>, Pair<List<BannerTariff>?, List<BannerTariffSpecialOffer>?>>(
                fetchBannersSpecialOffer(),
                fetchCommonBanners(),
                BiFunction { t1: Container<List<BannerTariffSpecialOffer>>, t2: Container<List<BannerTariff>> ->
                    t2.data to t1.data
                })
    }

    override fun getMyTariffAllData(): Single<MyTariff> {
        // MyTariff receives the tariff, then pair.second (special offers), then pair.first (common
        // banners). A failed source leaves null in its slot, while a no-network error fails the
        // whole zip.
        return Single
            .zip<Container<Tariff>, Pair<List<BannerTariff>?, List<BannerTariffSpecialOffer>?>, MyTariff>(
                fetchMyTariffData(),
                fetchBannersData(),
                BiFunction { t1: Container<Tariff>, t2: Pair<List<BannerTariff>?, List<BannerTariffSpecialOffer>?> ->
                    MyTariff(t1.data, t2.second, t2.first)
                })
    }

    override fun isAuthorized(): Boolean {
        return storage.isAuthorized
    }

    private fun getMyTariffId(): Int? {
        return storage.myTariffId
    }

    override fun getAllTariffs(): Single<Container<Map<String, List<Tariff>>>> {
        return repo.getAllTariffs()
            .map { jsonModel ->
                val json = jsonModel.json ?: throw JsonException(jsonModel)
                try {
                    SynnapsJson.gson.fromJson<Array<GroupTariff>>(
                        json,
                        Array<GroupTariff>::class.java
                    )
                } catch (e: Exception) {
                    throw JsonException(jsonModel)
                }
            }
            .map { arr -> arr.sortedBy { it.order } }
            .map { arr ->
                arr.flatMap { groupTariffs ->
                    groupTariffs.tariffs.map { dto ->
                        val priceServices = mutableListOf<PriceService>()
                        // Each of the four fields adds an entry only when its flag is visible.
                        // Params therefore holds zero to four services, in price, internet, time,
                        // sms order.
                        addPriceService(
                            priceServices,
                            dto.priceCount,
                            dto.priceUnit,
                            dto.priceIcon,
                            dto.priceVisible
                        )

                        addPriceService(
                            priceServices,
                            dto.internetCount,
                            dto.internetUnit,
                            dto.internetIcon,
                            dto.internetVisible
                        )
                        addPriceService(
                            priceServices,
                            dto.timeCount,
                            dto.timeUnit,
                            dto.timeIcon,
                            dto.timeVisible
                        )
                        addPriceService(
                            priceServices,
                            dto.smsCount,
                            dto.smsUnit,
                            dto.smsIcon,
                            dto.smsVisible
                        )

                        // A tariff counts as the user's when its id or alternative id equals the
                        // stored id. The flag is kept only when the user is authorized, and
                        // storage is read on every call.
                        val isMyTariff: Boolean = dto.id == getMyTariffId() ||
                            dto.alternativeTariffId == getMyTariffId()
                        Tariff(
                            dto.id,
                            dto.title,
                            dto.description,
                            groupTariffs.title,
                            priceServices,
                            isMyTariff && isAuthorized()
                        )
                    }
                }
            }
            .flattenAsObservable { it }
            .concatMap { updateTariffParams(it) }
            .toList()
            .map { list -> list.groupBy { it.group } as Map<String, List<Tariff>> }
            .wrapContainer()
    }

    override fun fetchMyTariffData(): Single<Container<Tariff>> {
        // Unlike getAllTariffs, the price entry here takes priceSum. The group is empty and the
        // my-tariff flag is always true.
        return repo.getCurrentTariff()
            .map {
                val priceServices = mutableListOf<PriceService>()
                addPriceService(priceServices, it.priceSum, it.priceUnit, it.priceIcon, it.priceVisible)
                addPriceService(priceServices, it.internetCount, it.internetUnit, it.internetIcon, it.internetVisible)
                addPriceService(priceServices, it.timeCount, it.timeUnit, it.timeIcon, it.timeVisible)
                addPriceService(priceServices, it.smsCount, it.smsUnit, it.smsIcon, it.smsVisible)
                return@map Tariff(it.tariffId.toInt(), it.title, it.description, "", priceServices, true)
            }
            .flatMapObservable { updateTariffParams(it) }
            .toSingle()
            .wrapContainer()
    }

    /**
     * Loads an image for each PriceService in order, then refills the tariff's own params list and
     * emits that same Tariff instance. The passed tariff is mutated in place.
     */
    private fun updateTariffParams(it: Tariff) = Observable
        .just<Tariff>(it)
        .flatMapIterable { t -> t.params }
        .concatMap { priceService ->
            fetchImage(priceService.icon, priceService)
        }
        .toList()
        .map { lst ->
            it.params.clear()
            it.params.addAll(lst)
            return@map it
        }
        .toObservable()

    private fun fetchBannersSpecialOffer(): Single<Container<List<BannerTariffSpecialOffer>>> {
        return repo.getBannersSpecialOffer()
            .flattenAsObservable { it }
            .concatMap { banner ->
                val model = BannerTariffSpecialOffer(banner.image, id = banner.id?.toIntOrNull(), url = banner.url)
                return@concatMap fetchImage(banner.image, model)
            }
            .toList()
            .wrapContainer()
    }

    /**
     * Only a url that parses as Int is loaded. For example, "42" loads image 42, while "abc" or
     * null emits the container unchanged. A load error is logged and the container is returned
     * without a bitmap, so one bad image does not fail the list.
     */
    private fun <T : BitmapContainer> fetchImage(url: String?, container: T): Observable<T> {
        return url
            ?.toIntOrNull()
            ?.let { id ->
                return@let imageRepository
                    .loadImage(id)
                    .map { bmp ->
                        container.imageBmp = bmp
                        return@map container
                    }
                    .onErrorReturn {
                        Log.e("TariffsNewInteractor", "fetchImage $url", it)
                        container
                    }
            } ?: Observable.just<T>(container)
    }

    private fun fetchCommonBanners(): Single<Container<List<BannerTariff>>> {
        return repo.getBanners()
            .flattenAsObservable { it }
            .concatMap { fetchImage(it.image, it) }
            .toList()
            .wrapContainer()
    }

    private fun addPriceService(
        result: MutableList<PriceService>,
        count: String?,
        unit: String?,
        icon: String?,
        visible: String?
    ) {
        // Only the exact string "1" counts as visible.
        if (visible == "1") {
            result.add(getPriceService(count, unit, icon))
        }
    }

    /**
     * A null count or unit becomes an empty string, and the icon is kept as given.
     */
    private fun getPriceService(priceCount: String?, priceUnit: String?, priceIcon: String?) =
        PriceService(null, priceCount.orEmpty(), priceUnit.orEmpty(), priceIcon)

    // Ошибки, кроме UnknownHostException, превращаются в пустой контейнер
    private fun <T> Single<T>.wrapContainer(): Single<Container<T>> {
        return this
            .map { Container<T>(it) }
            .onErrorReturn {
                // Throwing inside onErrorReturn still ends the stream with an error. The log
                // message is the same for every wrapped source.
                if (it is UnknownHostException) {
                    // отсутствие сети пробрасывается наверх
                    throw it
                } else {
                    Log.e("TariffsNewInteractor", "getCommonBanners", it)
                    Container<T>(null)
                }
            }
    }
}
