package com.daltatix.yhyyb.game.bussiness.container.bridge

import androidx.annotation.MainThread
import com.daltatix.yhyyb.game.bussiness.container.props.getPropsSceneManager
import com.yao.guang.adsource.mediatomsource.CoroutineLauncher
import com.yao.guang.adsource.mediatomsource.StringDecoder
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
}
