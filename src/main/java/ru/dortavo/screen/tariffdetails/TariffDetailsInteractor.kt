package ru.dortavo.screen.tariffdetails

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function7
import ru.dortavo.components.model.ImageData
import ru.dortavo.components.model.JsonException
import ru.dortavo.components.model.SynnapsJson
import ru.dortavo.components.utils.toSingle
import ru.dortavo.data.model.DataTariffDetails
import ru.dortavo.data.model.DataTariffDetailsPayment
import ru.dortavo.domain.storage.IStorageProvider
import ru.dortavo.repository.IImageRepository
import ru.dortavo.repository.ISasmaRepository
import ru.dortavo.repository.ITariffDetailsRepository
import ru.dortavo.repository.ImageRepository.Companion.loadBitmaps
import ru.dortavo.repository.ImageRepository.Companion.wrapNullable
import ru.dortavo.screen.numberAgreemens.model.DataPenalty
import ru.dortavo.utils.Helper.toCompletableByResult

/**
 * Loads a tariff's details with their payment lists and icons, reads the agreements that bind the
 * number, and changes the tariff.
 */
class TariffDetailsInteractor(
    private val repo: ITariffDetailsRepository,
    private val storage: IStorageProvider,
    private val imageRepository: IImageRepository,
    private val sasmaRepository: ISasmaRepository
) : ITariffDetailsInteractor {

    /**
     * The server is first told which tariff to show, then the details and its six payment lists
     * are read. The expanders come in the order of the screen's titles: required payments, calls
     * inside the network, other calls, internet, SMS.
     */
    override fun getTariffDetails(tariffId: String): Single<DataTariffDetails> =
        repo.postShowTariffDetails(tariffId)
            .toCompletableByResult()
            .andThen(
                Single.zip(
                    repo.getTariffDetails().flatMap { loadIcons(it) },
                    repo.getTariffDetailsIncludedPayments().loadBitmaps(imageRepository),
                    repo.getTariffDetailsRequiredPayments().loadBitmaps(imageRepository),
                    repo.getTariffDetailsMTSCalls().loadBitmaps(imageRepository),
                    repo.getTariffDetailsOtherCalls().loadBitmaps(imageRepository),
                    repo.getTariffDetailsInternet().loadBitmaps(imageRepository),
                    repo.getTariffDetailsSMS().loadBitmaps(imageRepository),
                    Function7 { details: DataTariffDetails,
                                included: List<DataTariffDetailsPayment>,
                                required: List<DataTariffDetailsPayment>,
                                mtsCalls: List<DataTariffDetailsPayment>,
                                otherCalls: List<DataTariffDetailsPayment>,
                                internet: List<DataTariffDetailsPayment>,
                                sms: List<DataTariffDetailsPayment> ->
                        details.includedPayments = included
                        details.expanders = listOf(required, mtsCalls, otherCalls, internet, sms)
                        fillButtonState(details)
                        details
                    }
                )
            )

    /**
     * The agreements are requested for the tariff the user wants to change to; an empty list means
     * nothing prevents the change.
     */
    override fun getNumberAgreements(contractNumber: Int): Single<MutableList<DataPenalty>> =
        repo.postPenalty(contractNumber)
            .toCompletableByResult()
            .andThen(repo.getNumberAgreements())
            .map { jsonModel ->
                val json = jsonModel.json ?: throw JsonException(jsonModel)
                val penalties = try {
                    SynnapsJson.gson.fromJson(json, Array<DataPenalty>::class.java)
                } catch (e: Exception) {
                    throw JsonException(jsonModel)
                }
                penalties?.toMutableList() ?: mutableListOf()
            }

    /**
     * While the request runs the storage marks a tariff change in progress. After the change a
     * special offer that led here is reported; a failed report does not fail the change.
     */
    override fun tryChangeTariff(tariff: DataTariffDetails): Completable =
        Completable.defer {
            storage.localTemp = CHANGE_TARIFF
            repo.postChangeTariff(tariff.tariffId)
                .doOnEvent { _, _ -> storage.localTemp = "" }
                .toCompletableByResult()
                .andThen(logSpecialOffer(tariff.needLogSpecialOffer))
        }

    /**
     * The parameters of the link that opened the screen; an offer_id among them is kept so that a
     * change of tariff can be reported for that offer.
     */
    override fun sendCookies(cookies: Map<String, String>): Completable {
        storage.offerId = cookies["offer_id"] ?: ""
        return repo.sendParams(cookies).ignoreElement()
    }

    override fun isLocked(): Boolean = storage.isLocked

    private fun loadIcons(details: DataTariffDetails): Single<DataTariffDetails> =
        Single.zip(
            loadIcon(details.lIconId),
            loadIcon(details.rIconId),
            BiFunction { left: ImageData.BitmapWrapper, right: ImageData.BitmapWrapper ->
                details.lIcon = left.bmp
                details.rIcon = right.bmp
                details
            }
        )

    private fun loadIcon(imageId: Int?): Single<ImageData.BitmapWrapper> =
        if (imageId == null) {
            Single.just(ImageData.BitmapWrapper())
        } else {
            imageRepository.loadImage(imageId).wrapNullable().toSingle()
        }

    /**
     * The current tariff shows a disabled button and no change cost; another tariff can be changed
     * to only when the server marks it available.
     */
    private fun fillButtonState(details: DataTariffDetails) {
        val myTariffId = storage.myTariffId
        val isMine = myTariffId != null &&
            (myTariffId == details.tariffId || myTariffId == details.altTariffId)
        details.isChangeButtonVisible = isMine || details.isAvailable
        details.isChangeButtonEnabled = !isMine && details.isAvailable
        details.isTariffCostVisible = details.isChangeButtonEnabled
    }

    private fun logSpecialOffer(needLogSpecialOffer: Boolean): Completable {
        val offerId = storage.offerId
        val code = when {
            storage.hasPushOffer -> PUSH_OFFER_CODE
            needLogSpecialOffer -> OFFER_CODE
            else -> return Completable.complete()
        }
        return sasmaRepository.postLogSpecialOfferEvent(code, offerId)
            .ignoreElements()
            .onErrorComplete()
    }

    companion object {
        private const val CHANGE_TARIFF = "change_tariff"
        private const val OFFER_CODE = "27"
        private const val PUSH_OFFER_CODE = "34"
    }
}
