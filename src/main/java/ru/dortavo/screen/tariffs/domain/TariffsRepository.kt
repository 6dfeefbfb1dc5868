/*
 * Loads tariff-screen data through the Logix cache manager and local storage, and publishes it on
 * RxJava subjects that the screen observes. refresh() re-reads the stored own-tariff id and then
 * starts the special-offer banners, the banners, the current tariff and finally the full tariff
 * list. Each loader requests a dataset by number, maps its rows into Tariff, BannerTariff or
 * BannerTariffSpecialOffer objects and emits the result on its own subject. Icons and banner
 * images are requested separately and written into objects that were already emitted. showDetails
 * posts a request and opens a details screen when the request succeeds.
 */
package ru.dortavo.screen.tariffs.domain

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.util.Log

import com.google.gson.Gson

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import ru.dortavo.configuration.proto.Dataset
import ru.dortavo.configuration.proto.ErrorResponse
import ru.dortavo.data.BannerTariff
import ru.dortavo.data.BannerTariffSpecialOffer
import ru.dortavo.data.PriceService
import ru.dortavo.data.Tariff
import ru.dortavo.data.TariffCurrent
import ru.dortavo.logix.LocalStorage
import ru.dortavo.logix.Logix
import ru.dortavo.managers.ScreenManager
import ru.dortavo.mymts.application.MtsApplication
import ru.dortavo.net.cache.CacheManager
import ru.dortavo.repository.IGenCallback

import templates.ICallback

private const val TAG = "TariffsRepository"

class TariffsRepository : ITariffsRepository {
    companion object {
        /**
         * The by lazy delegate uses synchronized initialization by default, so concurrent first
         * access still builds only one repository.
         */
        val instance: ITariffsRepository by lazy { TariffsRepository() }
        /**
         * Reads instance during companion initialization, so the repository is created as soon as
         * the companion is first touched; both names refer to the same object.
         */
        val INSTANCE: ITariffsRepository = instance
    }

    /**
     * Own-tariff id as stored text, read in init and again in refresh(); network() parses it with
     * toIntOrNull, so an empty or non-numeric value becomes null before the comparison.
     */
    private var mineTariff: String = ""

    /**
     * PublishSubject does not replay, so a subscriber sees only the lists emitted after it
     * subscribes, including the empty list that network() sends first.
     */
    private val subjectTariffs: PublishSubject<List<Tariff>> = PublishSubject.create<List<Tariff>>()
    private val subjectTariff: PublishSubject<Tariff> = PublishSubject.create<Tariff>()
    /**
     * BehaviorSubject replays its latest list, so a screen that subscribes after a load has
     * finished still receives the banners.
     */
    private val subjectBannersSpecialOffers: BehaviorSubject<List<BannerTariffSpecialOffer>> =
        BehaviorSubject.create<List<BannerTariffSpecialOffer>>()
    private val subjectBanners: BehaviorSubject<List<BannerTariff>> = BehaviorSubject.create<List<BannerTariff>>()
    /**
     * Also a BehaviorSubject, so the last value from checkScreenHistoryEmpty reaches late
     * subscribers.
     */
    private val subjectScreenHistoryEmpty: BehaviorSubject<Boolean> = BehaviorSubject.create<Boolean>()

    init {
        LocalStorage.getInstance(null).getStringValue("phone")
        LocalStorage.getInstance(null).language
        mineTariff = LocalStorage.getInstance(null).getStringValue("local_my_tariff_id")
    }


    override fun tariffs(): Observable<List<Tariff>>  = subjectTariffs

    override fun tariff(): Observable<Tariff> = subjectTariff

    override fun bannersSpecialOffer(): Observable<List<BannerTariffSpecialOffer>> = subjectBannersSpecialOffers

    override fun banners(): Observable<List<BannerTariff>> = subjectBanners

    override fun screenHistoryEmpty(): Observable<Boolean> = subjectScreenHistoryEmpty

    /**
     * The id must be re-read before loadData(), because network() compares every parsed tariff
     * against mineTariff.
     */
    override fun refresh() {
        mineTariff = LocalStorage.getInstance(null).getStringValue("local_my_tariff_id")
        loadData()
    }

    /**
     * Starts the current-tariff and banner requests before the tariff list; each request reports
     * through its own callback and subject.
     */
    private fun loadData() {
        loadCurrentTariffAll()
        loadTariffsAll()
    }

