/*
 * Dagger module that wires the expenses screen: the repository built on the API client feeds the
 * interactor, and the interactor, router and auth-state use case feed the presenter.
 */
package ru.dortavo.screen.expenses.di

import dagger.Module
import dagger.Provides
import ru.dortavo.components.screen.routing.MTSRouter
import ru.dortavo.components.utils.calendar.Period
import ru.dortavo.domain.storage.IStorageProvider
import ru.dortavo.mymts.IAuthUserStateUseCase
import ru.dortavo.network.ApiClient
import ru.dortavo.screen.expenses.ExpensesInteractor
import ru.dortavo.screen.expenses.ExpensesPresenter
import ru.dortavo.screen.expenses.ExpensesRepository
import ru.dortavo.screen.expenses.IExpensesInteractor
import ru.dortavo.screen.expenses.IExpensesPresenter
import ru.dortavo.screen.expenses.IExpensesRepository

@Module
class ExpensesModule {

    /**
     * These providers have no scope annotation, so Dagger calls this method again for each
     * injection and builds a new repository each time.
     */
    @Provides
    fun repository(api: ApiClient): IExpensesRepository {
        return ExpensesRepository(api)
    }
    
    @Provides
    fun interactor(repository: IExpensesRepository, storage: IStorageProvider, defaultPeriod: Period) : IExpensesInteractor {
        return ExpensesInteractor(repository, storage, defaultPeriod)
    }
    
    @Provides
    fun expenses(
            interactor: IExpensesInteractor, 
            router: MTSRouter,
            defaultPeriod: Period,
            authUserStateUseCase: IAuthUserStateUseCase) : IExpensesPresenter {
      return ExpensesPresenter(interactor, router, defaultPeriod, authUserStateUseCase)
    }
    
    /**
     * Both the interactor and the presenter take their period from this provider, so changing it
     * here changes the starting period for both.
     */
    @Provides
    fun defaultPeriod() : Period {
      return Period.ThisMonth
    }
}
