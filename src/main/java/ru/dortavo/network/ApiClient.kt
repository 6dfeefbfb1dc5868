/*
 * Wraps another BelApi and forwards every request to it, adding behaviour only around the generic
 * post call. When a post response arrives, its type-4 actions are written into the shared cookie
 * store before subscribers receive the response. A failing post that raises a BackendException is
 * also pushed to the stream exposed by BelApiPacketConverter, so listeners there learn of it. The
 * two convenience sendCookies overloads turn name/value pairs or a map into a SendCookiesRequest
 * and route it to the overload that takes the request, which delegates like the rest. Every
 * dataset getter returns mClient's stream unchanged.
 */
package ru.dortavo.network

import android.graphics.Bitmap
import android.util.Log
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import ru.dortavo.components.cookies.ICookies
import ru.dortavo.components.model.BaseModel
import ru.dortavo.components.model.SynnapsJson
import ru.dortavo.components.network.info.NetworkInfoProvider
import ru.dortavo.configuration.proto.PostResponse
import ru.dortavo.configuration.proto.SendCookiesRequest
import ru.dortavo.configuration.proto.SendCookiesResponse
import ru.dortavo.data.exception.BackendException
import ru.dortavo.data.model.Banner
import ru.dortavo.data.model.BannerSpecialOffer
import ru.dortavo.data.model.BannerTariff
import ru.dortavo.data.model.BonusOldForecast
import ru.dortavo.data.model.BonusOldInfo
import ru.dortavo.data.model.CurrentAccountBonus
import ru.dortavo.data.model.CurrentAccountInfo
import ru.dortavo.data.model.CurrentAccountMain
import ru.dortavo.data.model.CurrentAccountTariff
import ru.dortavo.data.model.DataBonusInfo
import ru.dortavo.data.model.DataCounterGroupDetails
import ru.dortavo.data.model.DataCounterItem
import ru.dortavo.data.model.DataNews
import ru.dortavo.data.model.DataNewsDetails
import ru.dortavo.data.model.DataOpenInternet
import ru.dortavo.data.model.DataOtherAccount
import ru.dortavo.data.model.DataPaymentHistory
import ru.dortavo.data.model.DataPromoDetails
import ru.dortavo.data.model.DataPromoVideo
import ru.dortavo.data.model.DataSharedBalance
import ru.dortavo.data.model.DataSpecialOffer
import ru.dortavo.data.model.DataSpecialOfferDetails
import ru.dortavo.data.model.DataSpecialOfferInfo
import ru.dortavo.data.model.DataSpecialOfferMain
import ru.dortavo.data.model.DataTariffDetails
import ru.dortavo.data.model.DataTariffDetailsPayment
import ru.dortavo.data.model.DataTutorial
import ru.dortavo.data.model.FinanceBalance
import ru.dortavo.data.model.FinanceBanner
import ru.dortavo.data.model.Notification
import ru.dortavo.data.model.PromisedPaymentDetails
import ru.dortavo.data.model.PromoSpecialOffer
import ru.dortavo.data.model.RateApplication
import ru.dortavo.data.model.ServiceDetails
import ru.dortavo.data.model.ServiceParameters
import ru.dortavo.data.model.SynapsSearchResult
import ru.dortavo.data.model.TariffCurrent
import ru.dortavo.data.model.TechnicalWorks
import ru.dortavo.data.model.UnicefInfo
import ru.dortavo.data.model.UserAuth
import ru.dortavo.data.model.json.PromoItem
import ru.dortavo.data.model.widget.WidgetAccount
import ru.dortavo.data.model.widget.WidgetAccountForConfig
import ru.dortavo.data.model.widget.WidgetCounterForConfig
import ru.dortavo.data.model.widget.WidgetCountersInfo
import ru.dortavo.network.websocket.converters.BelApiPacketConverter

/**
 * The annotations on its methods repeat the dataset header and path values, but each body just
 * returns mClient's stream, so the request actually issued is whatever mClient does. The cookie
 * store is internal, so code elsewhere in the module can reach the same store that post fills.
 */
