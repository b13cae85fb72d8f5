/*
 * Passes a boolean result to the wrapped ResultHandler. The incoming string is parsed as JSON, a
 * JSON string is read from one field and parsed again, and a boolean is taken from a nested object
 * inside it and sent on as text. Null, blank, missing or unparsable input ends with a call to
 * complete() that has no argument. Progress data is ignored.
 */
package com.daltatix.yhyyb.game.bussiness.dualprocess.game

import com.lanmelor.ProgressCallback
import com.lanmelor.ResultHandler
import com.lanmelor.StringPool
import org.json.JSONObject

internal class BooleanResultCallback(private val callback: ResultHandler) : ProgressCallback.Stub() {

    override fun complete(retValue: String?) {
        if (retValue == null) {
            callback.complete()
        } else {
            try {
                val result =
                    JSONObject(retValue).optString(StringPool.decode(""))
                if (result.isNullOrBlank().not()) {
                    val valueJson = JSONObject(result)
                    val bool =
                        valueJson.optJSONObject(StringPool.decode(""))?.optBoolean(StringPool.decode(""), false)
                    // optBoolean gives false when the key is missing, so bool is null only when
                    // the nested object is absent.
                    if (bool != null) {
                        callback.complete(bool.toString())
                    } else {
                        callback.complete()
                    }
                } else {
                    callback.complete()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                callback.complete()
            }
        }
    }

    override fun setProgressData(value: String?) {}
}