    /**
     * Pushes the ScreenManager's current isEmpty value; nothing here emits it again unless this
     * method is called.
     */
    override fun checkScreenHistoryEmpty() {
        subjectScreenHistoryEmpty.onNext(ScreenManager.getInstance().isEmpty)
    }

    /**
     * Posts request 113 with the parameters [tariff id as text, "2"]. On an ErrorResponse or on
     * failure, the caller receives the stored "status" string. On success, the details screen
     * opens before onSuccess(null) is called.
     */
    override fun showDetails(tariff: Tariff, callback: IGenCallback<Void?, String?>) {
        Log.d(TAG, "showDetails: $tariff")

        //SendPost
        val SERVICE_DETAILS = listOf(tariff.id.toString(),"2")
        Logix.getInstance().sendPost(113, SERVICE_DETAILS, object : ICallback {
            override fun success(data: Any?) {
                // An ErrorResponse arrives through success(), so it has to be filtered out here
                // before the screen is opened.
                if(data is ErrorResponse){
                    callback.onFailure(LocalStorage.getInstance(null).getStringValue("status"))
                    return
                }
                showServiceDetails()
                callback.onSuccess(null)
            }

            override fun failure() {
                callback.onFailure(LocalStorage.getInstance(null).getStringValue("status"))
            }
        })
    }

    override fun loadCurrentTariffAll() {
        bannersTariffSpecialOffer()
        bannersTariff()
        getCurrentTariff()
    }

    override fun loadTariffsAll() {
        network()
    }

    /**
     * Opens screen 3129 with ScreenManager.FLAG_ADD_TO_TASK; only showDetails calls it, after a
     * successful post.
     */
    private fun showServiceDetails() {
        Log.d(TAG, "showServiceDetails: ")
        Logix.getInstance().showScreen(3129, ScreenManager.FLAG_ADD_TO_TASK);
    }

    private fun getCurrentTariff() {
        Log.d(TAG, "bannersTariff: ")
        // Emits a placeholder tariff with id 0 and empty texts, so observers drop the previous
        // current tariff while dataset 21 is loading.
        subjectTariff.onNext(Tariff(0, "" , "", "", emptyList()))
        Logix.getInstance().cacheManager.getDataset(
            21,
            object : CacheManager.CallbackDataset {
                override fun success(data: Any?) {

                    val tariffCurrent = TariffCurrent()
                    if (data is Dataset) {
                        // Every row is fed into the same TariffCurrent instance, so its fields
                        // come from all rows together rather than from one row per tariff.
                        for (row in data.rowsList) {
                            tariffCurrent.setFields(row)
                        }

                        // Price, internet, time and SMS entries are added in that fixed order,
                        // each only when its visible flag is exactly "1". For example,
                        // priceVisible "1" and smsVisible "1" give two entries, price first and
                        // then SMS. Null counts, units and icons become "".
                        val priceServiceList: MutableList<PriceService> = mutableListOf()

                        if (tariffCurrent.priceVisible == "1") {
                            val priceService = PriceService(
                                0L,
                                null,
                                tariffCurrent.priceSum ?: "",
                                tariffCurrent.priceUnit ?: "",
                                tariffCurrent.priceIcon ?: ""
                            )
                            priceServiceList.add(priceService)
                            loadImage(priceService)
                        }

                        if (tariffCurrent.internetVisible == "1") {
                            val priceService = PriceService(
                                0L,
                                null,
                                tariffCurrent.internetCount ?: "",
                                tariffCurrent.internetUnit ?: "",
                                tariffCurrent.internetIcon ?: ""
                            )
                            priceServiceList.add(priceService)
                            loadImage(priceService)
                        }

                        if (tariffCurrent.timeVisible == "1") {
                            val priceService = PriceService(
                                0L,
                                null,
                                tariffCurrent.timeCount ?: "",
                                tariffCurrent.timeUnit ?: "",
                                tariffCurrent.timeIcon ?: ""
                            )
                            priceServiceList.add(priceService)
                            loadImage(priceService)
                        }

                        if (tariffCurrent.smsVisible == "1") {
                            val priceService = PriceService(
                                0L,
                                null,
                                tariffCurrent.smsCount ?: "",
                                tariffCurrent.smsUnit ?: "",
                                tariffCurrent.smsIcon ?: ""
                            )
                            priceServiceList.add(priceService)
                            loadImage(priceService)
                        }

                        // The group title is empty, and the last argument is true, the slot that
                        // network() fills with its own-tariff match.
                        val tariff = Tariff(
                            tariffCurrent.tariffId!!.toInt(),
                            tariffCurrent.title!!,
                            tariffCurrent.description!!,
                            "",
                            priceServiceList,
                            true
                        )

                        // Emitted only when the data is a Dataset; otherwise the placeholder from
                        // the start of this method stays the latest value.
                        subjectTariff.onNext(tariff)

                    }

                    Log.d(TAG, data.toString())
                }

                // A failure is only logged, and subjectTariff keeps the placeholder.
                override fun failure(code: Long) {
                    Log.d(TAG, code.toString())
                }
            })
    }

