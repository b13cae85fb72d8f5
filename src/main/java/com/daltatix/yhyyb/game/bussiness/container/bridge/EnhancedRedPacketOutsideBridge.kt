/*
 * Specializes OutsideGameBridge for the enhanced red packet mode. The banner, interstitial and
 * video free-ad queries all answer from the remaining VIP free-ad time. Stage enter and leave
 * messages are parsed and sent to the props scene manager on coroutines. Task sync submits the
 * timed ad counts and queues successful results for the outside UI.
 */
package com.daltatix.yhyyb.game.bussiness.container.bridge

import androidx.annotation.MainThread
import com.daltatix.yhyyb.game.bussiness.container.props.getPropsSceneManager
import com.yao.guang.adsource.mediatomsource.AdPriceProvider
import com.yao.guang.adsource.mediatomsource.AdSwitchSettings
import com.yao.guang.adsource.mediatomsource.CoroutineLauncher
import com.yao.guang.adsource.mediatomsource.GameLogger
import com.yao.guang.adsource.mediatomsource.StringDecoder
import com.lanmelor.AdConfig
import com.lanmelor.CallbackAction
import com.lanmelor.GameApi
import com.lanmelor.GameInfo
import com.lanmelor.JsCallback
import org.json.JSONObject

/**
 * 增强红包玩法的外部游戏桥：会员免广告时长未用完时，游戏内的横幅、插屏、激励视频广告可以免看。
 */
class EnhancedRedPacketOutsideBridge(
    gameInfo: GameInfo,
    scene: String,
    listener: OutsideGameBridge.GameBridgeListener
) : OutsideGameBridge(gameInfo, scene, listener) {

    // 剩余免广告时长（毫秒）大于 0 时可免广告
    override fun canShowFreeAd(): Boolean {
        // Zero or negative remaining time means no free ad.
        return session.vipState.remainFreeAdTime > 0
    }

    @MainThread
    override fun onCanFreeBannerAd(json: JSONObject, jsCallback: JsCallback) {
        // All three ad kinds share the same answer.
        callbackWithStatus(canShowFreeAd(), jsCallback)
    }

    @MainThread
    override fun onCanFreeInsertAd(json: JSONObject, jsCallback: JsCallback) {
        callbackWithStatus(canShowFreeAd(), jsCallback)
    }

    @MainThread
    override fun onCanFreeVideoAd(json: JSONObject, jsCallback: JsCallback) {
        callbackWithStatus(canShowFreeAd(), jsCallback)
    }

    // 关卡进出交给道具场景管理（同 RedPacketOutsideBridge），道具场景只在增强红包玩法里检测
    override fun syncStageEnter(json: JSONObject, jsCallback: JsCallback) = onStage(json,
        { getPropsSceneManager(scene)?.onRoundAdvance(it) },
        { stageId, flag -> getPropsSceneManager(scene)?.onSceneResult(stageId, flag) })

    override fun syncStageLeave(json: JSONObject, jsCallback: JsCallback) = onStage(json,
        { getPropsSceneManager(scene)?.onSceneEnd(it) },
        { stageId, flag -> getPropsSceneManager(scene)?.onSceneFinished(stageId, flag) })

    // 关卡消息分两类：只带关卡号的，和另带结果标记的；都在协程里交出去
    private fun onStage(json: JSONObject, plain: (Int) -> Unit, flagged: (Int, Boolean) -> Unit) {
        // A missing stage id falls back to -1 and, like any negative id, ends the message with no
        // effect.
        val stageId = json.optInt(StringDecoder.decode(""), -1)
        if (stageId < 0) return
        // The message type picks the plain or the flagged handler; any other type is ignored. No
        // reply is sent back to the page for stage messages.
        when (json.optString(StringDecoder.decode(""), "")) {
            StringDecoder.decode("") -> CoroutineLauncher.launch(scope) { plain(stageId) }
            StringDecoder.decode("") -> {
                // The result flag defaults to false when absent.
                val flag = json.optBoolean(StringDecoder.decode(""), false)
                CoroutineLauncher.launch(scope) { flagged(stageId, flag) }
            }
        }
    }

    // 同步任务进度（同 RedPacketOutsideBridge，走计时上报的接口），成功后的任务事件交给外部 UI 排队处理
    override fun syncTask(json: JSONObject, jsCallback: JsCallback) {
        val event = json.optString(StringDecoder.decode(""), "")
        // The ad count deltas are taken before submission and sent with the accumulated time and
        // the current interaction and reward prices.
        val (interactionDelta, rewardDelta) = takeAdCountDeltas()
        // The last sync time is saved before the request, whether or not it later succeeds.
        AdSwitchSettings.setLastTime(System.currentTimeMillis(), session.key)
        GameApi.submitAdRecordTimed(session.key, event, getAccumulatedTime(), interactionDelta, rewardDelta,
            AdPriceProvider.interactionPrice, AdPriceProvider.rewardPrice,
            object : GameApi.ResultCallback<AdConfig> {
                override fun onResult(success: Boolean, data: AdConfig?, code: String?, message: String?) {
                    // The page only gets 1 or 0, whatever the returned data.
                    jsCallback.callback(JSONObject().put(StringDecoder.decode(""), if (success) 1 else 0))
                    if (success && data != null) {
                        // A success with data is queued, so listener.onSyncTaskSuccess runs when
                        // the queue reaches it; a success with null data falls through to the log
                        // line.
                        getEventQueue()?.addEvent(CallbackAction(data) { listener.onSyncTaskSuccess(it) })
                    } else {
                        GameLogger.log("${StringDecoder.decode("")}$code${StringDecoder.decode("")}$message")
                    }
                }
            })
    }
}
