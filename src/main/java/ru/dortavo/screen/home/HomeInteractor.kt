/*
 * Backs the home screen by combining the home, image, special-offer and rating sources into Rx
 * streams of view data, and by keeping screen state in local storage. Most read methods fetch a
 * model, load its image through the image repository and fall back to an empty or default value on
 * error, so a failed part does not fail the screen. getCounters caches its result in countersList.
 * openCounter reads that cache together with the type stored by setCounterTypeClicked, so both
 * must run before it. Tab, authorisation and banner flags are written both to storage and to
 * fields.
 */
package ru.dortavo.screen.home

import android.graphics.Bitmap
import android.os.Build
import android.util.Log
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.Observables
import java.util.concurrent.TimeUnit
import ru.dortavo.broadcastproviders.IBroadcastProvider
import ru.dortavo.components.model.ImageData
import ru.dortavo.components.model.JsonException
import ru.dortavo.components.model.SynnapsJson
import ru.dortavo.components.utils.metrica.CompositeReporter
import ru.dortavo.components.utils.toCompletable
import ru.dortavo.components.utils.toSingle
import ru.dortavo.core.utils.parseFloatWithCustomDivider
import ru.dortavo.data.model.AuthState
import ru.dortavo.data.model.Banner
import ru.dortavo.data.model.BannerSpecialOffer
import ru.dortavo.data.model.Counter
import ru.dortavo.data.model.CurrentAccountBonus
import ru.dortavo.data.model.CurrentAccountTariff
import ru.dortavo.data.model.DataBannerShop
import ru.dortavo.data.model.DataSpecialOffer
import ru.dortavo.data.model.JsonScoring
import ru.dortavo.data.model.Notification
import ru.dortavo.data.model.RateApplication
import ru.dortavo.domain.storage.IStorageProvider
import ru.dortavo.mymts.IMainInteractor
import ru.dortavo.repository.IHomeRepository
import ru.dortavo.repository.IImageRepository
import ru.dortavo.repository.IRatingModel
import ru.dortavo.repository.ISasmaRepository
import ru.dortavo.repository.ImageRepository.Companion.loadBitmaps
import ru.dortavo.repository.ImageRepository.Companion.wrapNullable
import ru.dortavo.synnaps.utils.Email
import ru.dortavo.utils.metrica.events.HomeScreenOpenCountersEvent
import ru.dortavo.utils.metrica.events.HomeScreenOpenInternetEvent
import ru.dortavo.utils.metrica.events.HomeScreenRefillEvent

