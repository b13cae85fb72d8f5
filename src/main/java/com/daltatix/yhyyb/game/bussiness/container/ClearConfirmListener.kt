/*
 * Handles the answer to a clear-cache confirm dialog for one game. Confirming shows a loading
 * overlay, requests a reward ad for the game id and sends a stats report. A successful ad result
 * clears the game's cache, passes a GameDeletedEvent to h26.f().q, shows a toast and tracks the
 * success. A failed result shows a toast and tracks the failure details. Cancelling skips the ad
 * and restarts the game load through the proxy. The shared handled flag lets only the first of the
 * ad result and the cancel take effect.
 */
package com.daltatix.yhyyb.game.bussiness.container

import com.blankj.utilcode.util.ToastUtils
import com.daltatix.yhyyb.game.bussiness.api.GameBusinessSdk
import com.yao.guang.adsource.mediatomsource.AdRewardLoader
import com.yao.guang.adsource.mediatomsource.ArgUtils
import com.yao.guang.adsource.mediatomsource.CacheStore
import com.yao.guang.adsource.mediatomsource.ConfirmDialogListener
import com.yao.guang.adsource.mediatomsource.GameConfig
import com.yao.guang.adsource.mediatomsource.GameDeletedEvent
import com.yao.guang.adsource.mediatomsource.GameEventTracker
import com.yao.guang.adsource.mediatomsource.LoadingOverlay
import com.yao.guang.adsource.mediatomsource.StatsReporter
import com.yao.guang.adsource.mediatomsource.StringDecoder
import com.yao.guang.adsource.mediatomsource.h26
import org.json.JSONObject

/**
 * 清除游戏缓存的确认回调：确认后加载广告，广告成功后清除缓存；取消则重新加载游戏。
 */
internal class ClearConfirmListener(
    private val tracker: GameEventTracker?,
    private val config: GameConfig,
    private val proxy: GameContainerBridgeInterfaceProxy,
    private val item: GameConfig.GameConfigItem
) : ConfirmDialogListener {

    /** 保证广告回调与取消只处理一次 */
    private var handled = false

    override fun onConfirm() {
        tracker?.track(StringDecoder.decode(""))
        LoadingOverlay.show()
        val ids = ArgUtils.singletonList(config.id)
        AdRewardLoader.load(ids, true, object : AdRewardLoader.AdLoadResultListener<Boolean> {
            override fun onResult(aSuccess: Boolean, aResult: Boolean, bSuccess: String?, bErrorCode: String?) {
                // A repeated ad callback, or one that arrives after cancel has run, is ignored and
                // leaves the loading overlay untouched.
                if (handled) return
                handled = true
                // 广告回调后隐藏 Loading
                LoadingOverlay.hide()
                if (aSuccess) {
                    CacheStore.getCache(GameBusinessSdk.app, config.id, StringDecoder.decode("")).clear()
                    h26.f().q(GameDeletedEvent(config.id, config.name))
                    ToastUtils.showShort(StringDecoder.decode(""))
                    tracker?.track(StringDecoder.decode(""))
                } else {
                    ToastUtils.showShort(StringDecoder.decode(""))
                    // The tracked text ends with bSuccess and bErrorCode joined by a space, and
                    // Kotlin string concatenation writes a null value as "null".
                    tracker?.track(StringDecoder.decode("") + bSuccess + " " + bErrorCode)
                }
            }
        })
        // The stats report is built right after the load call, so it is sent without waiting for
        // the ad result.
        val params = JSONObject()
        params.put(StringDecoder.decode(""), StringDecoder.decode(""))
        params.put(StringDecoder.decode(""), config.id)
        params.put(StringDecoder.decode(""), config.name)
        StatsReporter.report(StringDecoder.decode(""), params)
    }

    override fun onCancel() {
        // 放弃清除，直接重新加载游戏，不经过广告
        ConfirmDialogListener.Registry.detach(this)
        // Detaching comes before the guard, so the listener leaves the registry even when an ad
        // result was already handled.
        if (handled) return
        handled = true
        tracker?.track(StringDecoder.decode(""))
        proxy.beginGameLoad(config, item)
    }

    override fun onDismiss() {
    }
}
