/*
 * Writes error logs only after GameBusinessSdk reports ready; earlier calls are dropped.
 */
package com.lanmelor

import android.util.Log
import com.daltatix.yhyyb.game.bussiness.api.GameBusinessSdk
import com.yao.guang.adsource.mediatomsource.StringDecoder

object LogUtil {
    private val TAG = StringDecoder.decode("")

    /**
     * The tag is appended to a decoded prefix, and a null tag adds the text "null".
     */
    fun logError(msg: String, tag: String? = "") {
        if (GameBusinessSdk.isReady()) {
            Log.e(StringDecoder.decode("") + tag, msg)
        }
    }
}
