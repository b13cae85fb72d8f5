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
        return session.vipState.remainFreeAdTime > 0
    }

    @MainThread
    override fun onCanFreeBannerAd(json: JSONObject, jsCallback: JsCallback) {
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
    override fun syncStageEnter(json: JSONObject, jsCallback: JsCallback) {
        val stageId = json.optInt(StringDecoder.decode(""), -1)
        if (stageId < 0) return
        when (json.optString(StringDecoder.decode(""), "")) {
            StringDecoder.decode("") -> CoroutineLauncher.launch(scope) { getPropsSceneManager(scene)?.onRoundAdvance(stageId) }
            StringDecoder.decode("") -> {
                val flag = json.optBoolean(StringDecoder.decode(""), false)
                CoroutineLauncher.launch(scope) { getPropsSceneManager(scene)?.onSceneResult(stageId, flag) }
            }
        }
    }

    override fun syncStageLeave(json: JSONObject, jsCallback: JsCallback) {
        val stageId = json.optInt(StringDecoder.decode(""), -1)
        if (stageId < 0) return
        when (json.optString(StringDecoder.decode(""), "")) {
            StringDecoder.decode("") -> CoroutineLauncher.launch(scope) { getPropsSceneManager(scene)?.onSceneEnd(stageId) }
            StringDecoder.decode("") -> {
                val flag = json.optBoolean(StringDecoder.decode(""), false)
                CoroutineLauncher.launch(scope) { getPropsSceneManager(scene)?.onSceneFinished(stageId, flag) }
            }
        }
    }

    // 同步任务进度（同 RedPacketOutsideBridge，走计时上报的接口），成功后的任务事件交给外部 UI 排队处理
    override fun syncTask(json: JSONObject, jsCallback: JsCallback) {
        val event = json.optString(StringDecoder.decode(""), "")
        val currentIc = AdSwitchSettings.interactionCount(session.key)
        val interactionDelta = if (currentIc == 0) 0 else currentIc - AdSwitchSettings.interactionBase(session.key)
        AdSwitchSettings.setInteractionCount(currentIc, session.key)
        val currentRc = AdSwitchSettings.rewardCount(session.key)
        val rewardDelta = if (currentRc == 0) 0 else currentRc - AdSwitchSettings.rewardBase(session.key)
        AdSwitchSettings.setRewardCount(currentRc, session.key)
        AdSwitchSettings.setLastTime(System.currentTimeMillis(), session.key)
        GameApi.submitAdRecordTimed(session.key, event, getAccumulatedTime(), interactionDelta, rewardDelta,
            AdPriceProvider.interactionPrice, AdPriceProvider.rewardPrice,
            object : GameApi.ResultCallback<AdConfig> {
                override fun onResult(success: Boolean, data: AdConfig?, code: String?, message: String?) {
                    jsCallback.callback(JSONObject().put(StringDecoder.decode(""), if (success) 1 else 0))
                    if (success && data != null) {
                        getEventQueue()?.addEvent(CallbackAction(data) { listener.onSyncTaskSuccess(it) })
                    } else {
                        GameLogger.log("${StringDecoder.decode("")}$code${StringDecoder.decode("")}$message")
                    }
                }
            })
    }
}
