/*
 * Data-layer contract that fetches raw open-internet data and posts a notice that the screen was
 * shown, both as Singles.
 */
package ru.dortavo.screen.counters.openInet

import io.reactivex.Single
import ru.dortavo.configuration.proto.PostResponse
import ru.dortavo.data.model.DataOpenInternet

interface IOpenInternetRepository {

    fun getInfo(): Single<DataOpenInternet>

    fun postShowOpentInetScreen(): Single<PostResponse>
}
