/*
 * Handles the outcome of a screen check. When capture is true, it sends a tracking event built
 * from fields of the original request JSON, the capture type, and the session key and value found
 * in the registry for the current context. Then, if a picture path was given, it increments a
 * stored counter and sends a remote query with that path through WebBridgeInterfaceImp. When
 * capture is false, nothing happens.
 */
package com.daltatix.yhyyb.game.bussiness.dualprocess.game

import com.lanmelor.GameBridgeRegistry
import com.lanmelor.GameStorage
import com.lanmelor.SensorsTracker2
import com.lanmelor.StringPool
import org.json.JSONObject

internal class ScreenCheckCallback(
    private val imp: WebBridgeInterfaceImp,
    private val jsonObject: JSONObject
) : (Boolean, String, String) -> Unit {

    override fun invoke(capture: Boolean, type: String, picPath: String) {
        if (capture) {
            // The tracking event is skipped when the bridge has no context, but the picture query
            // below still runs.
            imp.bridgeCallback.getContextInstance()?.let {
                val uo = GameBridgeRegistry.resolve(it.toString())
                val prosMap = JSONObject()
                prosMap.put(
                    StringPool.decode(""),
                    jsonObject.optString(StringPool.decode(""), "")
                )
                prosMap.put(
                    StringPool.decode(""),
                    jsonObject.optInt(StringPool.decode(""), -1)
                )
                prosMap.put(
                    StringPool.decode(""),
                    true
                )
                prosMap.put(
                    StringPool.decode(""),
                    type
                )
                // The session key and value become empty strings when no registry entry or session
                // is found.
                prosMap.put(
                    StringPool.decode(""),
                    uo?.getSession()?.key
                        ?: ""
                )
                prosMap.put(
                    StringPool.decode(""),
                    uo?.getSession()?.value
                        ?: ""
                )
                SensorsTracker2.trackPropertiesEvent(
                    StringPool.decode(""),
                    prosMap
                )
            }
            // An empty path skips both the counter increment and the remote query.
            if (picPath.isNotEmpty()) {
                GameStorage.incrementProcessDefaultCounter()
                imp.queryRemote(
                    StringPool.decode(""),
                    JSONObject().apply {
                        put(
                            StringPool.decode(""),
                            StringPool.decode("")
                        )
                        put(StringPool.decode(""), picPath)
                    }.toString()
                )
            }
        }
    }
}
