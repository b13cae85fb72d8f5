/*
 * Reads an int from the JSON, 0 when the key is missing, and forwards it to
 * proxy.callback.reportAnswer.
 */
package com.daltatix.yhyyb.game.bussiness.container

import com.yao.guang.adsource.mediatomsource.StringDecoder
import org.json.JSONObject

internal suspend fun reportAnswer(jsonObject: JSONObject, proxy: GameContainerBridgeInterfaceProxy) {
    val id = jsonObject.optInt(StringDecoder.decode(""))
    proxy.callback.reportAnswer(id)
}
