/*
 * Contract for a single-shot source of the applications list as models.
 */
package ru.dortavo.screen.applications

import io.reactivex.Single

import ru.dortavo.data.model.DataApplicationModel

interface IApplicationsInteractor {

    fun getAppsList(): Single<List<DataApplicationModel>>

}
