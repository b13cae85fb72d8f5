// Stand-in for the maker's ad and game SDK com.yao.guang, which is not served here: only the members this app calls.
package com.yao.guang.adsource.mediatomsource

import android.util.Log

/** One analytics session per host page, made on first use. */
object AnalyticsSessionFactory {
    private val sessions = HashMap<String, Session>()

    @Synchronized
    fun get(host: String): Session? = sessions.getOrPut(host) { Session(host) }

    class Session(private val host: String) {
        private var gameType: String = ""

        fun setGameType(type: String) {
            gameType = type
            Log.d("AnalyticsSession", "$host game type $type")
        }
    }
}
