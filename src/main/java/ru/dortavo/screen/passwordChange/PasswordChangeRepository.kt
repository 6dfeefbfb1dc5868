/*
 * Sends a password change to the backend: the three strings go as one PostThreeFieldsDefault in a
 * post call with 106, and Helper turns the response into a Completable.
 */
package ru.dortavo.screen.passwordChange

import io.reactivex.Completable

import ru.dortavo.data.model.PostThreeFieldsDefault
import ru.dortavo.network.ApiClient
import ru.dortavo.utils.Helper

class PasswordChangeRepository(private val belApi: ApiClient) : IPasswordChangeRepository {

    override fun changePassword(passwordOld: String, passwordNew: String, passwordNewConfirm: String): Completable =
            Helper.toCompletableByResult(belApi.post(106,
                    PostThreeFieldsDefault(passwordOld, passwordNew, passwordNewConfirm)))

    companion object
}
