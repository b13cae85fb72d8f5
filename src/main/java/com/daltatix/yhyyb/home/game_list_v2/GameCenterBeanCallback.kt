/*
 * Turns a GameV2CenterBean result callback into a coroutine resumption, handing the bean back
 * unchanged on success.
 */
package com.daltatix.yhyyb.home.game_list_v2

import com.lanmelor.Logger
import com.lanmelor.ObfuscatedStrings
import com.lanmelor.ResultCallback
import com.daltatix.yhyyb.bean.GameV2CenterBean
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * 游戏中心数据回调处理
 */
class GameCenterBeanCallback(
    private val continuation: Continuation<GameV2CenterBean?>,
) : ResultCallback<GameV2CenterBean> {
    override fun onResult(isSuccess: Boolean, data: GameV2CenterBean?, errorType: String?, errorMsg: String?) {
        // Failure reaches the caller only as null after errorMsg is logged, so it cannot be told
        // apart from a successful null payload.
        if (!isSuccess) {
            Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("") + errorMsg)
            continuation.resume(null)
            return
        }
        continuation.resume(data)
    }
}
