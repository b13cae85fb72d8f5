/*
 * Bridges a callback-based ItemBatch request into a suspended coroutine by resuming the supplied
 * continuation once per onResult call with a SectionData.
 */
package com.daltatix.yhyyb.home.game_list_v2

import com.lanmelor.ItemBatch
import com.lanmelor.Logger
import com.lanmelor.ObfuscatedStrings
import com.lanmelor.ResultCallback
import com.lanmelor.SectionData
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Banner 列表回调处理
 */
class BannerListCallback(
    private val continuation: Continuation<SectionData>,
) : ResultCallback<ItemBatch> {
    override fun onResult(isSuccess: Boolean, data: ItemBatch?, errorType: String?, errorMsg: String?) {
        // On failure the error message is logged and an empty SectionData is resumed, so the
        // waiting coroutine gets a value rather than an exception.
        if (!isSuccess) {
            Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("") + errorMsg)
            continuation.resume(SectionData())
            return
        }
        // A successful call with null data or a null itemList still yields an empty list.
        val localBannerList = data?.itemList ?: emptyList()
        continuation.resume(SectionData(data = localBannerList))
    }
}
