/*
 * Turns the callback from the category API into a coroutine result by resuming the stored
 * continuation.
 */
package com.daltatix.yhyyb.home.game_list_v2.more

import com.lanmelor.Logger3
import com.lanmelor.ResultCallback
import com.lanmelor.StringPool
import com.daltatix.yhyyb.bean.GameV2CategoryBean
import com.daltatix.yhyyb.bean.GameV2CategoryResBean
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class RequestCategoryCallback(
    val continuation: Continuation<List<GameV2CategoryBean>>
) : ResultCallback<GameV2CategoryResBean> {
    override fun onResult(
        isSuccess: Boolean,
        bean: GameV2CategoryResBean?,
        code: String?,
        message: String?
    ) {
        // On failure, the message is logged and an empty list is returned instead of an exception,
        // so the caller simply gets no categories.
        if (!isSuccess) {
            Logger3.info(StringPool.decode(""), StringPool.decode("") + message)
            continuation.resume(emptyList())
            return
        }

        val tabList = bean?.tabList
        // A successful call with a null bean or null tabList also results in an empty list.
        val result = tabList ?: emptyList()

        continuation.resume(result)
    }
}
