// Stand-in for the maker's ad and game SDK com.yao.guang, which is not served here: only the members this app calls.
package com.yao.guang.adsource.mediatomsource

/** How a game launch ended. */
sealed class GameLaunchResult {
    object Success : GameLaunchResult()

    data class Failure(val errCode: String, val errMsg: String) : GameLaunchResult()

    companion object {
        fun create(errCode: String, errMsg: String): GameLaunchResult = Failure(errCode, errMsg)
    }
}
