/*
 * Declares one deferred fetch that yields the apps list as SynnapsJson.
 */
package ru.dortavo.repository

import io.reactivex.Single
import ru.dortavo.components.model.SynnapsJson

interface IApplicationsRepository {
    fun getAppsList(): Single<SynnapsJson>
}
