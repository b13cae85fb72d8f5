// Stand-in for the maker's ad and game SDK com.yao.guang, which is not served here: only the members this app calls.
package com.yao.guang.adsource.mediatomsource

/** Asks the SDK's server to sync the user's game state; the server is not served, so it is only logged. */
class GameSyncRequest(private val userId: String) {
    fun send() {
        GameLogger.log("game sync for $userId: no SDK server here")
    }
}
