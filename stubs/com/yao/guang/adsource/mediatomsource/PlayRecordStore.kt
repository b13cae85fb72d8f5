// Stand-in for the maker's ad and game SDK com.yao.guang, which is not served here: only the members this app calls.
package com.yao.guang.adsource.mediatomsource

import android.content.Context
import android.content.SharedPreferences

/** A game's play records, kept in SharedPreferences per game. */
class PlayRecordStore private constructor(private val prefs: SharedPreferences) {

    fun count(): Int = prefs.all.size

    fun clear() {
        prefs.edit().clear().apply()
    }

    companion object {
        fun open(context: Context, gameId: String, name: String): PlayRecordStore =
            PlayRecordStore(context.getSharedPreferences("play_record_${name}_$gameId", Context.MODE_PRIVATE))
    }
}
