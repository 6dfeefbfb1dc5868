/*
 * Declares the backend's calls for Retrofit in two kinds: a few calls that carry input (post,
 * cookie, image) and a long run of dataset reads that take no parameters. Each read is pinned to
 * one dataset number by a constant @Headers entry. Its declared return type alone decides which
 * model the reply is decoded into. Methods with parameters place them in a header or in the body;
 * the dataset reads take none.
 */
package ru.dortavo.network

import android.graphics.Bitmap
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import ru.dortavo.components.model.BaseModel
import ru.dortavo.components.model.SynnapsJson
import ru.dortavo.configuration.proto.PostResponse
import ru.dortavo.configuration.proto.SendCookiesRequest
import ru.dortavo.configuration.proto.SendCookiesResponse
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

/**
 * The backend's calls as Retrofit sees them. Nothing here goes over HTTP: WebSocketInterceptor
 * hands each request to BelApiPacketConverter, which turns the path ("dataset", "post", "cookie",
 * "image") and the header of the same name into a packet. Dataset replies are decoded into the
 * declared model by EnvelopeConverter, images by BitmapConverterFactory, the rest as protobuf.
 */
interface BelApi {

    /**
     * Sends [model]'s fields, in @DataSetId order, as the parameters of post [dataset].
     */
    @POST("post")
    fun post(@Header("post") dataset: Int, @Body model: BaseModel): Observable<PostResponse>

    /**
     * Stores the given cookies in the server's session.
     */
    @POST("cookie")
    fun sendCookies(@Body cookies: SendCookiesRequest): Single<SendCookiesResponse>

    /**
     * Map form of [sendCookies]. Retrofit cannot send a Map body, so only ApiClient implements it
     * (by building the SendCookiesRequest); BelApi users get an ApiClient.
     */
    fun sendCookies(cookies: Map<String, String?>): Single<SendCookiesResponse>

    /**
     * The picture with the given id, decoded.
     */
    @POST("image")
    fun image(@Header("image") imageId: String): Observable<Bitmap>

    @Headers("dataset: 107")
    @POST("dataset")
    fun fetchCounters(): Observable<List<WidgetCounterForConfig>>

    @Headers("dataset: 179")
    @POST("dataset")
    fun getAccountInfo(): Single<CurrentAccountInfo>

    /**
     * getAccountInfo (179), getAccountTariff (182) and getCurrentAccountMain (183) read
     * neighbouring datasets into separate CurrentAccount models.
     */
    @Headers("dataset: 182")
    @POST("dataset")
    fun getAccountTariff(): Observable<CurrentAccountTariff>

    /**
     * Two account lists come from different datasets: 102 is decoded into WidgetAccountForConfig
     * here, and 162 into WidgetAccount below. Swapping the numbers would decode each reply into
     * the other model.
     */
    @Headers("dataset: 102")
    @POST("dataset")
    fun getAccounts(): Observable<List<WidgetAccountForConfig>>

    @Headers("dataset: 162")
    @POST("dataset")
    fun getAccountsInfo(): Observable<List<WidgetAccount>>

    /**
     * getAllCounters (135) and getCounterDetails (84) both decode lists, but of different row
     * types. fetchCounters (107) and getCountersInfo (99) decode into the widget models.
     */
    @Headers("dataset: 135")
    @POST("dataset")
    fun getAllCounters(): Single<List<DataCounterItem>>

    /**
     * SynnapsJson replies, like this one and 232, are not mapped onto a model class here; the
     * caller reads the JSON form itself.
     */
    @Headers("dataset: 234")
    @POST("dataset")
    fun getAutopaymentDetails(): Single<SynnapsJson>

    @Headers("dataset: 232")
    @POST("dataset")
    fun getAutopayments(): Single<SynnapsJson>

    @Headers("dataset: 211")
    @POST("dataset")
    fun getBannerShop(): Single<SynnapsJson>

    @Headers("dataset: 170")
    @POST("dataset")
    fun getBannerSpecialOffer(): Single<List<BannerSpecialOffer>>

    @Headers("dataset: 166")
    @POST("dataset")
    fun getBannersTariff(): Single<List<BannerTariff>>

    /**
     * Bonus data spans several datasets: 75 for DataBonusInfo, 12 for the forecast, 181 for the
     * old info and 206 for presents in SynnapsJson form.
     */
    @Headers("dataset: 75")
    @POST("dataset")
    fun getBonusInfo(): Single<DataBonusInfo>

    @Headers("dataset: 12")
    @POST("dataset")
    fun getBonusOldForeacast(): Single<BonusOldForecast>

    @Headers("dataset: 206")
    @POST("dataset")
    fun getBonusPresentsLegacy(): Single<SynnapsJson>

