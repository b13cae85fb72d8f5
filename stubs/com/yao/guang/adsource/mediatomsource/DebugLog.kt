// Stand-in for the maker's ad and game SDK com.yao.guang, which is not served here: only the members this app calls.
package com.yao.guang.adsource.mediatomsource

import android.util.Log

/** Debug records, written with android.util.Log. */
object DebugLog {
    fun record(event: String, value: String) {
        Log.d("DebugLog", "$event: $value")
    }
}
