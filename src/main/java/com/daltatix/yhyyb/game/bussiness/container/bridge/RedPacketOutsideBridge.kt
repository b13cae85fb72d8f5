package com.daltatix.yhyyb.game.bussiness.container.bridge

import android.app.Activity
import androidx.annotation.MainThread
import com.blankj.utilcode.util.ActivityUtils
import com.daltatix.yhyyb.game.bussiness.GameContainerController
import com.daltatix.yhyyb.game.bussiness.api.GameBusinessSdk
import com.daltatix.yhyyb.game.bussiness.container.props.propsSceneManager
import com.yao.guang.adcore.global.AdSourceType
import com.yao.guang.adsource.mediatomsource.AdLoadCallback
import com.yao.guang.adsource.mediatomsource.AdPriceProvider
import com.yao.guang.adsource.mediatomsource.AdRewardLoader
import com.yao.guang.adsource.mediatomsource.AdRewardLoader.AdLoadResultListener
import com.yao.guang.adsource.mediatomsource.AdSwitchSettings
import com.yao.guang.adsource.mediatomsource.CoroutineLauncher
import com.yao.guang.adsource.mediatomsource.GameConfig
import com.yao.guang.adsource.mediatomsource.GameLogger
import com.yao.guang.adsource.mediatomsource.GameSyncRequest
import com.yao.guang.adsource.mediatomsource.JsCallback
import com.yao.guang.adsource.mediatomsource.StageEnterEvent
import com.yao.guang.adsource.mediatomsource.StringDecoder
import com.yao.guang.adsource.mediatomsource.SyncStageEvent
import com.yao.guang.adsource.mediatomsource.SyncTaskEvent
import com.yao.guang.adsource.mediatomsource.SyncTaskResult
import org.json.JSONObject

/**
 * 外部游戏桥接器。提供关卡阶段通信、任务同步及广告能力。
 */
