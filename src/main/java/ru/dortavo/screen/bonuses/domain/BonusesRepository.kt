/*
 * Loads bonus data through the shared cache manager, publishes it to subscribers through RxJava
 * BehaviorSubjects, and sends the bonus-related POST requests. Each loader first pushes a
 * LOADING_* value into the common state subject. On a successful dataset callback it parses the
 * rows into a model, pushes that into its own subject and then emits the matching *_CONTENT state.
 * Because BehaviorSubjects replay their latest value, a screen that subscribes after a load still
 * receives the last data and state. The action methods report back through an IGenCallback rather
 * than through the subjects.
 */
package ru.dortavo.screen.bonuses.domain

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.util.Log
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import ru.dortavo.configuration.proto.Dataset
import ru.dortavo.configuration.proto.ErrorResponse
import ru.dortavo.data.BonusPresent
import ru.dortavo.data.PriceBonus
import ru.dortavo.external.Zendesk
import ru.dortavo.logix.LocalStorage
import ru.dortavo.logix.Logix
import ru.dortavo.managers.ScreenManager
import ru.dortavo.mymts.application.MtsApplication
import ru.dortavo.net.cache.CacheManager
import ru.dortavo.repository.IGenCallback
import templates.ICallback

class BonusesRepository : IBonusesRepository {

    /**
     * Each subject holds only its latest value and hands it to new subscribers on subscribe, then
     * passes on every later onNext.
     */
    private val subjectBonusesGroups = BehaviorSubject.create<List<BonusPresent>>()
    private val subjectBonusForecast = BehaviorSubject.create<BonusForecast>()
    private val subjectBonusInfo = BehaviorSubject.create<BonusInfo>()
    private val subjectScreenHistoryEmpty = BehaviorSubject.create<Boolean>()
    /**
     * All three loaders share this subject, so states from overlapping loads interleave in the
     * order their callbacks run.
     */
    private val subjectState = BehaviorSubject.create<DataState>()

    init {
        LocalStorage.getInstance(null).getStringValue("phone")
        LocalStorage.getInstance(null).language
    }

    override fun loadCache() {}

    /**
     * Publishes a one-time snapshot of ScreenManager's emptiness; later changes are not seen until
     * this is called again.
     */
    override fun checkScreenHistoryEmpty() {
        subjectScreenHistoryEmpty.onNext(ScreenManager.getInstance().isEmpty)
    }

    override fun refresh() {
        loadBonuses()
    }

    override fun loadBonusesInfo() {
        getBonusDetailData()
    }

    override fun loadbonusesForecast() {
        getBonusForecast()
    }

    override fun loadPresents() {
        loadBonuses()
    }

    /**
     * Requests dataset 12 from the cache manager; on failure it only logs the code and emits no
     * further state.
     */
    private fun getBonusForecast() {
        Log.d(TAG, "getBonusForecast: ")
        subjectState.onNext(DataState.LOADING_FORECAST)
        Logix.getInstance().cacheManager.getDataset(12, object : CacheManager.CallbackDataset {
            override fun success(dataset: Any) {
                // A result that is not a Dataset is only logged.
                if (dataset is Dataset) {
                    var bonusForecast: BonusForecast? = null
                    // Each row replaces the previous object, so only the last row's forecast is
                    // published; an empty rowsList leaves it null and nothing is emitted.
                    dataset.rowsList.forEach {
                        bonusForecast = BonusForecast()
                        bonusForecast?.setFields(it)
                    }
                    bonusForecast?.let {
                        subjectBonusForecast.onNext(it)
                        subjectState.onNext(DataState.BONUSES_FORECAST_CONTENT)
                    }
                }
                Log.d(TAG, dataset.toString())
            }

            override fun failure(code: Long) {
                Log.d(TAG, code.toString())
                Log.e(TAG, "getBonusForecast: failure $code")
            }
        })
    }

