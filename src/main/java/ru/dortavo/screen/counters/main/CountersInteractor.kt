/*
 * Loads counters together with their images and remembers the last loaded or saved list. An order
 * change is sent to the repository only when the group order really differs from that list.
 */
package ru.dortavo.screen.counters.main

import io.reactivex.Completable
import io.reactivex.Single

import ru.dortavo.data.model.DataCounterItem
import ru.dortavo.domain.storage.IStorageProvider
import ru.dortavo.repository.ICountersRepository
import ru.dortavo.repository.IImageRepository
import ru.dortavo.repository.ImageRepository

class CountersInteractor(
    private val imageRepository: IImageRepository,
    private val repo: ICountersRepository,
    private val storage: IStorageProvider
) : ICountersInteractor {

    /**
     * Starts empty and is replaced after each successful load and each completed order post.
     */
    override var loadedCounters: List<DataCounterItem> = listOf()
        private set

    /**
     * Each access builds a new Single; with(ImageRepository) brings loadBitmaps into scope.
     */
    override val allCounters: Single<List<DataCounterItem>> get() {
        return with(ImageRepository) {
            repo.getAllCounters()
                .loadBitmaps(imageRepository)
        }
            .doOnSuccess { loadedCounters = it }
    }

    override fun postOrderChanged(items: List<DataCounterItem>): Completable {
        return if (isCountersEquals(items)) {
            Completable.complete()
        } else {
            // The order is sent as comma-joined group ids, so ids 3, 1, 2 give "3,1,2".
            // loadedCounters changes only after completion, so a failed post keeps the old order
            // for the next comparison.
            repo.postOrderChanged(items.map { it.groupId }.joinToString(separator = ","))
                .doOnComplete {
                    loadedCounters = items
                }
        }
    }

    /**
     * Lists count as equal when their groupIds match position by position, even if other fields
     * differ. For example, [1,2] against [2,1] is unequal, while two empty lists are equal.
     */
    private fun isCountersEquals(list: List<DataCounterItem>): Boolean {
        if (loadedCounters == list) return true
        if (loadedCounters.size != list.size) return false
        loadedCounters.forEachIndexed { index, counter ->
            if (list[index].groupId != counter.groupId) return false
        }

        return true
    }
}