class HomeInteractor(
  private val repository: IHomeRepository,
  private val storage: IStorageProvider,
  private val imageRepository: IImageRepository,
  private val sasmaRepository: ISasmaRepository,
  private val ratingData: IRatingModel,
  private val reporter: CompositeReporter,
  private val provider: IBroadcastProvider,
  private val mainInteractor: IMainInteractor
) : IHomeInteractor {

  /**
   * Each of these setters writes the value to storage as well as to this field.
   */
  private var activeTabIndex: Int = 0
  private var counterTypeClicked: CounterType? = null
  private var needAuthorized = false
  /**
   * Filled by getCounters on each emission and read by openCounter; it stays empty until
   * getCounters has emitted.
   */
  var countersList: List<CounterViewModel> = emptyList()
  private var topBannerIsShowing = true

  override fun setCounterTypeClicked(counterType: CounterType) {
    // The clicked type is looked up again by its name among the CounterType constants.
    counterTypeClicked = CounterType.valueOf(counterType.toString())
  }

  override fun setActiveTabIndex(index: Int) {
    storage.setLocalActiveTabIndex(index)
    this.activeTabIndex = index
  }

  override fun setNeedAuthorized(need: Boolean) {
    storage.setLocalNeedAuthorized(need)
    needAuthorized = need
  }

  /**
   * Reads storage rather than the topBannerIsShowing field, so a value set through storage
   * elsewhere is seen here.
   */
  fun getTopBannerIsShowing(): Boolean {
    return storage.topBannerIsShowing
  }

  override fun setTopBannerIsShowing(enabled: Boolean) {
    storage.topBannerIsShowing = enabled
    topBannerIsShowing = enabled
  }

  override fun isTechnicalWorks(): Single<Boolean> {
    return repository.isTechnicalWorks()
        .map { it.isServiceUnavailable ?: 0 == 1 }
  }

  override fun isAuthorized(): Single<AuthState> {
    return repository.isAuthorized()
        .map {

          // A null userAuthorized is converted as 0.
          val authState = AuthState.convert(it.userAuthorized ?: 0)

          // A not-authorised answer clears the stored session and notifies the broadcast provider
          // before the state is emitted.
          if (authState == AuthState.NOTAUTH) {
            clearSession()
          }

          authState
        }
  }

  override fun getAccountInfo(): Single<AccountData> {
    return repository.getAccountInfo()
        .toObservable()
        .firstOrError()
        .flatMap { accountInfo ->
          if (accountInfo.hasScoreLimit) {
            repository.getScrotingInfo()
                .map {
                  if (it.json == null) {
                    throw JsonException(it)
                  }

                  val scoringInfo = try {
                    SynnapsJson.gson.fromJson(it.json, JsonScoring::class.java)
                  } catch (ex: Exception) {
                    throw JsonException(it)
                  }
                  AccountData(accountInfo, scoringInfo)
                }
                .doOnError { error -> Log.d("HomeInteractor", "Error while request scoring info = $error") }
                .onErrorReturn { AccountData(accountInfo, null) }
          } else {
            Single.just(AccountData(accountInfo, null))
          }
        }
  }

  /**
   * Clears storage first, then calls handleLogout on the broadcast provider.
   */
  fun clearSession() {
    storage.clearSession()
    provider.handleLogout()
  }

  override fun loadAvatar(picId: Int): Single<ImageData.BitmapWrapper> {
    return Single.fromObservable(imageRepository.loadImage(picId).wrapNullable())
  }

  override fun getBannerSpecialOffer(): Single<List<BannerSpecialOffer>> {
    return sasmaRepository.getBannerSpecialOffer()
        .map {
          // A null or empty list, or any list while the current language is not Russian, becomes
          // an empty list before bitmaps are loaded.
          if (it.isNullOrEmpty() || !storage.isCurrentLangRussian) {
            emptyList()
          } else {
            it
          }
        }
        .loadBitmaps(imageRepository)
  }

  override fun getSpecialOffer(): Observable<DataSpecialOffer> {
    return sasmaRepository.getSpecialOffer()
  }

  override fun postLogSpecialOfferEvent(
      code: String, id: String
  ): Observable<Unit> {
    return sasmaRepository.postLogSpecialOfferEvent(code, id)
  }

  override fun getMainScreenBanner(): Single<Banner> {
    // The flag is checked before the request and again inside flatMap. If it was switched off
    // while the request ran, the thrown exception is turned into an empty Banner by onErrorReturn,
    // like any load failure.
    if (!getTopBannerIsShowing()) {
      return Single.just(Banner())
    }

    return repository.getMainScreenBanner()
        .flatMap { banner ->
          Log.e("HomeInteractor", "getMainScreenBanner = $banner")
          if (!getTopBannerIsShowing()) {
            throw Exception("top banner must be hidden")
          }

          // A banner without an image id asks for image 0; the bitmap is set on the fetched banner
          // object itself.
          imageRepository.loadImage(banner.image ?: 0)
              .wrapNullable()
              .toSingle()
              .map {
                banner.imageBitmap = it.bmp
                banner
              }
        }
        .onErrorReturn { e ->
          Log.e("HomeInteractor", "error in getMainScreenBanner: ${e.message}")
          Banner()
        }
  }

  fun getCounterTypeClicked(): CounterType? {
    return counterTypeClicked
  }

  /**
   * The ordinal of the clicked CounterType is used as the index into the cached counters. For
   * example, with three cached counters and a clicked ordinal of 1, the second counter's title
   * goes to storage.localTemp and its id is emitted. An ordinal at or past the list size, no
   * clicked type or an empty cache ends in an error Single.
   */
  override fun openCounter(): Single<Int> {
    val localCounterType = getCounterTypeClicked()
    val localCountersList = countersList

    if (localCounterType != null && localCountersList.isNotEmpty()) {
      val size = localCountersList.size

      return if (size > localCounterType.ordinal) {
        storage.localTemp = localCountersList[localCounterType.ordinal].title

        val counter = localCountersList[localCounterType.ordinal]

        // Chooses the analytics event by ordinal: 0 reports the refill event, 1 reports nothing, 2
        // reports the counters event, except that a counter id of 1018 reports the internet event
        // in all three cases.
        when (getCounterTypeClicked()?.ordinal) {
          0 -> {
            val go = if (counter.id != 1018) {
              HomeScreenRefillEvent
            } else {
              HomeScreenOpenInternetEvent
            }
            go
          }
          1 -> {
            if (counter.id == 1018) {
              HomeScreenOpenInternetEvent
            } else {
              null
            }
          }
          2 -> {
            val go = if (counter.id != 1018) {
              HomeScreenOpenCountersEvent
            } else {
              HomeScreenOpenInternetEvent
            }
            go
          }
          else -> {
            null
          }
        }?.let {
          reporter.reportEvent(it)
        }

        Single.just(counter.id)
      } else {
        Single.create<Int> { e ->
          e.onError(Throwable("not valid counter index"))
        }
      }
    } else {
      return Single.create<Int> { e -> e.onError(Throwable("no counter click event")) }
    }
  }

  override fun getCounters(): Observable<List<CounterViewModel>> {
    return repository.getAccountMain()
        .map {
          // Builds up to three counters in the order minutes, internet, SMS, each only when its id
          // is non-null and non-zero.
          val countersList = mutableListOf<Counter>()

          // minute counter
          if (it.minutesId != null && it.minutesId ?: 0 != 0) {
            // Values are parsed with parseFloatWithCustomDivider; a missing value counts as 0.
            // Progress is the truncated remaining share in percent, for example 50 of 200 gives
            // 25, and a total of 0 or less gives -1.
            val remainderMinutes = it.minutes?.let { value -> parseFloatWithCustomDivider(value) } ?: 0f
            val totalMinutes = it.minutesTotal?.let { value -> parseFloatWithCustomDivider(value) } ?: 0f
            val progress = if (totalMinutes > 0) {
              (remainderMinutes / totalMinutes * 100).toInt()
            } else -1

            countersList.add(
                Counter(it.minutesInfo ?: "", it.minutes ?: "0", progress, it.minutesUnit ?: "", CounterType.MINUTE.ordinal,
                    (it.minutesUnlimited ?: 0) == 1, it.minutesIcon ?: 0, it.minutesId ?: 0))
          }

          // internet
          if (it.internetId != null && it.internetId ?: 0 != 0) {
            val remainderInternet = it.internet?.let { value -> parseFloatWithCustomDivider(value) } ?: 0f
            val totalInternet = it.internetTotal?.let { value -> parseFloatWithCustomDivider(value) } ?: 0f
            val progress = if (totalInternet > 0) {
              (remainderInternet / totalInternet * 100).toInt()
            } else -1

            countersList.add(
                Counter(it.internetInfo ?: "", it.internet ?: "0", progress, it.internetUnit ?: "",
                    CounterType.INTERNET.ordinal, (it.internetUnlimited ?: 0) == 1, it.internetIcon ?: 0, it.internetId ?: 0))
          }

          // sms
          if (it.smsId != null && it.smsId ?: 0 != 0) {
            val remainderMessages = it.sms?.let { value -> parseFloatWithCustomDivider(value) } ?: 0f
            val totalMessages = it.smsTotal?.let { value -> parseFloatWithCustomDivider(value) } ?: 0f
            val progress = if (totalMessages > 0) {
              (remainderMessages / totalMessages * 100).toInt()
            } else -1

            val counter = Counter(it.smsInfo ?: "", it.sms ?: "0", progress, it.smsUnit ?: "", CounterType.SMS.ordinal,
                (it.smsUnlimited ?: 0) == 1, it.smsIcon ?: 0, it.smsId ?: 0)

            countersList.add(counter)
          }

          countersList
        }
        .toObservable()
        .flatMapIterable { list -> list }
        .concatMap { counter ->
          imageRepository.loadImage(counter.icon)
              .wrapNullable()
              .map {
                // Unlimited counters show the infinity sign as value and -1 as percent, whatever
                // the parsed remainder was.
                CounterViewModel(
                    counter.id, counter.title,
                    if (counter.unlimited) "∞" else counter.value,
                    counter.unlimited,
                    counter.unit,
                    if (counter.unlimited) -1 else counter.percent,
                    it.bmp
                )
              }
        }
        .toList()
        .toObservable()
        .doOnNext { countersList = it }
  }

  override fun getBottomBanners(): Single<List<PagerModel>> {
    // Banners are processed in order; a failed image load keeps the banner with a null bitmap, and
    // a missing image id requests image 0.
    return repository.getBottomBanners()
        .flatMapIterable { it }
        .concatMap { bannerModel ->
          imageRepository.loadImage(bannerModel.image ?: 0)
              .map { bmp -> bannerModel.toBannerViewModel(bmp) }
              .onErrorReturn { bannerModel.toBannerViewModel(null) }
        }
        .toList()
  }

  override fun sasmaBannerClick(bannerId: Int): Completable {
    // Both storage fields are cleared as soon as this method is called, even if the returned
    // Completable is never subscribed.
    storage.localPush = ""
    storage.offerId = ""

    // Posts two log events with different codes for the same banner id and zips the two responses.
    return Observables.zip(
        sasmaRepository.postLogSpecialOfferEvent("23", "$bannerId"),
        sasmaRepository.postLogSpecialOfferEvent("26", "$bannerId"))
        .toCompletable()
  }

  /**
   * The text also carries a fixed app version line and the stored phone number. Building it marks
   * the user's evaluation as accepted in storage, so every call, including the one in sendEmail,
   * has that side effect.
   */
  fun getDeviceInfo(): String {
    return ("manufacturer: ${Build.MANUFACTURER}\n" +
        "model: ${Build.MODEL}\n" +
        "osVersionRelease: ${Build.VERSION.RELEASE}\n" +
        "versionApp: 2.8.21 code 350\n" +
        "phone: ${storage.phone}\n"
    ).also {
      storage.setUserAcceptEvaluation("accept")
    }
  }

  override fun rateCancel() {
    // Resets the visit count after a cancelled evaluation and still marks the rating as accepted.
    ratingData.visitAfterCancelEvaluation = 0
    ratingData.evaluateRating = "accept"
  }

  override fun rateAccept(score: Int) {
    ratingData.evaluateRating = "accept"
    // Only a score of 4 or more also stores user acceptance; for example a score of 3 changes
    // evaluateRating alone.
    if (score >= 4) storage.setUserAcceptEvaluation("accept")
  }

  override fun getNotification(): Observable<Notification> {
    return repository.getNotification()
  }

  override fun getRateApp(): Observable<RateApplication> {
    return repository.getRateApp()
  }

  override fun getAccountOptions(): Observable<Pair<CurrentAccountTariff, CurrentAccountBonus>> {
    // Both sources fall back to default objects on error, so the zip emits a pair even when one
    // request fails.
    return Observable.zip(
        getAccountTariff(), getAccountBonus(), BiFunction { t1, t2 -> Pair(t1, t2) })
  }

  override fun sendEmail(): Completable {
    // The email is sent only on subscription; any exception from building or sending it is passed
    // to onError.
    return Completable.create {
      try {
        Email.send("",
            "feedback@mail.example",
            "Сообщение из приложения «Личный кабинет»",
            getDeviceInfo(),
            ""
        )
        it.onComplete()
      } catch (e: Exception) {
        it.onError(e)
      }
    }
  }

  override fun getBannerShop(): Single<List<DataBannerShop>> {
    return repository.getBannerShop()
        .map {
          if (it.json == null) {
            throw JsonException(it)
          }

          try {
            // The JSON is parsed as an array; a null parse result gives an empty list, while a
            // null JSON or a parse exception throws JsonException.
            SynnapsJson.gson.fromJson(it.json, Array<DataBannerShop>::class.java)
                ?.toList()
                ?: emptyList()
          } catch (ex: Exception) {
            throw JsonException(it)
          }
        }
  }

  override fun needToCheckMarketUpdates(): Boolean {
    // With no stored timestamp the answer is always true and nothing is stored. Otherwise the
    // check passes only after more than 24 hours, and the timestamp is then updated to now: a
    // timestamp 25 hours old gives true, one 23 hours old gives false and is kept.
    var needToCheck = true
    storage.lastMarketUpdateTS?.let {
      val currentTS = System.currentTimeMillis()
      needToCheck = currentTS - it > MARKET_UPDATE_INTERVAL

      if (needToCheck) {
        storage.lastMarketUpdateTS = currentTS
      }
    }

    return needToCheck
  }

  override fun getPaymentTypes(): List<ReplenishmentTypes> = mainInteractor.getPaymentTypes()

  override fun isQuickLockActivated(): Boolean {
    return storage.localSettingsQuickLock
  }

  private fun getAccountTariff(): Observable<CurrentAccountTariff> {
    return repository.getAccountTariff()
        .doOnNext {
          // Stores the tariff id, or 0 when it is missing, as each tariff arrives.
          storage.myTariffId = it.tariffId ?: 0
        }
        .onErrorReturn { CurrentAccountTariff() }
  }

  private fun getAccountBonus(): Observable<CurrentAccountBonus> {
    return repository.getAccountBonus()
        .doOnNext { storage.bonusProgramMember = it.isBonusProgramMember }
        .onErrorReturn { CurrentAccountBonus() }
  }

  companion object {
    private val MARKET_UPDATE_INTERVAL = TimeUnit.HOURS.toMillis(24)
  }

  /**
   * Maps a banner to a pager model with its Android link, image id and name; the two middle fields
   * stay null.
   */
  fun Banner.toBannerViewModel(bitmap: Bitmap? = null) =
      PagerModel(link_android, image, name, null, null, bitmap)
}