    /**
     * Requests dataset 166 and builds one BannerTariff per row. If the data is not a Dataset, an
     * empty list is emitted instead, so observers still get a value. A failure emits nothing.
     */
    private fun bannersTariff() {
        Log.d(TAG, "bannersTariff: ")
        Logix.getInstance().cacheManager.getDataset(
            166,
            object : CacheManager.CallbackDataset {
                override fun success(data: Any?) {

                    val listBanners: MutableList<BannerTariff> = mutableListOf()
                    if (data is Dataset) {
                        for (row in data.rowsList) {
                            val tariffBanner = BannerTariff()
                            tariffBanner.setFields(row)
                            loadImage(tariffBanner)
                            listBanners.add(tariffBanner)
                        }
                        subjectBanners.onNext(listBanners)
                    } else {
                        subjectBanners.onNext(listBanners)
                    }

                    Log.d(TAG, data.toString())
                }

                override fun failure(code: Long) {
                    Log.d(TAG, code.toString())
                }
            })
    }

    /**
     * Same flow as bannersTariff, using dataset 170 and BannerTariffSpecialOffer objects on the
     * special-offer subject.
     */
    private fun bannersTariffSpecialOffer() {
        Log.d(TAG, "bannersTariffSpecialOffer: ")
        Logix.getInstance().cacheManager.getDataset(
            170,
            object : CacheManager.CallbackDataset {
                override fun success(data: Any?) {

                    val listBanners: MutableList<BannerTariffSpecialOffer> = mutableListOf()
                    if (data is Dataset) {
                        for (row in data.rowsList) {
                            val tariffBanner = BannerTariffSpecialOffer()
                            tariffBanner.setFields(row)
                            loadImage(tariffBanner)
                            listBanners.add(tariffBanner)
                        }
                        subjectBannersSpecialOffers.onNext(listBanners)
                    } else {
                        subjectBannersSpecialOffers.onNext(listBanners)
                    }

                    Log.d(TAG, data.toString())
                }

                override fun failure(code: Long) {
                    Log.d(TAG, code.toString())
                }
            })
    }

