package ru.dortavo.screen.chat.data

import org.json.JSONObject
import ru.dortavo.domain.storage.IStorageProvider
import ru.webim.android.sdk.Webim

/**
 * Fills a Webim session builder for the subscriber in storage, so the operator sees who writes:
 * the chat's location and the subscriber's phone and name as visitor fields. Values are read on
 * each call, so a new session follows an account switch.
 */
class WebimSessionDirector(private val storage: IStorageProvider) {

    fun make(builder: Webim.SessionBuilder): Webim.SessionBuilder =
        builder
            .setLocation(LOCATION)
            .setVisitorFieldsJson(
                JSONObject()
                    .put("phone", storage.phone)
                    .put("display_name", storage.name)
                    .toString()
            )

    companion object {
        private const val LOCATION = "mobile"
    }
}
