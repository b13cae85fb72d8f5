/*
 * Turns a purchase outcome into a JSON string that holds the message and the code, plus, on
 * success with data, the serialized OrderInfo as a nested object, then forwards it.
 */
package com.lanmelor

import com.daltatix.yhyyb.utils.KotlinxSerializationUtils
import org.json.JSONObject

class PayResultCallback(private val callback: ResultCallback<String>) :
    ResultCallback<PayBridge.OrderInfo> {
    override fun onResult(success: Boolean, data: PayBridge.OrderInfo?, msg: String?, code: String?) {
        try {
            val jsonObject = JSONObject().apply {
                put(StringPool.decode(""), msg ?: StringPool.decode(""))
                put(StringPool.decode(""), code ?: "")
            }
            // The order is re-parsed into a JSONObject so it nests as an object, not as an escaped
            // string.
            if (success && data != null) {
                val payload = KotlinxSerializationUtils.json().encodeToString(PayBridge.OrderInfo.serializer(), data)
                jsonObject.put(StringPool.decode(""), JSONObject(payload))
            }
            callback.onResult(success, jsonObject.toString(), msg ?: StringPool.decode(""), code ?: "")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