    /**
     * Emits an empty list first, then requests dataset 205 as rows of string columns. The first
     * column of each row is parsed as a JSON array of GroupTariff. Each row produces its own
     * emission of that row's flattened tariffs. An empty dataset leaves the empty list as the only
     * emission.
     */
    private fun network() {
        Log.d(TAG, "network: ")
        subjectTariffs.onNext(emptyList())
        Logix.getInstance().cacheManager.getDataset(
            205,
            object : CacheManager.CallbackList {
                override fun success(dataset: List<List<String>>) {
                    val gson = Gson()
                    if (dataset.isNotEmpty()) {
                        for (row in dataset) {
                            try {
                                val itemsGroup: Array<GroupTariff> = gson.fromJson(row[0], Array<GroupTariff>::class.java)
                                // Sorts the groups in place by order. Kotlin's sortBy is stable,
                                // so groups with the same order keep their JSON order.
                                if (itemsGroup.size > 1) itemsGroup.sortBy { it.order }
                                val listTariffs = mutableListOf<Tariff>()
                                for (group in itemsGroup) {
                                    // Tariffs are appended group by group in sorted order, and
                                    // each tariff carries its group's title.
                                    listTariffs.addAll(group.tariffs.map { tariff ->
                                        val priceServiceList: MutableList<PriceService> = mutableListOf()

                                        // Builds the same four optional entries as
                                        // getCurrentTariff, in the same order and under the same
                                        // "1" rule. Only the price unit and icon are defaulted to
                                        // "" here.
                                        if (tariff.priceVisible == "1") {
                                            val priceService = PriceService(
                                                0L,
                                                null,
                                                tariff.priceCount ?: "",
                                                tariff.priceUnit ?: "",
                                                tariff.priceIcon ?: ""
                                            )
                                            priceServiceList.add(priceService)
                                            loadImage(priceService)
                                        }

                                        if (tariff.internetVisible == "1") {
                                            val priceService = PriceService(
                                                0L,
                                                null,
                                                tariff.internetCount ?: "",
                                                tariff.internetUnit,
                                                tariff.internetIcon
                                            )
                                            priceServiceList.add(priceService)
                                            loadImage(priceService)
                                        }

                                        if (tariff.timeVisible == "1") {
                                            val priceService = PriceService(
                                                0L,
                                                null,
                                                tariff.timeCount ?: "",
                                                tariff.timeUnit,
                                                tariff.timeIcon
                                            )
                                            priceServiceList.add(priceService)
                                            loadImage(priceService)
                                        }

                                        if (tariff.smsVisible == "1") {
                                            val priceService = PriceService(
                                                0L,
                                                null,
                                                tariff.smsCount ?: "",
                                                tariff.smsUnit,
                                                tariff.smsIcon
                                            )
                                            priceServiceList.add(priceService)
                                            loadImage(priceService)
                                        }

                                        // The last argument is true when either the id or the
                                        // alternativeTariffId equals the parsed mineTariff. For
                                        // example, with mineTariff "42", a tariff with id 7 and
                                        // alternativeTariffId 42 is marked.
                                        Tariff(
                                            tariff.id,
                                            tariff.title,
                                            tariff.description,
                                            group.title,
                                            priceServiceList,
                                            tariff.id == mineTariff.toIntOrNull() || tariff.alternativeTariffId == mineTariff.toIntOrNull()
                                        )
                                    })
                                }
                                subjectTariffs.onNext(listTariffs)
                            } catch (e: Exception) {
                                // A parse error in any row is sent to subscribers as onError and
                                // then rethrown as IllegalStateException from inside the callback.
                                // Under RxJava rules, a subject that has received onError accepts
                                // no further items.
                                subjectTariffs.onError(e)
                                e.printStackTrace()
                                throw IllegalStateException(e.toString())
                            }
                        }
                    }
                }

                override fun failure(code: Long) {
                    // Signals an error with an empty message, then throws an IllegalStateException
                    // whose text contains the failure code.
                    subjectTariffs.onError(Throwable(""))
                    throw IllegalStateException(Exception(code.toString()).toString())
                }
            })
    }

    // region loadImage
    private fun loadImage(item: PriceService) {
        // The icon text is used as a numeric image id, so an empty or non-numeric icon skips the
        // request. On success, itemIcon on this same object is replaced, even if the object is
        // already in an emitted list. Failures leave the icon unchanged.
        item.icon.toIntOrNull()?.let {
            Logix.getInstance().getImage(it, object : ICallback {
                override fun success(data: Any) {
                    item.itemIcon = BitmapDrawable(MtsApplication.getInstance().resources, data as Bitmap)
                }
                override fun failure() {  }
            })
        }
    }

    private fun loadImage(item: BannerTariff) {
        // A null or non-numeric image skips the request; otherwise imageDrawable is set on the
        // banner already held in the emitted list.
        item.image?.toIntOrNull()?.let {
            Logix.getInstance().getImage(it, object : ICallback {
                override fun success(data: Any) {
                    item.imageDrawable = BitmapDrawable(MtsApplication.getInstance().resources, data as Bitmap)
                }
                override fun failure() {  }
            })
        }
    }

    private fun loadImage(item: BannerTariffSpecialOffer) {
        // Same rule as the BannerTariff overload, applied to special-offer banners.
        item.image?.toIntOrNull()?.let {
            Logix.getInstance().getImage(it, object : ICallback {
                override fun success(data: Any) {
                    item.imageDrawable = BitmapDrawable(MtsApplication.getInstance().resources, data as Bitmap)
                }
                override fun failure() {  }
            })
        }
    }
    // end region
}
