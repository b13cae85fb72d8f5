/*
 * Adapts the recent-play request callback to a coroutine, wrapping the returned records in a
 * GameListItem so that the caller receives a non-null item on both paths.
 */
package com.daltatix.yhyyb.home.game_list_v2

import com.lanmelor.GameListItem
import com.lanmelor.Logger
import com.lanmelor.ObfuscatedStrings
import com.lanmelor.ResultCallback
import com.daltatix.yhyyb.bean.GameV2RecentPlayBean
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * 最近游玩列表回调处理
 */
class RecentPlayListCallback(
    private val continuation: Continuation<GameListItem>,
) : ResultCallback<GameV2RecentPlayBean> {
    override fun onResult(
        isSuccess: Boolean,
        data: GameV2RecentPlayBean?,
        errorType: String?,
        errorMsg: String?,
    ) {
        // A failed request resumes with a default GameListItem instead of null, after logging
        // errorMsg.
        if (!isSuccess) {
            Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("") + errorMsg)
            continuation.resume(GameListItem())
            return
        }

        // Null data or null records become an empty list.
        val listItem = GameListItem(
            data = data?.records ?: emptyList(),
        )
        continuation.resume(listItem)
    }
}
