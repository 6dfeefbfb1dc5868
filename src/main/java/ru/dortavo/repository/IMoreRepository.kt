/*
 * Declares a single deferred read of the current account info.
 */
package ru.dortavo.repository

import io.reactivex.Single
import ru.dortavo.data.model.CurrentAccountInfo

interface IMoreRepository {

    fun getAccountInfo(): Single<CurrentAccountInfo>

}
