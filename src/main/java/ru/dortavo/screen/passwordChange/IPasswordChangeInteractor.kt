/*
 * Declares the single password-change operation, reported as a Completable that either completes
 * or fails.
 */
package ru.dortavo.screen.passwordChange

import io.reactivex.Completable
import ru.dortavo.screen.passwordChange.data.PasswordInputs

interface IPasswordChangeInteractor {
    fun changePassword(data: PasswordInputs): Completable
}
