/*
 * Sends one GET request with fixed headers to the given URL and turns the reply into a Single. A
 * successful HTTP response is parsed from JSON into Data. Otherwise the body text selects an error
 * type. Failures surface as HeaderAuthPluginException, which carries dialog title and description
 * resource IDs. The client and request are built once per instance, so each subscription to launch
 * repeats the same call.
 */
package ru.dortavo.utils

import androidx.annotation.StringRes
import by.mts.client.R
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import ru.dortavo.components.fragment.dialogs.data.IDialogMsg
import timber.log.Timber

class HeaderAuthPlugin(url: String, deviceValue: String, deviceUUID: String) {
	companion object;

	private val client: OkHttpClient =
		OkHttpClient.Builder()
			.connectTimeout(5, TimeUnit.SECONDS)
			.writeTimeout(5, TimeUnit.SECONDS)
			.readTimeout(5, TimeUnit.SECONDS)
			.build()
	private val request: Request = Request.Builder()
		.url(url)
		.addHeader("X-Requested-With", "XMLHttpRequest")
		.addHeader("Synapps-Version", "1.0")
		.addHeader("Synapps-Device", deviceValue)
		.addHeader("Synapps-Device-UID", deviceUUID)
		.build()
	/**
	 * Holds the latest response body; every run of launch overwrites it.
	 */
	private var message: String = ""

	class HeaderAuthPluginException(private val errorType: HeaderAuthPluginErrorType) : Exception(),
		IDialogMsg {
		override val descriptionRes: Int?
			get() = errorType.errorTitleId
		override val titleRes: Int?
			get() = R.string.alert_dialog_title
	}

	enum class HeaderAuthPluginErrorType(@StringRes val errorTitleId: Int) {
		NO_MSISDN(R.string.msg_error_no_msisdn),
		NOT_TRUSTED(R.string.msg_error_not_trusted),
		PHONES_NOT_EQUAL(R.string.msg_error_phone_different),
		DEFAULT(R.string.msg_header_auth_registration_other_error)
	}

	fun launch(): Single<Data> = Single.create { emitter ->
		val response = client.newCall(request).execute()
		val isSuccessful = response.isSuccessful
		message = response.body?.string() ?: ""

		// The body may carry the subscriber number and auth token, so only the code is logged
		Timber.d("code = ${response.code}")

		// A HeaderAuthPluginException thrown by parseResponse escapes the create block and is
		// delivered as onError.
		if (isSuccessful) emitter.onSuccess(parseResponse(message))
		else {
			// The whole body must match ignoring case: "Not Trusted" maps to NOT_TRUSTED, but "not
			// trusted." falls to DEFAULT.
			val error = when (message.lowercase()) {
				"not trusted" -> HeaderAuthPluginErrorType.NOT_TRUSTED
				"no msisdn" -> HeaderAuthPluginErrorType.NO_MSISDN
				else -> HeaderAuthPluginErrorType.DEFAULT
			}
			emitter.onError(HeaderAuthPluginException(error))
		}
	}

	private fun parseResponse(message: String): Data {
		val newData = try {
			// Malformed JSON is reported as a DEFAULT error instead of a Gson exception.
			Gson().fromJson(message, Data::class.java)
		} catch (error: Exception) {
			throw HeaderAuthPluginException(HeaderAuthPluginErrorType.DEFAULT)
		}

		// A blank number is checked first, so a body with both a blank msisdn and a blank token
		// yields NO_MSISDN.
		val error = when {
			newData.headerMsisdn.isBlank() -> HeaderAuthPluginErrorType.NO_MSISDN
			newData.headerToken.isBlank() || newData.headerInfo.isBlank() -> HeaderAuthPluginErrorType.DEFAULT
			else -> null
		}
		if (error != null) throw HeaderAuthPluginException(error)
		return newData
	}

	/**
	 * Because every parameter has a default, fields missing from the JSON stay empty, and
	 * parseResponse then treats them as blank.
	 */
	class Data(
		@SerializedName("header_msisdn")
		val headerMsisdn: String = "",

		@SerializedName("header_token")
		val headerToken: String = "",

		@SerializedName("header_info")
		val headerInfo: String = ""
	)
}
