/*
 * Wraps one interaction-ad display as a queue Task. execute stamps the start time and hands the
 * activity and position to onExecute. The callback from onExecute clears the stamp and then
 * signals the queue. All such ads are one kind but never replace each other, and isTimedOut
 * reports ads that have been running for 10 seconds or more.
 */
package com.daltatix.yhyyb.game.bussiness.container.event

import android.app.Activity
import com.lanmelor.GameLogger
import com.lanmelor.ObfuscatedStrings
import com.lanmelor.Task
import kotlin.math.abs

/**
 * 游戏互动广告事件
 *
 * 封装游戏互动广告显示逻辑的事件类
 *
 * @param context Activity实例
 * @param position 广告位置标识
 * @param onExecute 执行回调函数
 */
class ShowInteractionAdEvent(
    private val context: Activity,
    private val position: String,
    private val onExecute: (Activity, String, () -> Unit) -> Unit
) : Task() {

    // 开始执行的时间，0 表示未在执行
    private var lastExecuteTime: Long = 0L

    override fun isSameKind(other: Task): Boolean {
        return other is ShowInteractionAdEvent
    }

    override fun shouldReplaceSameType(): Boolean = false

    override val description: String
        get() = ObfuscatedStrings.decode("")

    override fun execute(onComplete: () -> Unit) {
        GameLogger.info(ObfuscatedStrings.decode(""))
        lastExecuteTime = System.currentTimeMillis()
        onExecute(context, position) {
            // Cleared before onComplete, so a finished ad is never reported as timed out.
            lastExecuteTime = 0L
            onComplete()
        }
    }

    /**
     * 检查是否超时（ 10秒）
     * @return true 表示超时需要移除，false 表示未超时
     */
    fun isTimedOut(): Boolean {
        // Example: started at 1000, now 11000 → difference 10000, timed out. A zero stamp means
        // the ad is not running, so the result is false.
        return lastExecuteTime > 0L && abs(System.currentTimeMillis() - lastExecuteTime) >= 10000L
    }
}
