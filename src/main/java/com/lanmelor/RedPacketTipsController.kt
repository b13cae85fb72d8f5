/*
 * Holds the current GameInfo session and a pending list of red-packet reward tips, and shows the
 * tips once when an AppFrontEvent arrives. setSession subscribes this object to the default
 * EventBus and release unsubscribes it, so tips can only appear between those two calls.
 */
package com.lanmelor

import com.daltatix.yhyyb.game.bussiness.container.enhanced.redpacket.GameEnhancedRedPacketRewardTips
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 红包奖励提示控制器
 *
 * 管理 [GameInfo] 会话与红包奖励提示的延迟展示
 */
class RedPacketTipsController {

    /** 当前会话 */
    private var session: GameInfo? = null

    /** 延迟展示的红包奖励提示列表，应用回到前台后展示 */
    private var rewardTips: List<GameEnhancedRedPacketRewardTips.RewardItem>? = null

    fun setRewardTips(items: List<GameEnhancedRedPacketRewardTips.RewardItem>) {
        // Replaces any pending list, so only the latest list set before the next foreground event
        // is shown.
        this.rewardTips = items
    }

    /** 清理会话引用并撤销事件订阅 */
    fun release() {
        session = null
        EventBus.getDefault().unregister(this)
    }

    // Session 管理

    fun getSession(): GameInfo? = session

    /** 记录会话事件到日志 */
    fun logSessionEvent(name: String) {
        GameLogger.reportEventWithLabel(
            name,
            session?.key ?: "",
            session?.value ?: "",
        )
    }

    /** 保存会话并注册事件订阅以监听 AppFrontEvent */
    fun setSession(info: GameInfo) {
        session = info
        // The guard stops repeated setSession calls from registering twice, which EventBus
        // rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /** 应用回到前台时展示延迟的奖励提示 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAppFrontEvent(event: AppFrontEvent) {
        val tips = rewardTips ?: return
        GameEnhancedRedPacketRewardTips.showWithCache(tips)
        // Cleared after showing, so a later foreground event does not show the same tips again.
        rewardTips = null
    }

}
