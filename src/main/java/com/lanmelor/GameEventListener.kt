/*
 * A listener with no-op defaults. The default onCoreInit forwards to onX5InitFinished with the
 * first argument always true and drops isImmediate, so only isSuccess carries the outcome.
 */
package com.lanmelor

/**
 * 小游戏SDK的状态监听（X5 内核初始化、声音与振动开关），按需覆盖。
 */
interface GameEventListener {

    /** X5 内核初始化结束；默认交给 [onX5InitFinished] */
    fun onCoreInit(isSuccess: Boolean, isImmediate: Boolean) {
        onX5InitFinished(true, isSuccess)
    }

    fun onX5InitFinished(isX5CoreInitFinished: Boolean, isSuccess: Boolean) {}

    fun onOptionsChanged(isMute: Boolean, isVibrate: Boolean) {}
}