    /**
     * Search results come from five neighbouring datasets, all decoded as
     * List<SynapsSearchResult>: tariffs 142, services 143, news 144, promos 145, bonuses 146.
     */
    @Headers("dataset: 146")
    @POST("dataset")
    fun getBonusResult(): Single<List<SynapsSearchResult>>

    /**
     * Dataset 181 is also read by getCurrentAccountBonus, which decodes it as CurrentAccountBonus.
     * The same reply thus serves two models, and each must keep matching it.
     */
    @Headers("dataset: 181")
    @POST("dataset")
    fun getBonusesOldInfo(): Single<BonusOldInfo>

    @Headers("dataset: 165")
    @POST("dataset")
    fun getBottomBanners(): Observable<List<Banner>>

    @Headers("dataset: 84")
    @POST("dataset")
    fun getCounterDetails(): Single<List<DataCounterGroupDetails>>

    @Headers("dataset: 99")
    @POST("dataset")
    fun getCountersInfo(): Observable<WidgetCountersInfo>

    /**
     * Same dataset as getBonusesOldInfo, returned here as an Observable of CurrentAccountBonus.
     */
    @Headers("dataset: 181")
    @POST("dataset")
    fun getCurrentAccountBonus(): Observable<CurrentAccountBonus>

    @Headers("dataset: 183")
    @POST("dataset")
    fun getCurrentAccountMain(): Single<CurrentAccountMain>

    @Headers("dataset: 21")
    @POST("dataset")
    fun getCurrentTariff(): Single<TariffCurrent>

    @Headers("dataset: 221")
    @POST("dataset")
    fun getExpenses(): Single<SynnapsJson>

    /**
     * getFinanceBalance (96) and getFinanceBanners (167) are separate reads; the banners come as
     * one FinanceBanner, not a list.
     */
    @Headers("dataset: 96")
    @POST("dataset")
    fun getFinanceBalance(): Single<FinanceBalance>

    @Headers("dataset: 167")
    @POST("dataset")
    fun getFinanceBanners(): Single<FinanceBanner>

    @Headers("dataset: 212")
    @POST("dataset")
    fun getInstallments(): Single<SynnapsJson>

    /**
     * Returns one Banner rather than a list, unlike getBottomBanners (165).
     */
    @Headers("dataset: 163")
    @POST("dataset")
    fun getMainScreenBanner(): Single<Banner>

    @Headers("dataset: 32")
    @POST("dataset")
    fun getNews(): Single<List<DataNews>>

    /**
     * No argument names the item, so this call does not choose which news entry's details come
     * back. The same holds for the other detail reads here.
     */
    @Headers("dataset: 47")
    @POST("dataset")
    fun getNewsDetails(): Single<DataNewsDetails>

    @Headers("dataset: 144")
    @POST("dataset")
    fun getNewsResult(): Single<List<SynapsSearchResult>>

    @Headers("dataset: 74")
    @POST("dataset")
    fun getNotification(): Observable<Notification>

    @Headers("dataset: 87")
    @POST("dataset")
    fun getOpenInternetInfo(): Single<DataOpenInternet>

    @Headers("dataset: 3")
    @POST("dataset")
    fun getOtherAccounts(): Single<List<DataOtherAccount>>

    @Headers("dataset: 213")
    @POST("dataset")
    fun getOurApps(): Single<SynnapsJson>

    @Headers("dataset: 11")
    @POST("dataset")
    fun getPaymentsHistory(): Single<List<DataPaymentHistory>>

    @Headers("dataset: 218")
    @POST("dataset")
    fun getPenalty(): Single<SynnapsJson>

    @Headers("dataset: 155")
    @POST("dataset")
    fun getPromisedPaymentDetails(): Single<PromisedPaymentDetails>

    @Headers("dataset: 46")
    @POST("dataset")
    fun getPromoDetails(): Single<DataPromoDetails>

    /**
     * The five promo slots use datasets 42 to 45 and then 164, not 46, because 46 is
     * getPromoDetails. The numbers therefore cannot be inferred from the slot index.
     */
    @Headers("dataset: 42")
    @POST("dataset")
    fun getPromoItem1(): Single<List<PromoItem>>

    @Headers("dataset: 43")
    @POST("dataset")
    fun getPromoItem2(): Single<List<PromoItem>>

    @Headers("dataset: 44")
    @POST("dataset")
    fun getPromoItem3(): Single<List<PromoItem>>

    @Headers("dataset: 45")
    @POST("dataset")
    fun getPromoItem4(): Single<List<PromoItem>>

    @Headers("dataset: 164")
    @POST("dataset")
    fun getPromoItem5(): Single<List<PromoItem>>

