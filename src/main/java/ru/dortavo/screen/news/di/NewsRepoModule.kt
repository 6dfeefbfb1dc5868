/*
 * Provides the news repository, backed by the given ApiClient, as an INewsRepository.
 */
package ru.dortavo.screen.news.di

import ru.dortavo.network.ApiClient
import ru.dortavo.screen.news.INewsRepository
import ru.dortavo.screen.news.NewsRepository

class NewsRepoModule {

    fun repository(
        api: ApiClient
    ): INewsRepository =
        NewsRepository(api)
}
