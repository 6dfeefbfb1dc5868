package ru.dortavo.screen.finance

import io.reactivex.Single
import io.reactivex.functions.BiFunction
import ru.dortavo.components.model.JsonException
import ru.dortavo.components.model.SynnapsJson
import ru.dortavo.components.utils.toSingle
import ru.dortavo.data.model.FinanceBalance
import ru.dortavo.data.model.FinanceBanner
import ru.dortavo.data.model.JsonInstallmentDetails
import ru.dortavo.domain.storage.IStorageProvider
import ru.dortavo.mymts.IMainInteractor
import ru.dortavo.repository.IFinanceRepository
import ru.dortavo.repository.IImageRepository
import ru.dortavo.repository.IInstallmentMainRepository
import ru.dortavo.repository.ImageRepository.Companion.wrapNullable
import ru.dortavo.screen.home.ReplenishmentTypes

/**
 * Loads the finance screen's data: the balance with the account's installments, and the bottom
 * banner with its image. The installments of the last load are kept for getInstallmentsInfo.
 */
class FinanceInteractor(
    private val installmentRepository: IInstallmentMainRepository,
    private val repository: IFinanceRepository,
    private val imageRepository: IImageRepository,
    private val storage: IStorageProvider,
    private val mainInteractor: IMainInteractor
) : IFinanceInteractor {

    private var installments: Array<JsonInstallmentDetails> = emptyArray()

    override fun getScreenModel(): Single<FinanceViewModel> =
        Single.zip(
            repository.getAccountInfo(),
            getBanner(),
            BiFunction { balance: FinanceBalance, banner: FinanceBanner -> FinanceViewModel(balance, banner) }
        )

    /**
     * An account without installments, or a failed installments request, gives an empty array, so
     * only the balance request can fail the result.
     */
    override fun getFinancesInfo(): Single<Pair<FinanceBalance, Array<JsonInstallmentDetails>>> =
        Single.zip(
            repository.getAccountInfo(),
            getInstallments().onErrorReturn { emptyArray() },
            BiFunction { balance: FinanceBalance, details: Array<JsonInstallmentDetails> ->
                installments = details
                balance to details
            }
        )

    override fun getInstallmentsInfo(): Array<JsonInstallmentDetails> = installments

    override fun getPaymentTypes(): List<ReplenishmentTypes> = mainInteractor.getPaymentTypes()

    override fun isQuickLockActivated(): Boolean = storage.localSettingsQuickLock

    /**
     * The banner's image is loaded by its id; when that fails the banner comes without an image.
     */
    private fun getBanner(): Single<FinanceBanner> =
        repository.getFinanceBanners()
            .flatMap { banner ->
                imageRepository.loadImage(banner.imageId)
                    .wrapNullable()
                    .toSingle()
                    .map {
                        banner.image = it.bmp
                        banner
                    }
            }

    private fun getInstallments(): Single<Array<JsonInstallmentDetails>> =
        installmentRepository.getInstallments()
            .map { jsonModel ->
                if (jsonModel.json == null) {
                    throw JsonException(jsonModel)
                }
                SynnapsJson.gson.fromJson(jsonModel.json, Array<JsonInstallmentDetails>::class.java)
                    ?: emptyArray()
            }
}
