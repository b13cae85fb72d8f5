/*
 * Makes sure the wrapped ResultHandler always gets a string. A non-null result is passed on
 * unchanged. A null result is replaced by a JSON object with a single field set to false. Progress
 * data is dropped.
 */
package com.daltatix.yhyyb.game.bussiness.dualprocess.game

import com.lanmelor.ProgressCallback
import com.lanmelor.ResultHandler
import com.lanmelor.StringPool
import org.json.JSONObject

internal class CompleteOrFalseCallback(private val callback: ResultHandler) : ProgressCallback.Stub() {

    override fun complete(retValue: String?) {
        if (retValue != null) {
            callback.complete(retValue)
        } else {
            val result = JSONObject()
            result.put(StringPool.decode(""), false)
            callback.complete(result.toString())
        }
    }

    override fun setProgressData(value: String?) {}
}