    /**
     * Follows the same flow as getBonusForecast, but reads dataset 181 into BonusInfo.
     */
    private fun getBonusDetailData() {
        Log.d(TAG, "getBonusDetailData: ")
        subjectState.onNext(DataState.LOADING_INFO)
        Logix.getInstance().cacheManager.getDataset(181, object : CacheManager.CallbackDataset {
            override fun success(dataset: Any) {
                if (dataset is Dataset) {
                    var bonusInfo: BonusInfo? = null
                    // As with the forecast, the last row wins, and an empty rowsList emits neither
                    // info nor a content state.
                    dataset.rowsList.forEach {
                        bonusInfo = BonusInfo()
                        bonusInfo?.setFields(it)
                    }
                    bonusInfo?.let {
                        subjectBonusInfo.onNext(it)
                        subjectState.onNext(DataState.BONUSES_INFO_CONTENT)
                    }
                }
                Log.d(TAG, dataset.toString())
            }

            override fun failure(code: Long) {
                Log.d(TAG, code.toString())
                Log.e(TAG, "getBonusDetailData: failure $code")
            }
        })
    }

    override fun allPresents(): Observable<List<BonusPresent>> {
        return subjectBonusesGroups
    }

    override fun bonusesForecast(): Observable<BonusForecast> {
        return subjectBonusForecast
    }

    override fun bonusesInfo(): Observable<BonusInfo> {
        return subjectBonusInfo
    }

    override fun screenHistoryEmpty(): Observable<Boolean> {
        return subjectScreenHistoryEmpty
    }

    override fun state(): Observable<DataState> {
        return subjectState
    }

    /**
     * Starts all three loads back to back, so state emits LOADING_INFO, LOADING_FORECAST and
     * LOADING_PRESENT in that order; the content states follow in whatever order the callbacks
     * arrive.
     */
    fun loadBonuses() {
        getBonusDetailData()
        getBonusForecast()
        getPresents()
    }

    private fun getPresents() {
        Log.d(TAG, "network: ")
        subjectState.onNext(DataState.LOADING_PRESENT)
        // Uses the list callback, where each row is a list of string columns.
        Logix.getInstance().cacheManager.getDataset(206, object : CacheManager.CallbackList {
            override fun success(dataset: List<List<String>>) {
                val gson = Gson()
                // The first column of each row holds a JSON array of bonus groups
                dataset.forEach { list ->
                    try {
                        // A JSON parse error, an empty row at list[0], or a group with null
                        // bonuses (the !! below) throws and ends in the catch.
                        val groupBonusesRes = gson.fromJson(
                                list[0],
                                Array<GroupBonus>::class.java
                        )
                        // Sorts ascending by order; for example, groups with order 3 and 1 become
                        // 1, 3.
                        if (groupBonusesRes.size > 1) {
                            groupBonusesRes.sortBy { it.order }
                        }
                        val bonuses = mutableListOf<BonusPresent>()
                        groupBonusesRes.forEach { group ->
                            bonuses.addAll(group.bonuses!!.map {
                                // Each bonus becomes one PriceBonus with id 0 and its value as
                                // text; its icon string is handed to loadImage.
                                val bonusItem = PriceBonus(0L, null, it.value.toString(), it.unit, it.icon)
                                loadImage(bonusItem)
                                // The group title is copied onto every BonusPresent, so the flat
                                // list still carries its grouping.
                                BonusPresent(
                                        it.title,
                                        it.id,
                                        it.code,
                                        group.title,
                                        arrayListOf(bonusItem)
                                )
                            }
                            )
                        }
                        // Emitted once per row, so with several rows subscribers see each row's
                        // list in turn and the subject keeps the last one.
                        subjectBonusesGroups.onNext(bonuses)
                        subjectState.onNext(DataState.BONUSES_PRESENT_CONTENT)
                    } catch (e: Exception) {
                        Log.e(TAG, e.toString())
                        e.printStackTrace()
                        // The failed row is skipped and any remaining rows are still processed.
                    }
                }
            }

            override fun failure(code: Long) {
                Log.e(TAG, "getPresents: failure $code")
            }
        })
    }

