/*
 * Resumes a waiting coroutine with the StyleSlot from a GameApi callback, or with null on failure;
 * a successful null result looks the same as a failure.
 */
package com.daltatix.yhyyb.game.bussiness.activity.reset

import com.lanmelor.GameApi
import com.lanmelor.StyleSlot
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** 把可重置游戏列表的请求结果交回挂起的协程：成功时为列表，失败时为 null */
class ResetSlotCallback(private val continuation: Continuation<StyleSlot?>) : GameApi.ResultCallback<StyleSlot> {
    override fun onResult(isSuccess: Boolean, data: StyleSlot?, status: String?, message: String?) {
        continuation.resume(if (isSuccess) data else null)
    }
}
