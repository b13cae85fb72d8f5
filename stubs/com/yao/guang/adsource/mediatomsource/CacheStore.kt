// Stand-in for the maker's ad and game SDK com.yao.guang, which is not served here: only the members this app calls.
package com.yao.guang.adsource.mediatomsource

import android.content.Context
import android.content.SharedPreferences

/** A game's cached data, kept in SharedPreferences per game. */
class CacheStore private constructor(private val prefs: SharedPreferences) {

    fun clear() {
        prefs.edit().clear().apply()
    }

    companion object {
        fun getCache(context: Context, gameId: String, name: String): CacheStore =
            CacheStore(context.getSharedPreferences("game_cache_${name}_$gameId", Context.MODE_PRIVATE))
    }
}