    @Headers("dataset: 145")
    @POST("dataset")
    fun getPromoResult(): Single<List<SynapsSearchResult>>

    @Headers("dataset: 172")
    @POST("dataset")
    fun getPromoSpecialOffers(): Single<List<PromoSpecialOffer>>

    @Headers("dataset: 202")
    @POST("dataset")
    fun getPromoTutorial(): Single<List<DataTutorial>>

    @Headers("dataset: 203")
    @POST("dataset")
    fun getPromoVideo(): Single<DataPromoVideo>

    @Headers("dataset: 134")
    @POST("dataset")
    fun getRateApp(): Observable<RateApplication>

    @Headers("dataset: 229")
    @POST("dataset")
    fun getSavedCards(): Single<SynnapsJson>

    @Headers("dataset: 219")
    @POST("dataset")
    fun getScoringInfo(): Single<SynnapsJson>

    @Headers("dataset: 14")
    @POST("dataset")
    fun getServiceDetails(): Single<ServiceDetails>

    @Headers("dataset: 15")
    @POST("dataset")
    fun getServiceParameters(): Single<List<ServiceParameters>>

    @Headers("dataset: 143")
    @POST("dataset")
    fun getServiceResult(): Single<List<SynapsSearchResult>>

    @Headers("dataset: 204")
    @POST("dataset")
    fun getServicesLegacy(): Single<SynnapsJson>

    @Headers("dataset: 148")
    @POST("dataset")
    fun getSharedBalanceInfo(): Single<DataSharedBalance>

    /**
     * Special offers are read in five ways: 196 as an Observable, 171 for info, 174 for details,
     * 184 for the list of main entries, and 170 for banners.
     */
    @Headers("dataset: 196")
    @POST("dataset")
    fun getSpecialOffer(): Observable<DataSpecialOffer>

    @Headers("dataset: 174")
    @POST("dataset")
    fun getSpecialOfferDetails(): Single<DataSpecialOfferDetails>

    @Headers("dataset: 171")
    @POST("dataset")
    fun getSpecialOfferInfo(): Single<DataSpecialOfferInfo>

    @Headers("dataset: 184")
    @POST("dataset")
    fun getSpecialOffers(): Single<List<DataSpecialOfferMain>>

    /**
     * Tariff details use 22, and their rows come from 23 to 28 in this order: included payments
     * 23, required payments 24, calls 25 and 26, internet 27, SMS 28. All rows share
     * DataTariffDetailsPayment.
     */
    @Headers("dataset: 22")
    @POST("dataset")
    fun getTariffDetails(): Single<DataTariffDetails>

    @Headers("dataset: 23")
    @POST("dataset")
    fun getTariffDetailsIncludedPayments(): Single<List<DataTariffDetailsPayment>>

    @Headers("dataset: 27")
    @POST("dataset")
    fun getTariffDetailsInternet(): Single<List<DataTariffDetailsPayment>>

    @Headers("dataset: 25")
    @POST("dataset")
    fun getTariffDetailsMTSCalls(): Single<List<DataTariffDetailsPayment>>

    @Headers("dataset: 26")
    @POST("dataset")
    fun getTariffDetailsOtherCalls(): Single<List<DataTariffDetailsPayment>>

    @Headers("dataset: 24")
    @POST("dataset")
    fun getTariffDetailsRequiredPayments(): Single<List<DataTariffDetailsPayment>>

    @Headers("dataset: 28")
    @POST("dataset")
    fun getTariffDetailsSMS(): Single<List<DataTariffDetailsPayment>>

    @Headers("dataset: 142")
    @POST("dataset")
    fun getTariffResult(): Single<List<SynapsSearchResult>>

    /**
     * Aggregated tariffs, like the legacy services (204) and presents (206), stay in SynnapsJson
     * form.
     */
    @Headers("dataset: 205")
    @POST("dataset")
    fun getTariffsAggregate(): Single<SynnapsJson>

    /**
     * getTechWorks, getUnicefInfo and getUserAuth are declared as Observable, so subscribers get
     * the decoded value through onNext rather than onSuccess.
     */
    @Headers("dataset: 185")
    @POST("dataset")
    fun getTechWorks(): Observable<TechnicalWorks>

    @Headers("dataset: 207")
    @POST("dataset")
    fun getUnicefInfo(): Observable<UnicefInfo>

    @Headers("dataset: 136")
    @POST("dataset")
    fun getUserAuth(): Observable<UserAuth>

    /**
     * The name is used as it stands; the reply stays in SynnapsJson form.
     */
    @Headers("dataset: 215")
    @POST("dataset")
    fun getWrongPaymentIfo(): Single<SynnapsJson>
}
