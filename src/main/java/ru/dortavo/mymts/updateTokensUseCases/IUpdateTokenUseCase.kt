package ru.dortavo.mymts.updateTokensUseCases

import io.reactivex.Completable

/** Interface class for get and update push token
 * updateTokenLocal - method to recieve token */
interface IUpdateTokenUseCase {
    /**
     * Implementations complete after the token is obtained, saved and sent.
     */
    fun updateTokenLocal(): Completable
}
