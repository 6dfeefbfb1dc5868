/*
 * Builds the installment screen's presenter and interactor; the interactor made by interactor(),
 * wrapping the repository, is what presenter() takes as its interactor argument, so the interactor
 * is built first.
 */
package ru.dortavo.screen.account.installment.main.di

import ru.dortavo.components.screen.routing.MTSRouter
import ru.dortavo.mymts.IAuthUserStateUseCase
import ru.dortavo.repository.IInstallmentMainRepository
import ru.dortavo.screen.account.installment.main.IInstallmentMainInteractor
import ru.dortavo.screen.account.installment.main.IInstallmentMainPresenter
import ru.dortavo.screen.account.installment.main.InstallmentMainInteractor
import ru.dortavo.screen.account.installment.main.InstallmentMainPresenter

class InstallmentMainModule {

    fun presenter(router: MTSRouter,
                  interactor: IInstallmentMainInteractor,
                  authUserStateUseCase: IAuthUserStateUseCase)
            : IInstallmentMainPresenter {

        // Each call makes a new presenter; nothing is cached in this module.
        return InstallmentMainPresenter(router, interactor, authUserStateUseCase)
    }

    fun interactor(repo: IInstallmentMainRepository): IInstallmentMainInteractor {
        return InstallmentMainInteractor(repo)
    }
}
