/*
 * Reads a tag, an id and a uri from the launching intent's extras and, on each start, picks one of
 * two paths. When the tag is "SASMA" and both id and uri are non-blank, it sends two requests in
 * parallel, sets a storage flag and relaunches the app after 1500 ms with a VIEW intent on the
 * uri. In every other case it launches a VIEW intent with no data at once. The requests and the
 * delayed launch belong to the started state: onStop cancels both.
 */
package ru.dortavo.mymts

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.appcompat.app.AppCompatActivity

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Singles
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import org.json.JSONException

import ru.dortavo.components.utils.toSingle
import ru.dortavo.configuration.proto.PostResponse
import ru.dortavo.configuration.proto.SendCookiesRequest
import ru.dortavo.configuration.proto.SendCookiesResponse
import ru.dortavo.core.utils.ignoreException
import ru.dortavo.data.model.PostTwoFieldsDefault
import ru.dortavo.domain.storage.IStorageProvider
import ru.dortavo.mymts.application.MtsApplication
import ru.dortavo.network.BelApi

class RedirectActivity : AppCompatActivity() {

    @Inject
    lateinit var apiClient: BelApi

    @Inject
    lateinit var storage: IStorageProvider

    /**
     * Holds the zip subscription so onStop can dispose it; clear() leaves the container usable for
     * the next onStart.
     */
    private val disposable = CompositeDisposable()
    /**
     * Runs the delayed launch on the main looper; onStop removes its pending callbacks.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var uri: String? = null
    private var id: String? = null
    private var tag: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MtsApplication.getAppComponent().inject(this)
        // Without extras the activity finishes and the fields stay null, which the orEmpty checks
        // in onStart treat as blank.
        intent.extras?.apply {
            uri = getString(PUSH_URI_KEY)
            tag = getString(TAG)
            id = getString(ID)
            Log.d(TAG_REDIRECT, "OnCreate: " +
                    "id = $id, tag = $tag, uri = $uri")
        } ?: finish()
    }

    override fun onStart() {
        super.onStart()
        try {
            if (
                tag.orEmpty() == TAG_SASMA
                && id.orEmpty().isNotBlank()
                && uri.orEmpty().isNotBlank()
            ) {
                Log.d(TAG_REDIRECT, "onStart: sendSasmaResponse")
                sendSasmaResponse()
            } else startApplication()
        } catch (e: JSONException) {
            Log.e(TAG_REDIRECT, "onStart: SASMA FAIL", e)
            startApplication()
        }
    }

    override fun onStop() {
        super.onStop()
        // If the activity stops before the 1500 ms delay ends, both the in-flight requests and the
        // pending launch are dropped, so nothing is started.
        disposable.clear()
        handler.removeCallbacksAndMessages(null)
    }

    private fun sendSasmaResponse() {
        if (id.orEmpty().isNotBlank() && uri.orEmpty().isNotBlank()) {
            // zip emits only when both Singles succeed, and any failure reaches the error
            // callback. The launch below is scheduled without waiting for either result.
            disposable += Singles.zip(
                getSasmaSingle(id.orEmpty()),
                getSendCookiesSingle(uri.orEmpty())
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { Log.d(TAG_REDIRECT, "SASMA 36 SUCCESS") },
                    { Log.e(TAG_REDIRECT, "SASMA 36 FAIL", it) }
                )

            // Written before the requests finish and whether or not they succeed.
            storage.localPush = "1"
            handler.postDelayed({
                // uri!! relies on the isNotBlank check at the top of this method.
                this@RedirectActivity.startApplication(uri!!)
            }, 1500L)
        }
    }

    private fun getSasmaSingle(id: String): Single<PostResponse> =
        apiClient.post(POST_2_API,
            PostTwoFieldsDefault(POST_SASMA_MID, id)).toSingle()

    /**
     * Only uris containing the app scheme send the cookie. A failed send is replaced by an empty
     * response, so this Single emits true in every case and never makes the zip fail.
     */
    private fun getSendCookiesSingle(uri: String): Single<Boolean> {
        return if (uri.contains(APP_SCHEME)) apiClient
            .sendCookies(
                SendCookiesRequest.newBuilder()
                    .putCookies(LOCAL_PUSH_PARAM, "1")
                    .build()
            )
            .onErrorResumeNext { Single.just(SendCookiesResponse.newBuilder().build()) }
            .map { true }
            else Single.just(true)
    }

    /**
     * The default empty uri gives an intent with no data; a parse error is passed to
     * ignoreException, and the intent is then sent without data.
     */
    private fun startApplication(uri: String = "") {
        Log.d(TAG_REDIRECT, "startApplication")
        val newIntent = Intent(Intent.ACTION_VIEW)
        if(uri.isNotBlank()) ignoreException {
            newIntent.data = Uri.parse(uri)
        }
        // The start comes from the application context, not an activity, so NEW_TASK is required;
        // CLEAR_TASK removes the task's existing activities first.
        newIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or
                Intent.FLAG_ACTIVITY_NEW_TASK
        MtsApplication.getInstance().startActivity(newIntent)
    }

    companion object {
        const val PUSH_URI_KEY = "PUSH_URI_KEY"
        private const val TAG = "tag"
        private const val ID = "id"
        private const val TAG_REDIRECT = "RedirectActivityTag"
        private const val TAG_SASMA = "SASMA"
        private const val POST_2_API = 176
        private const val POST_SASMA_MID = "36"
        private const val APP_SCHEME = "mts-by://"
        private const val LOCAL_PUSH_PARAM = "local_push"
    }
}
