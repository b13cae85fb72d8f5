// Stand-in for the maker's ad and game SDK com.yao.guang, which is not served here: only the members this app calls.
package com.yao.guang.adsource.mediatomsource

import android.util.Log

/** Tracks one game page's events, tagged with the game bound to it; written with android.util.Log. */
class GameEventTracker(private val host: String) {

    private var game: GameConfig? = null

    fun bindGame(game: GameConfig) {
        this.game = game
    }

    fun track(event: String) {
        Log.i("GameEventTracker", "$host [${game?.gameId().orEmpty()}] $event")
    }

    fun onEvent(event: String) {
        track(event)
    }
}
