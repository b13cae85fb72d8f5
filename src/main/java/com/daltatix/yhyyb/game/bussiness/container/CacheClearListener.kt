/*
 * Handles the answer to a confirm dialog for one game. Confirming clears that game's CacheStore
 * cache and passes a GameDeletedEvent for it to h26.f().q. Cancelling restarts the game load
 * through the proxy with the same config and item.
 */
package com.daltatix.yhyyb.game.bussiness.container

import com.daltatix.yhyyb.game.bussiness.api.GameBusinessSdk
import com.yao.guang.adsource.mediatomsource.CacheStore
import com.yao.guang.adsource.mediatomsource.ConfirmDialogListener
import com.yao.guang.adsource.mediatomsource.GameConfig
import com.yao.guang.adsource.mediatomsource.GameDeletedEvent
import com.yao.guang.adsource.mediatomsource.StringDecoder
import com.yao.guang.adsource.mediatomsource.h26

/**
 * 缓存清除确认回调：确认后直接清除当前游戏缓存并广播；取消则重新加载游戏。
 */
internal class CacheClearListener(
    private val config: GameConfig,
    private val proxy: GameContainerBridgeInterfaceProxy,
    private val item: GameConfig.GameConfigItem
) : ConfirmDialogListener {

    override fun onConfirm() {
        CacheStore.getCache(
            GameBusinessSdk.app, config.id,
            StringDecoder.decode("")
        ).clear()
        h26.f().q(GameDeletedEvent(config.id, config.name))
    }

    override fun onCancel() {
        // The listener is detached from the registry before the reload starts.
        ConfirmDialogListener.Registry.detach(this)
        proxy.beginGameLoad(config, item)
    }

    override fun onDismiss() {
    }
}
