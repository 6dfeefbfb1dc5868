/*
 * Fetches the Firebase messaging token, saves it locally and sends it to the backend as a cookie,
 * all as one Completable. The callback-based token task is wrapped in a Single, and its token then
 * goes to storage and the API call in that order.
 */
package ru.dortavo.mymts.updateTokensUseCases

import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.Completable
import io.reactivex.Single
import ru.dortavo.domain.storage.IStorageProvider
import ru.dortavo.network.ApiClient

/** Class for get token from Firebase
 * @param firebaseId - firebase instance
 * @param storage - Storge interface fot save token
 * @param belApi - api client*/
class FirebaseTokenUseCase(
    private val firebaseId: FirebaseMessaging,
    private val storage: IStorageProvider,
    private val belApi: ApiClient
) : IUpdateTokenUseCase {

    override fun updateTokenLocal(): Completable = Single.create<String> { emitter ->
        firebaseId.token
            .addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    emitter.onError(task.exception ?: ERROR_INSTANCE)
                    return@addOnCompleteListener
                }
                // A successful task with a null result still fails the stream, using ERROR_FB_NULL
                // when the task has no exception.
                task.result?.let { emitter.onSuccess(it) } ?: emitter.onError(task.exception ?: ERROR_FB_NULL)
            }
    }.flatMapCompletable { token ->
        storage.saveFirebaseToken(token)
        // Storage is written before sending; the Completable completes when the API response
        // arrives, and the response value is dropped.
        belApi.sendCookies(FCM_TOKEN to token).ignoreElement()
    }

    companion object {
        private const val FCM_TOKEN = "fcm_token"
        private val ERROR_INSTANCE by lazy { Exception("getInstanceId failed") }
        private val ERROR_FB_NULL by lazy { Exception("firebase token is null") }
    }
}
