// Stand-in for the maker's ad and game SDK com.yao.guang, which is not served here: only the members this app calls.
package com.yao.guang.adsource.mediatomsource

import android.util.Log
import org.json.JSONObject

/** Game reports the SDK would send to its server; here they go to android.util.Log. */
object GameReporter {
    fun report(event: String, params: JSONObject) {
        Log.i("GameReporter", "$event $params")
    }
}