class ApiClient(
        private val networkInfo: NetworkInfoProvider,
        internal val cookie: ICookies,
        private val mClient: BelApi) : BelApi {



    /**
     * The dataset number and model are passed through untouched. The result is mClient's stream
     * with two side-effect operators attached, so nothing here runs until someone subscribes, and
     * the cookie step runs once for each response that stream emits.
     */
    override fun post(dataset: Int, @Body model: BaseModel): Observable<PostResponse> {

        // doOnNext runs before the response reaches downstream, so cookies from type-4 actions are
        // already stored when a subscriber reacts. A type-4 action with fewer than two bindings
        // makes the indexed lookup throw, which ends the stream with that error. doOnError only
        // observes: the error still reaches the subscriber, and only BackendException instances
        // are also pushed to backendExceptionEmitter, which is cast to PublishSubject to get
        // onNext.
        return mClient.post(dataset, model)
                .doOnNext { response ->
                    Log.d("ApiClient post", "actionsList = ${response.actionsList}, model = $model")
                    // actions of type 4 carry a cookie name and value in their first two bindings
                    response.actionsList
                            .filter { action -> action.type == 4 }
                            .forEach { cookie.set(it.getBindings(0).value, it.getBindings(1).value) }
                }
                .doOnError {  error ->
                        if (error is BackendException) {
                            (BelApiPacketConverter.backendExceptionEmitter as PublishSubject<Throwable>).onNext(error)
                        }
                    }
    }

    /**
     * Accepts name/value pairs. For example, sendCookies("a" to "1", "b" to null) builds a request
     * whose cookie map is {a=1, b=""}, so a null value is sent as an empty string rather than
     * dropped. Calling it with no pairs still sends a request with an empty map.
     */
    fun sendCookies(vararg cookies: Pair<String, String?>): Single<SendCookiesResponse> {
        val builder = SendCookiesRequest.newBuilder()

        for ((first, second) in cookies) {
            // Map puts overwrite, so a repeated name keeps the value of its last pair: ("a" to
            // "1", "a" to "2") sends only a=2.
            builder.putCookies(first, second ?: "")
        }

        val request = builder.build()

        // Overload resolution picks the SendCookiesRequest version at the end of the class, not
        // this one, so there is no recursion; that version hands the request to mClient.
        return sendCookies(request)
    }

    /**
     * Same conversion as the vararg form, but from a Map, whose keys are already unique, so
     * nothing is overwritten here; an empty map yields a request with no cookies.
     */
    override fun sendCookies(cookies: Map<String, String?>): Single<SendCookiesResponse> {
        val builder = SendCookiesRequest.newBuilder()

        for (key in cookies.keys) {
            // Looking the value up by key returns the stored value, including null, which the
            // elvis turns into an empty string.
            builder.putCookies(key, cookies[key] ?: "")
        }

        val request = builder.build()
        return sendCookies(request)
    }

    @Headers("dataset: 107")
    @POST("dataset")
    override fun fetchCounters(): Observable<List<WidgetCounterForConfig>> {
        return mClient.fetchCounters()
    }

    @Headers("dataset: 179")
    @POST("dataset")
    override fun getAccountInfo(): Single<CurrentAccountInfo> {
        return mClient.getAccountInfo()
    }

    /**
     * Declared as Observable rather than Single, so callers must handle however many emissions
     * mClient's stream produces, not exactly one.
     */
    @Headers("dataset: 182")
    @POST("dataset")
    override fun getAccountTariff(): Observable<CurrentAccountTariff> {
        return mClient.getAccountTariff()
    }

    @Headers("dataset: 102")
    @POST("dataset")
    override fun getAccounts(): Observable<List<WidgetAccountForConfig>> {
        return mClient.getAccounts()
    }

    @Headers("dataset: 162")
    @POST("dataset")
    override fun getAccountsInfo(): Observable<List<WidgetAccount>> {
        return mClient.getAccountsInfo()
    }

    @Headers("dataset: 135")
    @POST("dataset")
    override fun getAllCounters(): Single<List<DataCounterItem>> {
        return mClient.getAllCounters()
    }

    /**
     * Like several calls below, this returns SynnapsJson rather than a dedicated model type, so
     * any interpretation of the content happens in the caller.
     */
    @Headers("dataset: 234")
    @POST("dataset")
    override fun getAutopaymentDetails(): Single<SynnapsJson> {
        return mClient.getAutopaymentDetails()
    }

    @Headers("dataset: 232")
    @POST("dataset")
    override fun getAutopayments(): Single<SynnapsJson> {
        return mClient.getAutopayments()
    }

    @Headers("dataset: 211")
    @POST("dataset")
    override fun getBannerShop(): Single<SynnapsJson> {
        return mClient.getBannerShop()
    }

    @Headers("dataset: 170")
    @POST("dataset")
    override fun getBannerSpecialOffer(): Single<List<BannerSpecialOffer>> {
        return mClient.getBannerSpecialOffer()
    }

    @Headers("dataset: 166")
    @POST("dataset")
    override fun getBannersTariff(): Single<List<BannerTariff>> {
        return mClient.getBannersTariff()
    }

    @Headers("dataset: 75")
    @POST("dataset")
    override fun getBonusInfo(): Single<DataBonusInfo> {
        return mClient.getBonusInfo()
    }

    @Headers("dataset: 12")
    @POST("dataset")
    override fun getBonusOldForeacast(): Single<BonusOldForecast> {
        return mClient.getBonusOldForeacast()
    }

    @Headers("dataset: 206")
    @POST("dataset")
    override fun getBonusPresentsLegacy(): Single<SynnapsJson> {
        return mClient.getBonusPresentsLegacy()
    }

    /**
     * getBonusResult, getNewsResult, getPromoResult, getServiceResult and getTariffResult use
     * datasets 146, 144, 145, 143 and 142 and all return SynapsSearchResult lists, so only the
     * method called tells the results apart.
     */
    @Headers("dataset: 146")
    @POST("dataset")
    override fun getBonusResult(): Single<List<SynapsSearchResult>> {
        return mClient.getBonusResult()
    }

    @Headers("dataset: 181")
    @POST("dataset")
    override fun getBonusesOldInfo(): Single<BonusOldInfo> {
        return mClient.getBonusesOldInfo()
    }

    @Headers("dataset: 165")
    @POST("dataset")
    override fun getBottomBanners(): Observable<List<Banner>> {
        return mClient.getBottomBanners()
    }

    @Headers("dataset: 84")
    @POST("dataset")
    override fun getCounterDetails(): Single<List<DataCounterGroupDetails>> {
        return mClient.getCounterDetails()
    }

    @Headers("dataset: 99")
    @POST("dataset")
    override fun getCountersInfo(): Observable<WidgetCountersInfo> {
        return mClient.getCountersInfo()
    }

    /**
     * Carries the same dataset header, 181, as getBonusesOldInfo above but declares a
     * CurrentAccountBonus Observable instead of a BonusOldInfo Single; the two methods still
     * delegate separately to mClient, so editing one annotation leaves the other unchanged.
     */
    @Headers("dataset: 181")
    @POST("dataset")
    override fun getCurrentAccountBonus(): Observable<CurrentAccountBonus> {
        return mClient.getCurrentAccountBonus()
    }

    @Headers("dataset: 183")
    @POST("dataset")
    override fun getCurrentAccountMain(): Single<CurrentAccountMain> {
        return mClient.getCurrentAccountMain()
    }

    @Headers("dataset: 21")
    @POST("dataset")
    override fun getCurrentTariff(): Single<TariffCurrent> {
        return mClient.getCurrentTariff()
    }

    @Headers("dataset: 221")
    @POST("dataset")
    override fun getExpenses(): Single<SynnapsJson> {
        return mClient.getExpenses()
    }

    @Headers("dataset: 96")
    @POST("dataset")
    override fun getFinanceBalance(): Single<FinanceBalance> {
        return mClient.getFinanceBalance()
    }

    @Headers("dataset: 167")
    @POST("dataset")
    override fun getFinanceBanners(): Single<FinanceBanner> {
        return mClient.getFinanceBanners()
    }

    @Headers("dataset: 212")
    @POST("dataset")
    override fun getInstallments(): Single<SynnapsJson> {
        return mClient.getInstallments()
    }

    @Headers("dataset: 163")
    @POST("dataset")
    override fun getMainScreenBanner(): Single<Banner> {
        return mClient.getMainScreenBanner()
    }

    @Headers("dataset: 32")
    @POST("dataset")
    override fun getNews(): Single<List<DataNews>> {
        return mClient.getNews()
    }

    @Headers("dataset: 47")
    @POST("dataset")
    override fun getNewsDetails(): Single<DataNewsDetails> {
        return mClient.getNewsDetails()
    }

    @Headers("dataset: 144")
    @POST("dataset")
    override fun getNewsResult(): Single<List<SynapsSearchResult>> {
        return mClient.getNewsResult()
    }

    @Headers("dataset: 74")
    @POST("dataset")
    override fun getNotification(): Observable<Notification> {
        return mClient.getNotification()
    }

    @Headers("dataset: 87")
    @POST("dataset")
    override fun getOpenInternetInfo(): Single<DataOpenInternet> {
        return mClient.getOpenInternetInfo()
    }

    @Headers("dataset: 3")
    @POST("dataset")
    override fun getOtherAccounts(): Single<List<DataOtherAccount>> {
        return mClient.getOtherAccounts()
    }

    @Headers("dataset: 213")
    @POST("dataset")
    override fun getOurApps(): Single<SynnapsJson> {
        return mClient.getOurApps()
    }

    @Headers("dataset: 11")
    @POST("dataset")
    override fun getPaymentsHistory(): Single<List<DataPaymentHistory>> {
        return mClient.getPaymentsHistory()
    }

    @Headers("dataset: 218")
    @POST("dataset")
    override fun getPenalty(): Single<SynnapsJson> {
        return mClient.getPenalty()
    }

    @Headers("dataset: 155")
    @POST("dataset")
    override fun getPromisedPaymentDetails(): Single<PromisedPaymentDetails> {
        return mClient.getPromisedPaymentDetails()
    }

    @Headers("dataset: 46")
    @POST("dataset")
    override fun getPromoDetails(): Single<DataPromoDetails> {
        return mClient.getPromoDetails()
    }

    /**
     * getPromoItem1 to getPromoItem4 use consecutive datasets 42 to 45, while getPromoItem5 uses
     * 164; all five share the PromoItem list type.
     */
    @Headers("dataset: 42")
    @POST("dataset")
    override fun getPromoItem1(): Single<List<PromoItem>> {
        return mClient.getPromoItem1()
    }

    @Headers("dataset: 43")
    @POST("dataset")
    override fun getPromoItem2(): Single<List<PromoItem>> {
        return mClient.getPromoItem2()
    }

    @Headers("dataset: 44")
    @POST("dataset")
    override fun getPromoItem3(): Single<List<PromoItem>> {
        return mClient.getPromoItem3()
    }

    @Headers("dataset: 45")
    @POST("dataset")
    override fun getPromoItem4(): Single<List<PromoItem>> {
        return mClient.getPromoItem4()
    }

    @Headers("dataset: 164")
    @POST("dataset")
    override fun getPromoItem5(): Single<List<PromoItem>> {
        return mClient.getPromoItem5()
    }

    @Headers("dataset: 145")
    @POST("dataset")
    override fun getPromoResult(): Single<List<SynapsSearchResult>> {
        return mClient.getPromoResult()
    }

    @Headers("dataset: 172")
    @POST("dataset")
    override fun getPromoSpecialOffers(): Single<List<PromoSpecialOffer>> {
        return mClient.getPromoSpecialOffers()
    }

    @Headers("dataset: 202")
    @POST("dataset")
    override fun getPromoTutorial(): Single<List<DataTutorial>> {
        return mClient.getPromoTutorial()
    }

    @Headers("dataset: 203")
    @POST("dataset")
    override fun getPromoVideo(): Single<DataPromoVideo> {
        return mClient.getPromoVideo()
    }

    @Headers("dataset: 134")
    @POST("dataset")
    override fun getRateApp(): Observable<RateApplication> {
        return mClient.getRateApp()
    }

    @Headers("dataset: 229")
    @POST("dataset")
    override fun getSavedCards(): Single<SynnapsJson> {
        return mClient.getSavedCards()
    }

    @Headers("dataset: 219")
    @POST("dataset")
    override fun getScoringInfo(): Single<SynnapsJson> {
        return mClient.getScoringInfo()
    }

    @Headers("dataset: 14")
    @POST("dataset")
    override fun getServiceDetails(): Single<ServiceDetails> {
        return mClient.getServiceDetails()
    }

    @Headers("dataset: 15")
    @POST("dataset")
    override fun getServiceParameters(): Single<List<ServiceParameters>> {
        return mClient.getServiceParameters()
    }

    @Headers("dataset: 143")
    @POST("dataset")
    override fun getServiceResult(): Single<List<SynapsSearchResult>> {
        return mClient.getServiceResult()
    }

    @Headers("dataset: 204")
    @POST("dataset")
    override fun getServicesLegacy(): Single<SynnapsJson> {
        return mClient.getServicesLegacy()
    }

    @Headers("dataset: 148")
    @POST("dataset")
    override fun getSharedBalanceInfo(): Single<DataSharedBalance> {
        return mClient.getSharedBalanceInfo()
    }

    @Headers("dataset: 196")
    @POST("dataset")
    override fun getSpecialOffer(): Observable<DataSpecialOffer> {
        return mClient.getSpecialOffer()
    }

    @Headers("dataset: 174")
    @POST("dataset")
    override fun getSpecialOfferDetails(): Single<DataSpecialOfferDetails> {
        return mClient.getSpecialOfferDetails()
    }

    @Headers("dataset: 171")
    @POST("dataset")
    override fun getSpecialOfferInfo(): Single<DataSpecialOfferInfo> {
        return mClient.getSpecialOfferInfo()
    }

    @Headers("dataset: 184")
    @POST("dataset")
    override fun getSpecialOffers(): Single<List<DataSpecialOfferMain>> {
        return mClient.getSpecialOffers()
    }

    /**
     * The tariff detail calls use datasets 22 to 28. Apart from this one, the six others return
     * the same DataTariffDetailsPayment list type, so the method chosen and its header, not the
     * type, distinguish them.
     */
    @Headers("dataset: 22")
    @POST("dataset")
    override fun getTariffDetails(): Single<DataTariffDetails> {
        return mClient.getTariffDetails()
    }

    @Headers("dataset: 23")
    @POST("dataset")
    override fun getTariffDetailsIncludedPayments(): Single<List<DataTariffDetailsPayment>> {
        return mClient.getTariffDetailsIncludedPayments()
    }

    @Headers("dataset: 27")
    @POST("dataset")
    override fun getTariffDetailsInternet(): Single<List<DataTariffDetailsPayment>> {
        return mClient.getTariffDetailsInternet()
    }

    @Headers("dataset: 25")
    @POST("dataset")
    override fun getTariffDetailsMTSCalls(): Single<List<DataTariffDetailsPayment>> {
        return mClient.getTariffDetailsMTSCalls()
    }

    @Headers("dataset: 26")
    @POST("dataset")
    override fun getTariffDetailsOtherCalls(): Single<List<DataTariffDetailsPayment>> {
        return mClient.getTariffDetailsOtherCalls()
    }

    @Headers("dataset: 24")
    @POST("dataset")
    override fun getTariffDetailsRequiredPayments(): Single<List<DataTariffDetailsPayment>> {
        return mClient.getTariffDetailsRequiredPayments()
    }

    @Headers("dataset: 28")
    @POST("dataset")
    override fun getTariffDetailsSMS(): Single<List<DataTariffDetailsPayment>> {
        return mClient.getTariffDetailsSMS()
    }

    @Headers("dataset: 142")
    @POST("dataset")
    override fun getTariffResult(): Single<List<SynapsSearchResult>> {
        return mClient.getTariffResult()
    }

    @Headers("dataset: 205")
    @POST("dataset")
    override fun getTariffsAggregate(): Single<SynnapsJson> {
        return mClient.getTariffsAggregate()
    }

    @Headers("dataset: 185")
    @POST("dataset")
    override fun getTechWorks(): Observable<TechnicalWorks> {
        return mClient.getTechWorks()
    }

    @Headers("dataset: 207")
    @POST("dataset")
    override fun getUnicefInfo(): Observable<UnicefInfo> {
        return mClient.getUnicefInfo()
    }

    @Headers("dataset: 136")
    @POST("dataset")
    override fun getUserAuth(): Observable<UserAuth> {
        return mClient.getUserAuth()
    }

    @Headers("dataset: 215")
    @POST("dataset")
    override fun getWrongPaymentIfo(): Single<SynnapsJson> {
        return mClient.getWrongPaymentIfo()
    }

    /**
     * The annotations place the image id in an image header rather than in a body; the Bitmap
     * stream comes straight from mClient.
     */
    @POST("image")
    override fun image(@Header("image") imageId: String): Observable<Bitmap> {
        return mClient.image(imageId)
    }

    /**
     * Target of both convenience overloads above. It adds nothing to the request before mClient
     * sends it, and unlike post it does not write anything from the response into the local cookie
     * store.
     */
    @POST("cookie")
    override fun sendCookies(@Body cookies: SendCookiesRequest): Single<SendCookiesResponse> {
        return mClient.sendCookies(cookies)
    }

    companion object {
    }
}