class RedPacketOutsideBridge(
    config: GameConfig,
    sceneRoot: String,
    callback: OutsideGameBridge.GameBridgeListener
) : OutsideGameBridge(config, sceneRoot, callback) {

    // 激励广告流程是否结束
    private var rewardFinished = false

    // 互动广告流程是否结束
    private var interactionFinished = false

    // 两类广告流程都结束后通知业务层
    private fun checkAndReward() {
        if (rewardFinished && interactionFinished) {
            GameBusinessSdk.notifyFinished(config.item?.isAdsEnabled ?: false)
        }
    }

    override fun onStart() {
        super.onStart()
        if (config.item?.isAdsEnabled != true) {
            showAdsOnTopActivity()
        }
    }

    private fun showAdsOnTopActivity() {
        val activity = ActivityUtils.getTopActivity()
        if (activity == null) {
            rewardFinished = true
            interactionFinished = true
            checkAndReward()
            return
        }
        showRewardVideoAd(activity)
        showInteractionAd(activity)
    }

    private fun showInteractionAd(activity: Activity) {
        val adId = StringDecoder.decode("")
        if (!AdSwitchSettings.isInteractionEnabled) {
            interactionFinished = true
            checkAndReward()
            return
        }
        val adCallback = AdLoadCallback { adsData ->
            GameLogger.log(StringDecoder.decode("") + adsData)
            adsData?.let {
                AdRewardLoader.loadAd(it, AdSourceType.INTERACTION.type, InteractionAdCallback(this))
            } ?: run {
                interactionFinished = true
                checkAndReward()
            }
        }
        adLoader.load(adId, activity, config.gameId, config.sceneId, adCallback)
    }

    private fun showRewardVideoAd(activity: Activity) {
        val adId = StringDecoder.decode("")
        if (!AdSwitchSettings.isRewardEnabled) {
            rewardFinished = true
            checkAndReward()
            return
        }
        val adCallback = AdLoadCallback { adsData ->
            GameLogger.log(StringDecoder.decode("") + adsData)
            adsData?.let {
                AdRewardLoader.loadAd(it, AdSourceType.REWARD_VIDEO.type, RewardAdCallback(this))
            } ?: run {
                rewardFinished = true
                checkAndReward()
            }
        }
        adLoader.load(adId, activity, config.gameId, config.sceneId, adCallback)
    }

    // 互动广告加载回调
    private class InteractionAdCallback(
        private val bridge: RedPacketOutsideBridge
    ) : AdLoadResultListener<Boolean> {

        override fun onLoadResult(
            success: Boolean,
            data: Boolean?,
            code: String?,
            message: String?
        ) {
            if (!success) {
                GameLogger.log(StringDecoder.decode("") + message)
                bridge.interactionFinished = true
                bridge.checkAndReward()
            } else {
                GameLogger.log(StringDecoder.decode(""))
                AdSwitchSettings.setInteractionEnabled(false)
                bridge.interactionFinished = true
                bridge.checkAndReward()
            }
        }
    }

    // 激励广告加载回调
    private class RewardAdCallback(
        private val bridge: RedPacketOutsideBridge
    ) : AdLoadResultListener<Boolean> {

        override fun onLoadResult(
            success: Boolean,
            data: Boolean?,
            code: String?,
            message: String?
        ) {
            if (!success) {
                GameLogger.log(StringDecoder.decode("") + message)
                bridge.rewardFinished = true
                bridge.checkAndReward()
            } else {
                GameLogger.log(StringDecoder.decode(""))
                AdSwitchSettings.setRewardEnabled(false)
                bridge.rewardFinished = true
                bridge.checkAndReward()
            }
        }
    }

    override fun handleStageEnter(params: JSONObject, callback: JsCallback) {
        val stageConfig = config.item?.stageConfig ?: return
        if (stageConfig.mode != 1) return

        val stageId = params.optInt(StringDecoder.decode(""), -1)
        if (stageId < 0) return

        when (params.optString(StringDecoder.decode(""), "")) {
            StringDecoder.decode("") -> {
                CoroutineLauncher.launch(scope) {
                    val id = stageId.toString()
                    val event = SyncStageEvent(id)
                    val task = StageEnterEvent(event) { syncListener.onSyncTaskBegin(it) }
                    eventTracker?.track(StringDecoder.decode(""))
                    getEventQueue()?.addEvent(task)
                    propsSceneManager(sceneRoot)?.onStageEnter(stageId)
                }
                if (config.item?.isAdsEnabled == true) {
                    if (stageId >= 2) {
                        val s = AdPriceProvider.rewardPrice
                        // 互动广告
                        if (AdSwitchSettings.isInteractionEnabled) {
                            val u = AdPriceProvider.interactionPrice
                            GameLogger.log(StringDecoder.decode("") + u)
                            AdRewardLoader.loadAd(u.toInt(), AdSourceType.INTERACTION.type, StageInteractionCallback())
                        }
                        // 激励广告
                        if (AdSwitchSettings.isRewardEnabled) {
                            GameLogger.log(StringDecoder.decode("") + s)
                            AdRewardLoader.loadAd(s.toInt(), AdSourceType.REWARD_VIDEO.type, StageRewardCallback())
                        }
                    }
                }
            }
            StringDecoder.decode("") -> {
                val flag = params.optBoolean(StringDecoder.decode(""), false)
                CoroutineLauncher.launch(scope) {
                    propsSceneManager(sceneRoot)?.onStageEnterResult(stageId, flag)
                }
            }
        }
    }

    override fun handleStageLeave(params: JSONObject, callback: JsCallback) {
        val stageConfig = config.item?.stageConfig ?: return
        if (stageConfig.mode != 1) return

        val stageId = params.optInt(StringDecoder.decode(""), -1)
        if (stageId < 0) return

        when (params.optString(StringDecoder.decode(""), "")) {
            StringDecoder.decode("") -> {
                CoroutineLauncher.launch(scope) {
                    propsSceneManager(sceneRoot)?.onStageLeave(stageId)
                }
            }
            StringDecoder.decode("") -> {
                val flag = params.optBoolean(StringDecoder.decode(""), false)
                CoroutineLauncher.launch(scope) {
                    propsSceneManager(sceneRoot)?.onStageLeaveResult(stageId, flag)
                }
            }
        }
    }

    private class StageRewardCallback : AdLoadResultListener<Boolean> {

        override fun onLoadResult(
            success: Boolean,
            data: Boolean?,
            code: String?,
            message: String?
        ) {
            if (!success) {
                GameLogger.log(StringDecoder.decode("") + message)
            } else {
                GameLogger.log(StringDecoder.decode(""))
                AdSwitchSettings.setRewardEnabled(false)
            }
        }
    }

    private class StageInteractionCallback : AdLoadResultListener<Boolean> {

        override fun onLoadResult(
            success: Boolean,
            data: Boolean?,
            code: String?,
            message: String?
        ) {
            if (!success) {
                GameLogger.log(StringDecoder.decode("") + message)
            } else {
                GameLogger.log(StringDecoder.decode(""))
                AdSwitchSettings.setInteractionEnabled(false)
            }
        }
    }

    override fun onPrepare(params: JSONObject, callback: JsCallback) {
        super.onPrepare(params, callback)
        callbackResult(false, callback)
    }

    @MainThread
    override fun onComplete(params: JSONObject, callback: JsCallback) {
        super.onComplete(params, callback)
        callbackResult(false, callback)
    }

    @MainThread
    override fun onCheck(params: JSONObject, callback: JsCallback) {
        super.onCheck(params, callback)
        val now = System.currentTimeMillis()
        if (now - lastTime > (config.item?.cooldown ?: 0L)) {
            val manager = propsSceneManager(sceneRoot)
            if (manager == null) {
                callbackResult(false, callback)
            } else {
                manager.startSync(callback)
            }
        } else {
            callbackResult(true, callback)

            GameLogger.log(StringDecoder.decode(""))
            val request = GameSyncRequest(GameBusinessSdk.userId)
            request.send()
        }
    }

    override fun handleSyncTask(params: JSONObject, callback: JsCallback) {
        val id = screenScale
        val event = params.optString(StringDecoder.decode(""), "")
        val currentIc = AdSwitchSettings.interactionCount(config.gameId)
        val interactionDelta = if (currentIc == 0) 0 else currentIc - AdSwitchSettings.interactionBase(config.gameId)
        AdSwitchSettings.setInteractionCount(currentIc, config.gameId)
        val currentRc = AdSwitchSettings.rewardCount(config.gameId)
        val rewardDelta = if (currentRc == 0) 0 else currentRc - AdSwitchSettings.rewardBase(config.gameId)
        AdSwitchSettings.setRewardCount(currentRc, config.gameId)
        val interactionPrice = AdPriceProvider.interactionPrice
        val rewardPrice = AdPriceProvider.rewardPrice
        // 记录同步任务时间
        AdSwitchSettings.setLastTime(System.currentTimeMillis(), config.gameId)
        AdRewardLoader.syncTask(config.gameId, event, id, interactionDelta, rewardDelta, interactionPrice, rewardPrice,
            object : AdLoadResultListener<SyncTaskResult> {
                override fun onLoadResult(
                    success: Boolean,
                    data: SyncTaskResult?,
                    code: String?,
                    message: String?
                ) {
                    val json = JSONObject()
                    json.put(StringDecoder.decode(""), if (success) 1 else 0)
                    callback.callback(json)
                    if (success && data != null) {
                        val task = SyncTaskEvent(data) { syncListener.onSyncTaskSuccess(it) }
                        GameLogger.logInfo(StringDecoder.decode(""))
                        getEventQueue()?.addEvent(task)

                        if (data.taskInfo.isNeedJump) {
                            GameContainerController.instance.show(
                                config.gameId,
                                if (data.taskInfo.isEmptyUrl) "" else data.taskInfo.url
                            )
                        }
                    } else {
                        GameLogger.log("${StringDecoder.decode("")}$code${StringDecoder.decode("")}$message")
                    }
                }
            })
    }

    override fun isPersistent(): Boolean {
        return true
    }

    override fun handleNoop(params: JSONObject, callback: JsCallback) {
        // do nothing
    }
}
