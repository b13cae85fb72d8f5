// Stand-in for the maker's ad and game SDK com.yao.guang, which is not served here: only the members this app calls.
package com.yao.guang.adsource.mediatomsource

import android.util.Log

/** The SDK's game log, written with android.util.Log. */
object GameLogger {
    private const val TAG = "GameLogger"

    fun log(msg: String) {
        Log.d(TAG, msg)
    }

    fun logInfo(msg: String) {
        Log.i(TAG, msg)
    }

    fun warn(msg: String) {
        Log.w(TAG, msg)
    }

    fun e(msg: String) {
        Log.e(TAG, msg)
    }

    fun logGame(msg: String, gameId: String, gameName: String) {
        Log.d(TAG, "$msg [$gameId $gameName]")
    }
}
