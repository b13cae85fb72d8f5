/*
 * Bridges an outside game's JavaScript calls to native ad loading, stage tracking and task
 * syncing. On start, when the session settings are not enabled, it loads a reward-video ad and an
 * interaction ad on the top activity. Once both flows have set their finished flags, it tells
 * GameBusinessSdk that the ad closed. Stage enter and leave messages pass only with settings mode
 * 1 and a non-negative stage id, and then go to the props scene manager in coroutines on the
 * bridge scope. Task sync submits ad count deltas and prices, records the sync time, and queues
 * the returned config for the listener.
 */
package com.daltatix.yhyyb.game.bussiness.container.bridge

import android.app.Activity
import androidx.annotation.MainThread
import com.blankj.utilcode.util.ActivityUtils
import com.daltatix.yhyyb.game.bussiness.api.GameBusinessSdk
import com.daltatix.yhyyb.game.bussiness.container.props.getPropsSceneManager
import com.yao.guang.adcore.global.AdSourceType
import com.yao.guang.adsource.mediatomsource.AdPriceProvider
import com.yao.guang.adsource.mediatomsource.AdRewardLoader
import com.yao.guang.adsource.mediatomsource.AdRewardLoader.AdLoadResultListener
import com.yao.guang.adsource.mediatomsource.AdSwitchSettings
import com.yao.guang.adsource.mediatomsource.CoroutineLauncher
import com.yao.guang.adsource.mediatomsource.GameLogger
import com.yao.guang.adsource.mediatomsource.GameSyncRequest
import com.yao.guang.adsource.mediatomsource.StringDecoder
import com.yao.guang.adsource.mediatomsource.SyncStageEvent
import com.lanmelor.AdCallback
import com.lanmelor.AdConfig
import com.lanmelor.CallbackAction
import com.lanmelor.GameApi
import com.lanmelor.GameInfo
import com.lanmelor.JsCallback
import com.lanmelor.StateAction
import org.json.JSONObject

/**
 * 外部游戏桥接器。提供关卡阶段通信、任务同步及广告能力。
 */
