/*
 * Holds a step count over a start-to-end interval and turns it into a JSONObject with hyphenated
 * keys.
 */
package ru.dortavo.data

import org.json.JSONException
import org.json.JSONObject

class Steps(
    val steps: Long,
    extra: String?,
    private val deviceUid: String,
    private val start: Long,
    private val end: Long,
    private val sourceId: String?,
) : BaseModel() {


    @Throws(JSONException::class)
    fun toJson(): JSONObject {
        val o = JSONObject()
        o.put("device-uid", deviceUid)
        o.put("start-tm", start)
        o.put("end-tm", end)
        // A null sourceId leaves out the source-id key, because JSONObject.put with null removes
        // it.
        o.put("source-id", sourceId)
        o.put("step-count", steps)
        return o
    }
}
