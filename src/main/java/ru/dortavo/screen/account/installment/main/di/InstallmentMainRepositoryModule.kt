/*
 * Supplies the installment repository, built on the network API and returned behind its interface
 * so callers depend only on IInstallmentMainRepository.
 */
package ru.dortavo.screen.account.installment.main.di

import ru.dortavo.network.BelApi
import ru.dortavo.repository.IInstallmentMainRepository
import ru.dortavo.repository.InstallmentMainRepository

class InstallmentMainRepositoryModule {
    fun repository(api: BelApi): IInstallmentMainRepository {
        return InstallmentMainRepository(api)
    }
}
