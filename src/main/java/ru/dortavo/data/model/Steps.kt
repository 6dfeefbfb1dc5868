/*
 * Holds one step count for a device between a start and an end time, and exports it as an ordered
 * string list or as JSON.
 */
package ru.dortavo.data.model

import org.json.JSONObject

import ru.dortavo.components.model.BaseModel

class Steps constructor(
    val steps: Long,
    val appName: String?,
    val deviceUid: String,
    val start: Long,
    val end: Long,
    val sourceId: String?
) : BaseModel() {



    /**
     * Order is uid, start, end, steps, then sourceId only when non-null, so the list has 4 or 5
     * items.
     */
    fun toPost(): ArrayList<String> {
        val post: ArrayList<String> = ArrayList()
        post.add(deviceUid)
        post.add(start.toString())
        post.add(end.toString())
        post.add(steps.toString())
        sourceId?.let { post.add(it) }

        return post
    }

    /**
     * A null sourceId leaves out the source-id key, because JSONObject.put with a null value
     * removes it.
     */
    fun toJson(): JSONObject {
        val json = JSONObject()
        json.put("device-uid", deviceUid)
        json.put("start-tm", start)
        json.put("end-tm", end)
        json.put("source-id", sourceId)
        json.put("step-count", steps)
        return json
    }
}