    /**
     * Only icons that parse as Int are fetched; a null or non-numeric icon leaves itemIcon
     * untouched. The callback writes into the same PriceBonus already held by the emitted
     * BonusPresent, so the drawable appears on that object whenever success runs.
     */
    private fun loadImage(bonus: PriceBonus) {
        bonus.icon?.toIntOrNull()?.let {
            Logix.getInstance().getImage(it, object : ICallback {
                override fun success(obj: Any) {
                    bonus.itemIcon = BitmapDrawable(
                            MtsApplication.getInstance().resources,
                            (obj as Bitmap)
                    )
                }

                override fun failure() {

                }
            })
        }
    }

    /**
     * Posts request 110 with fixed arguments. An ErrorResponse or a failure reports the stored
     * "status" string; otherwise screen 1643 is opened before onSuccess(null).
     */
    override fun showHistory(callback: IGenCallback<Void, String>) {
        Logix.getInstance()
                .sendPost(110, listOf("0", "0", "0", "0", "0", ""), object : ICallback {
                    override fun success(obj: Any?) {
                        if (obj is ErrorResponse)
                            callback.onFailure(LocalStorage.getInstance(null).getStringValue("status"))
                        else {
                            Logix.getInstance()
                                    .showScreen(1643, ScreenManager.FLAG_ADD_TO_TASK)
                            callback.onSuccess(null)
                        }
                    }

                    override fun failure() {
                        callback.onFailure(LocalStorage.getInstance(null).getStringValue("status"))
                    }
                })
    }

    /**
     * Posts request 113 with the bonus id and the literal "5". On success it opens screen 1555;
     * otherwise it reports the stored "status" value.
     */
    override fun showDetails(bonus: BonusPresent, callback: IGenCallback<Void, String>) {
        Logix.getInstance().sendPost(
                113,
                listOf(bonus.id.toString(), "5"),
                object : ICallback {
                    override fun success(obj: Any?) {
                        if (obj is ErrorResponse)
                            callback.onFailure(LocalStorage.getInstance(null).getStringValue("status"))
                        else {
                            Logix.getInstance()
                                    .showScreen(1555, ScreenManager.FLAG_ADD_TO_TASK)
                            callback.onSuccess(null)
                        }
                    }

                    override fun failure() {
                        callback.onFailure(LocalStorage.getInstance(null).getStringValue("status"))
                    }
                })
    }

    /**
     * Passes the stored email and phone values to Zendesk.runParams together with two fixed
     * strings.
     */
    override fun showAnswer() {
        Zendesk.runParams(
                "support",
                "моймтс_бонусчто",
                LocalStorage.getInstance(null).getStringValue("email"),
                LocalStorage.getInstance(null).getStringValue("phone")
        )
    }

    /**
     * Handles the result the same way as showDetails, but sends request 112 with no arguments and
     * opens the same screen 1555.
     */
    override fun makeBonusMemnber(callback: IGenCallback<Void, String>) {
        Logix.getInstance()
                .sendPost(112, emptyList(), object : ICallback {
                    override fun success(obj: Any?) {
                        if (obj is ErrorResponse)
                            callback.onFailure(LocalStorage.getInstance(null).getStringValue("status"))
                        else {
                            Logix.getInstance()
                                    .showScreen(1555, ScreenManager.FLAG_ADD_TO_TASK)
                            callback.onSuccess(null)
                        }
                    }

                    override fun failure() {
                        callback.onFailure(LocalStorage.getInstance(null).getStringValue("status"))
                    }
                })
    }

    companion object {

        private const val TAG = "BonusesRepository"

        /**
         * Created on first access; INSTANCE reads instance when the companion initialises, which
         * forces creation, so both refer to the same object.
         */
        val instance: IBonusesRepository by lazy { BonusesRepository() }
        val INSTANCE = instance
    }
}
