package com.daltatix.yhyyb.game.bussiness.dualprocess.game

import com.lanmelor.EventTracker
import com.lanmelor.ObfuscatedStrings
import kotlinx.coroutines.flow.FlowCollector

/** 把游戏页面的 JS 桥绑定到主进程中对应的游戏容器 */
internal class RegisterCollector(private val fragment: GameProcessFragment) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        fragment.bridgeInterfaceImp.bindGame(value)
    }
}

/** 让游戏页面加载地址 */
internal class LoadUrlCollector(private val fragment: GameProcessFragment) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        fragment.loadUrl(value)
    }
}

/** 记录主进程容器的生命周期变化 */
internal class LifecycleCollector : FlowCollector<String> {
    override suspend fun emit(value: String) {
        EventTracker.log(ObfuscatedStrings.decode("") + value)
    }
}

/** 主进程容器按下返回键时交给游戏页面处理 */
internal class GameLifecycleCollector(private val fragment: GameProcessFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            fragment.handleBackPressed()
        }
    }
}