class RedPacketOutsideBridge(
    gameInfo: GameInfo,
    scene: String,
    callback: OutsideGameBridge.GameBridgeListener
) : OutsideGameBridge(gameInfo, scene, callback) {

    // 激励广告流程是否结束
    private var rewardFinished = false

    // 互动广告流程是否结束
    private var interactionFinished = false

    // 两类广告流程都结束后通知业务层
    private fun checkAndReward() {
        // Both flags must be true. Each ad flow sets its own flag on every exit path (switch off,
        // no ad data, load failure or load success), so the notification comes only from the call
        // that completes the second flow.
        if (rewardFinished && interactionFinished) {
            GameBusinessSdk.notifyAdClosed()
        }
    }

    override fun onStart() {
        super.onStart()
        // The `!= true` test treats a null config or null settings the same as disabled, so ads
        // run in those cases too.
        if (session.config?.settings?.enabled != true) {
            showAdsOnTopActivity()
        }
    }

    private fun showAdsOnTopActivity() {
        val activity = ActivityUtils.getTopActivity()
        // Without a top activity neither ad can be shown, so both flags are set at once and the
        // close notification goes out immediately.
        if (activity == null) {
            rewardFinished = true
            interactionFinished = true
            checkAndReward()
            return
        }
        // Both loads start back to back and their results may arrive in either order, which is why
        // completion is tracked with two separate flags.
        showRewardVideoAd(activity)
        showInteractionAd(activity)
    }

    private fun showInteractionAd(activity: Activity) {
        val adId = StringDecoder.decode("")
        // A disabled switch counts as a finished flow, so the other ad alone decides when the
        // close notification fires.
        if (!AdSwitchSettings.isInteractionEnabled) {
            interactionFinished = true
            checkAndReward()
            return
        }
        // Non-null ad data from adLoader is handed to AdRewardLoader as an interaction-type load;
        // null data ends the interaction flow immediately.
        val adCallback = AdCallback { adsData ->
            GameLogger.log(StringDecoder.decode("") + adsData)
            adsData?.let {
                AdRewardLoader.loadAd(it, AdSourceType.INTERACTION.type, InteractionAdCallback(this))
            } ?: run {
                interactionFinished = true
                checkAndReward()
            }
        }
        // The decoded ad id, the activity, session.key and session.value are passed through to
        // adLoader.
        adLoader.loadAd(adId, activity, session.key, session.value, adCallback)
    }

    /**
     * Mirrors showInteractionAd for the reward-video type, using the reward switch and the
     * rewardFinished flag.
     */
    private fun showRewardVideoAd(activity: Activity) {
        val adId = StringDecoder.decode("")
        if (!AdSwitchSettings.isRewardEnabled) {
            rewardFinished = true
            checkAndReward()
            return
        }
        val adCallback = AdCallback { adsData ->
            GameLogger.log(StringDecoder.decode("") + adsData)
            adsData?.let {
                AdRewardLoader.loadAd(it, AdSourceType.REWARD_VIDEO.type, RewardAdCallback(this))
            } ?: run {
                rewardFinished = true
                checkAndReward()
            }
        }
        adLoader.loadAd(adId, activity, session.key, session.value, adCallback)
    }

    // 互动广告加载回调
    private class InteractionAdCallback(
        private val bridge: RedPacketOutsideBridge
    ) : AdLoadResultListener<Boolean> {

        /**
         * On success the interaction switch is turned off, so later stage-enter loads skip this ad
         * type. Both branches end the interaction flow.
         */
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

        /**
         * On success the reward switch is turned off, so later stage-enter loads skip reward ads.
         * Both branches end the reward flow.
         */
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

    override fun syncStageEnter(params: JSONObject, callback: JsCallback) {
        // A missing settings object or any mode other than 1 drops the message without ever
        // calling the JS callback.
        val stageConfig = session.config?.settings ?: return
        if (stageConfig.mode != 1) return

        // The stage id defaults to -1 when absent, so a missing id is rejected by the next check.
        val stageId = params.optInt(StringDecoder.decode(""), -1)
        if (stageId < 0) return

        // The action string selects the branch; an absent value yields an empty string, and
        // unmatched values do nothing.
        when (params.optString(StringDecoder.decode(""), "")) {
            StringDecoder.decode("") -> {
                // Inside a coroutine on the bridge scope, the stage event is queued for
                // listener.onSyncTaskBegin and the props manager advances its round.
                CoroutineLauncher.launch(scope) {
                    val id = stageId.toString()
                    val event = SyncStageEvent(id)
                    val task = StateAction(event) { listener.onSyncTaskBegin(it) }
                    logger?.logSessionEvent(StringDecoder.decode(""))
                    getEventQueue()?.addEvent(task)
                    getPropsSceneManager(scene)?.onRoundAdvance(stageId)
                }
                // Stage ads load only when settings are enabled and the stage id is at least 2.
                // For example, stage 1 loads nothing, while stage 2 loads every ad type whose
                // switch is still on.
                if (session.config?.settings?.enabled == true) {
                    if (stageId >= 2) {
                        val s = AdPriceProvider.rewardPrice
                        // 互动广告
                        if (AdSwitchSettings.isInteractionEnabled) {
                            val u = AdPriceProvider.interactionPrice
                            GameLogger.log(StringDecoder.decode("") + u)
                            // The price is converted with toInt and passed as the first argument
                            // of AdRewardLoader.loadAd, where the startup flow passes ad data
                            // instead.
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
                // The flag defaults to false when absent and is forwarded with the stage id to
                // onSceneResult.
                val flag = params.optBoolean(StringDecoder.decode(""), false)
                CoroutineLauncher.launch(scope) {
                    getPropsSceneManager(scene)?.onSceneResult(stageId, flag)
                }
            }
        }
    }

    /**
     * Uses the same mode and stage id gates as syncStageEnter; both branches only forward to the
     * props scene manager.
     */
    override fun syncStageLeave(params: JSONObject, callback: JsCallback) {
        val stageConfig = session.config?.settings ?: return
        if (stageConfig.mode != 1) return

        val stageId = params.optInt(StringDecoder.decode(""), -1)
        if (stageId < 0) return

        when (params.optString(StringDecoder.decode(""), "")) {
            StringDecoder.decode("") -> {
                CoroutineLauncher.launch(scope) {
                    getPropsSceneManager(scene)?.onSceneEnd(stageId)
                }
            }
            StringDecoder.decode("") -> {
                val flag = params.optBoolean(StringDecoder.decode(""), false)
                CoroutineLauncher.launch(scope) {
                    getPropsSceneManager(scene)?.onSceneFinished(stageId, flag)
                }
            }
        }
    }

    /**
     * Stage-time reward loads only log. Success turns the reward switch off so later stages skip
     * reward loads, and no finished flag or close notification is involved.
     */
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

    /**
     * Stage-time interaction loads only log. Success turns the interaction switch off so later
     * stages skip it.
     */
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

    /**
     * Banner requests always answer false after the base class handling.
     */
    override fun onCanFreeBannerAd(params: JSONObject, callback: JsCallback) {
        super.onCanFreeBannerAd(params, callback)
        callbackWithStatus(false, callback)
    }

    @MainThread
    override fun onCanFreeInsertAd(params: JSONObject, callback: JsCallback) {
        super.onCanFreeInsertAd(params, callback)
        // Insert requests always answer false after the base class handling.
        callbackWithStatus(false, callback)
    }

    @MainThread
    override fun onCanFreeVideoAd(params: JSONObject, callback: JsCallback) {
        super.onCanFreeVideoAd(params, callback)
        val now = System.currentTimeMillis()
        // Compares the time since the last recorded sync for this session key with timeoutMillis,
        // which defaults to 0 without settings. For example, a last sync 10,000 ms ago with
        // timeoutMillis 5,000 goes to the scene manager, while one 3,000 ms ago answers true.
        if (now - AdSwitchSettings.lastTime(session.key) > (session.config?.settings?.timeoutMillis ?: 0L)) {
            val manager = getPropsSceneManager(scene)
            if (manager == null) {
                // Without a props scene manager the request answers false.
                callbackWithStatus(false, callback)
            } else {
                manager.requestScene(callback)
            }
        } else {
            callbackWithStatus(true, callback)

            GameLogger.log(StringDecoder.decode(""))
            // The sync request uses the ad handler's userId, or an empty string when no handler
            // exists.
            val request = GameSyncRequest(GameBusinessSdk.getAdHandler()?.userId ?: "")
            request.send()
        }
    }

    override fun syncTask(params: JSONObject, callback: JsCallback) {
        // The accumulated time is submitted as the record's id argument.
        val id = getAccumulatedTime()
        val event = params.optString(StringDecoder.decode(""), "")
        // takeAdCountDeltas yields the interaction delta first, then the reward delta.
        val (interactionDelta, rewardDelta) = takeAdCountDeltas()
        val interactionPrice = AdPriceProvider.interactionPrice
        val rewardPrice = AdPriceProvider.rewardPrice
        // 记录同步任务时间
        AdSwitchSettings.setLastTime(System.currentTimeMillis(), session.key)
        GameApi.submitAdRecordWithLocation(session.key, event, id, interactionDelta, rewardDelta, interactionPrice, rewardPrice,
            object : GameApi.ResultCallback<AdConfig> {
                override fun onResult(
                    success: Boolean,
                    data: AdConfig?,
                    code: String?,
                    message: String?
                ) {
                    val json = JSONObject()
                    // The JS callback gets 1 or 0 before any queuing, and it gets 1 even when
                    // success arrives with null data.
                    json.put(StringDecoder.decode(""), if (success) 1 else 0)
                    callback.callback(json)
                    // Only a success with a non-null AdConfig is queued for
                    // listener.onSyncTaskSuccess; anything else logs the code and message.
                    if (success && data != null) {
                        val task = CallbackAction(data) { listener.onSyncTaskSuccess(it) }
                        GameLogger.logInfo(StringDecoder.decode(""))
                        getEventQueue()?.addEvent(task)
                    } else {
                        GameLogger.log("${StringDecoder.decode("")}$code${StringDecoder.decode("")}$message")
                    }
                }
            })
    }

    /**
     * Unconditionally reports that free ads may be shown.
     */
    override fun canShowFreeAd(): Boolean {
        return true
    }

    /**
     * Ignores the params and never invokes the callback.
     */
    override fun requestLocation(params: JSONObject, callback: JsCallback) {
        // do nothing
    }
}
