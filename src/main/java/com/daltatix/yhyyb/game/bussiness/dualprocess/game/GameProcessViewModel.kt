package com.daltatix.yhyyb.game.bussiness.dualprocess.game

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * 游戏进程 Activity 收到的指令，交给其中的游戏页面（GameProcessFragment 收集）：
 * 绑定主进程容器、加载地址、生命周期变化、返回键。
 */
class GameProcessViewModel : ViewModel() {

    private val registerFlow = MutableSharedFlow<String>(replay = 1, extraBufferCapacity = 1)
    private val loadUrlFlow = MutableSharedFlow<String>(replay = 1, extraBufferCapacity = 1)
    private val lifecycleFlow = MutableSharedFlow<String>(extraBufferCapacity = 8)
    private val gameLifecycleFlow = MutableSharedFlow<Boolean>(extraBufferCapacity = 8)

    /** 绑定主进程中标识为 [gameBusinessTag] 的游戏容器 */
    fun gameBusinessRegister(gameBusinessTag: String) {
        registerFlow.tryEmit(gameBusinessTag)
    }

    /** 换游戏时清掉上一次的绑定，新页面不再收到它 */
    fun resetGameBusinessRegisterFlow() {
        registerFlow.resetReplayCache()
    }

    fun getGameBusinessRegisterFlow(): SharedFlow<String>? = registerFlow

    fun loadUrl(url: String) {
        loadUrlFlow.tryEmit(url)
    }

    fun getLoadUrlFlow(): SharedFlow<String> = loadUrlFlow

    fun notifyLifecycle(lifecycleState: String) {
        lifecycleFlow.tryEmit(lifecycleState)
    }

    fun getNotifyLifecycleFlow(): SharedFlow<String> = lifecycleFlow

    fun notifyGameLifecycle(onBackPressed: Boolean) {
        gameLifecycleFlow.tryEmit(onBackPressed)
    }

    fun getNotifyGameLifecycleFlow(): SharedFlow<Boolean> = gameLifecycleFlow

    companion object {
        fun get(activity: FragmentActivity): GameProcessViewModel =
            ViewModelProvider(activity).get(GameProcessViewModel::class.java)
    }
}
