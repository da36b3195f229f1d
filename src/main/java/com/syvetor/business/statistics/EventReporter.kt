/*
 * Sends one fixed analytics event: report builds a two-field JSON payload from a decoded string
 * and the type number 26, then passes it with the decoded key held in reportKey to
 * SensorsHelper.trackEvent.
 */
package com.syvetor.business.statistics

import com.syvetor.business.utils.SensorsHelper
import com.syvetor.vipgift.StringDecoder
import org.json.JSONException
import org.json.JSONObject

object EventReporter {
    private val reportKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    fun report() {
        val eventData = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val payload = buildPayload(eventData, 26)
        SensorsHelper.trackEvent(reportKey, payload)
    }

    /**
     * The object is returned even after a JSONException, holding only the fields put before the
     * failure.
     */
    private fun buildPayload(data: String, type: Int): JSONObject {
        val json = JSONObject()
        try {
            val field1 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val field2 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            json.put(field1, data)
            json.put(field2, type)
        } catch (e : JSONException){
            e.printStackTrace()
        }
        return json
    }
}
