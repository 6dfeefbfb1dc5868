/*
 * Binds the pincode repository, built from the cookie store, for Dagger injection.
 */
package ru.dortavo.screen.pincode.di

import dagger.Module
import dagger.Provides

import ru.dortavo.components.cookies.ICookies
import ru.dortavo.repository.IPincodeRepository
import ru.dortavo.repository.PincodeRepository

@Module
class PinTouchRepoModule {

    @Provides
    fun repo(cookies: ICookies): IPincodeRepository = PincodeRepository(cookies)

}
