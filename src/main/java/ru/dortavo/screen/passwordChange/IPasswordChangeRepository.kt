/*
 * Declares the backend password change, which takes the old, new and confirmation passwords as
 * separate strings.
 */
package ru.dortavo.screen.passwordChange

import io.reactivex.Completable

interface IPasswordChangeRepository {
    fun changePassword(
        passwordOld: String,
        passwordNew: String,
        passwordNewConfirm: String,
    ): Completable
}
