/*
 * Builds header JSON from the client's basic info, plus a timestamp and the session token.
 */
package com.lanmelor

import android.content.Context
import org.json.JSONObject

/** 给网页用的网络请求头 */
object NetHeadHelper {
    @JvmStatic
    fun buildNetHead(context: Context): JSONObject =
        ParamsDecorator.decorate(RequestParams.getBasicInfo(context))
}
