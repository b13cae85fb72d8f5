/*
 * A thin static facade over RewardApi for game-center lists, single-game lookup, account info and
 * third-party login. Most methods forward unchanged. requestGameCenter collapses the four-part
 * result into one nullable value, and the Filtered and V2Bean variants adapt RewardApi's lambda
 * callback into a ResultCallback.
 */
package com.lanmelor

import com.daltatix.yhyyb.bean.GameV2Bean
import com.daltatix.yhyyb.bean.GameV2CenterBean
import com.yao.guang.base.beans.ali.AliLoginResult
import com.yao.guang.base.beans.wx.WxLoginResult

/**
 * 游戏中心与登录相关的接口请求，交给 [RewardApi] 发出。
 */
object GameApiRequests {

    /**
     * 分类游戏列表，只关心返回的数据：失败时回调 null。
     */
    @JvmStatic
    fun requestGameCenter(
        categoryId: Int,
        page: Int,
        pageSize: Int,
        type: Int,
        randomSeed: String,
        onResult: (GameV2CenterBean?) -> Unit,
    ) {
        // On failure the data is dropped even if present, so onResult(null) is the only failure
        // signal. The code is ignored, and the message only goes to the log.
        RewardApi.requestGameCenter(categoryId, page, pageSize, type, randomSeed) { success, data, _, message ->
            if (!success) {
                Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("") + message)
            }
            onResult(if (success) data else null)
        }
    }

    @JvmStatic
    fun requestGameCenterFull(
        page: Int,
        pageSize: Int,
        randomSeed: String?,
        flag: Boolean,
        callback: ResultCallback<GameV2CenterBean>,
    ) = RewardApi.requestGameCenterFull(page, pageSize, randomSeed, flag, callback)

    @JvmStatic
    fun requestGameCenterByRange(
        page: Int,
        pageSize: Int,
        type: Int,
        extra: Int,
        callback: ResultCallback<GameV2CenterBean>,
    ) = RewardApi.requestGameCenterByRange(page, pageSize, type, extra, callback)

    /**
     * Forwards success, data, code and message unchanged. The nullable type means data can be null
     * whatever success says.
     */
    @JvmStatic
    fun requestGameCenterFiltered(
        page: Int,
        pageSize: Int,
        mode: Int,
        callback: ResultCallback<GameV2CenterBean?>,
    ) = RewardApi.requestGameCenterFiltered(page, pageSize, mode) { success, data, code, message ->
        callback.onResult(success, data, code, message)
    }

    /**
     * Unlike requestGameCenter, failure is passed through untouched, so callers must check success
     * rather than rely on null data.
     */
    @JvmStatic
    fun requestGameV2Bean(prdId: String, callback: ResultCallback<GameV2Bean?>) =
        RewardApi.requestGameV2Bean(prdId) { success, data, code, message ->
            callback.onResult(success, data, code, message)
        }

    /** 支付宝授权结果交给服务端登录 */
    @JvmStatic
    fun loginWithAli(result: AliLoginResult?, callback: ResultCallback<String>) =
        RewardApi.bindAliAccount(result, callback)

    /** 微信授权结果交给服务端登录 */
    @JvmStatic
    fun loginWithWx(result: WxLoginResult?, callback: ResultCallback<String>) =
        RewardApi.bindWxAccount(result, callback)

    /**
     * The callback goes straight to RewardApi with no adaptation here.
     */
    @JvmStatic
    fun fetchAccountInfo(callback: ResultCallback<AccountInfo>) = RewardApi.fetchAccountInfo(callback)
}
