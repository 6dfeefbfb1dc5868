/*
 * Passes the list request straight to the repository, and turns the post result for an opened item
 * into a Completable through Helper's toCompletableByResult.
 */
package ru.dortavo.screen.news

import io.reactivex.Completable
import io.reactivex.Single
import ru.dortavo.data.model.DataNews
import ru.dortavo.utils.Helper

class NewsInteractor(
    private val repository: INewsRepository,
) : INewsInteractor {

    override fun getNews(): Single<List<DataNews>> = repository.getNews()

    override fun openNews(id: String): Completable =
        with(Helper) { repository.openNews(id).toCompletableByResult() }
}
