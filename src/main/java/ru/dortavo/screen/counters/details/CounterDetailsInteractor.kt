package ru.dortavo.screen.counters.details

import io.reactivex.Single
import ru.dortavo.data.model.DataCounterGroupDetails
import ru.dortavo.domain.storage.IStorageProvider
import ru.dortavo.repository.ICounterDetailsRepository
import ru.dortavo.utils.Helper.toCompletableByResult

/**
 * Reads the details of one counter group: the server is told which group to show, then its
 * packets are read.
 */
class CounterDetailsInteractor(
    private val repo: ICounterDetailsRepository,
    private val storage: IStorageProvider
) : ICounterDetailsInteractor {

    /**
     * The title of the group, stored when the counter was opened from the home screen.
     */
    override fun getCounterGroupTitle(): String = storage.localTemp

    override fun getCounterDetails(counterId: String): Single<List<DataCounterGroupDetails>> =
        repo.postShowCounterDetail(counterId)
            .toCompletableByResult()
            .andThen(repo.getCounterDetails())
}
