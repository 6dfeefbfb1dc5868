/*
 * Supplies the pincode check screen's dependencies to Dagger. The presenter is built from the
 * interactor this module creates, the router, the menu and two observers, one taking Bundle
 * results and one taking PincodeMode values. The interactor wraps the pincode repository and the
 * storage provider. No provider method has a scope annotation, so each injection gets a new
 * instance.
 */
package ru.dortavo.screen.pincode.di

import android.os.Bundle

import dagger.Module
import dagger.Provides

import io.reactivex.Observer

import ru.dortavo.components.screen.routing.MTSRouter
import ru.dortavo.domain.storage.IStorageProvider
import ru.dortavo.repository.IPincodeRepository
import ru.dortavo.screen.pincode.IPincodeCheckInteractor
import ru.dortavo.screen.pincode.IPincodeCheckPresenter
import ru.dortavo.screen.pincode.PincodeCheckInteractor
import ru.dortavo.screen.pincode.PincodeCheckPresenter
import ru.dortavo.screen.pincode.PincodeMode
import ru.dortavo.screen.pincode.biometric.BiometricUseCaseImpl
import ru.dortavo.screen.pincode.biometric.PinBiometricUseCase
import ru.dortavo.ui.navigation.menu.Menu

@Module
class PinTouchModule {

    @Provides
    fun presenter(
        interactor: IPincodeCheckInteractor,
        router: MTSRouter,
        menu: Menu,
        shareData: Observer<Bundle>,
        modeObserver: Observer<PincodeMode>
    ): IPincodeCheckPresenter = PincodeCheckPresenter(router, menu, shareData, interactor, modeObserver)

    @Provides
    fun interactor(
        storage: IStorageProvider,
        repo: IPincodeRepository
    ): IPincodeCheckInteractor = PincodeCheckInteractor(repo, storage)

    /**
     * Needs no inputs, and the returned use case starts in INIT mode until setMode is called.
     */
    @Provides
    fun fingerprintUseCase(
    ): PinBiometricUseCase =
        BiometricUseCaseImpl()
}
