/*
 * Base for game containers keyed by gameContainerTag: subclasses must attach the game view,
 * release the container and handle game start. The other lifecycle, game, ad, task and
 * reward-message callbacks do nothing unless overridden. The event queue and bridge are looked up
 * by tag on every property read, so neither is cached and either may be null.
 */
package com.lanmelor

import android.content.Context
import android.view.ViewGroup
import com.daltatix.yhyyb.game.bussiness.container.event.GameEventQueue
import com.daltatix.yhyyb.game.bussiness.container.event.getGameEventQueue
import com.yao.guang.adsource.mediatomsource.VideoRewardEvent as RedBagReward

abstract class BaseGameContainer(
    val context: Context,
    val gameContainerTag: String,
) {
    /**
     * Attaches the game view to [parent].
     * */
    abstract fun attach(parent: ViewGroup, gameInfo: TaskRecord)

    /**
     * Releases the container.
     * */
    abstract fun dispose2()

    /**
     * Defaults to true, so events are handled unless a subclass returns false.
     */
    open fun shouldHandleEvents(): Boolean = true

    val gameEventQueue: GameEventQueue?
        get() = getGameEventQueue(gameContainerTag)

    val gameBridge: RedPacketTipsController?
        get() = ServiceLocator.resolve(gameContainerTag)

    open fun onShow() {
    }

    open fun onVisibilityChanged(visible: Boolean) {
    }

    abstract fun onGameStart(gameInfo: TaskRecord)

    open fun onGameReady(gameInfo: TaskRecord?) {
    }

    open fun onGameClose() {
    }

    open fun onGameEvent(gameInfo: TaskRecord, gameEvent: TaskInfo) {
    }

    open fun onGameEnd(gameInfo: TaskRecord, gameEnd: TaskInfo) {
    }

    open fun onAdEvent(gameInfo: TaskRecord, gameAdEvent: TaskValue) {
    }

    open fun onTaskEvent(gameInfo: TaskRecord, gameTaskEvent: AdConfig) {
    }

    /**
     * RedBagReward is an import alias for VideoRewardEvent.
     */
    open fun onMessage(rewardEvent: RedBagReward) {
    }
}
