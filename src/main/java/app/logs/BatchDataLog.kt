/*
 * Builds a log message from a JSON object: type 0 wraps its compact string in a "BatchData"
 * LogDataEntry, and any other type returns a prefixed dump indented by four spaces.
 */
package app.logs

import logging.MessageProvider

import logdata.LogDataEntry

import logformat.toLogMessage

import org.json.JSONObject

class BatchDataLog(private val type: Int, private val data: JSONObject) : MessageProvider {

    override fun invoke(): Any {
        return when (type) {
            0 -> {
                LogDataEntry("BatchData", data.toString()).toLogMessage()
            }
            else -> {
                "InApp_8.7.0_Parser \n ${data.toString(4)}"
            }
        }
    }
}
