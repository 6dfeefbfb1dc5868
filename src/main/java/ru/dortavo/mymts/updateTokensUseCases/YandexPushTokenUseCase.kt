/*
 * Reads the push token kept under the "firebase" key of the Yandex push SDK's token map, saves it
 * and sends it to the backend under the android_push_token cookie name.
 */
package ru.dortavo.mymts.updateTokensUseCases

import com.yandex.metrica.push.YandexMetricaPush
import io.reactivex.Completable
import ru.dortavo.domain.storage.IStorageProvider
import ru.dortavo.network.ApiClient
import timber.log.Timber

/** Class for get token from Yandex push
 * @param storage - Storge interface fot save token
 * @param api - api client*/
class YandexPushTokenUseCase(
    private val storage: IStorageProvider,
    private val api: ApiClient
) : IUpdateTokenUseCase {

    /**
     * A null map or a missing entry gives a failed Completable, and nothing is saved or sent.
     */
    override fun updateTokenLocal(): Completable = YandexMetricaPush.getTokens()
        ?.get(TOKEN_FL_KEY)
        ?.let { token ->
            Timber.d("get yandex push token success $ANDROID_PUSH_TOKEN = $token")
            // The save runs when this method is called, not when the Completable is subscribed.
            storage.saveYandexToken(token)
            Completable.complete().andThen(api.sendCookies(ANDROID_PUSH_TOKEN to token).ignoreElement())
        } ?: Completable.error(ERROR)

    companion object {
        private const val TOKEN_FL_KEY = "firebase"
        private const val ANDROID_PUSH_TOKEN = "android_push_token"
        private val ERROR by lazy { Exception("token is null") }
    }
}
