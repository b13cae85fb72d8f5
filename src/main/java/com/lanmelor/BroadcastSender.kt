package com.lanmelor

import android.content.Intent
import android.net.Uri
import android.view.MotionEvent
import androidx.lifecycle.Lifecycle

/**
 * 主进程与游戏进程之间的广播。
 * 广播按目标页面的标识（页面 toString）作为 category 和目标 extra 发送，接收方只处理发给自己的事件。
 * 动作、extra 名和事件名与接收方（GameProcessActivity / GameBusinessActivity）使用同一组隐藏字符串。
 */
object BroadcastSender {

    private val ACTION = ObfuscatedStrings.decode("")
    private val SCHEME = ObfuscatedStrings.decode("")
    private val KEY_TARGET = ObfuscatedStrings.decode("")
    private val KEY_EVENT = ObfuscatedStrings.decode("")

    private val EVENT_FINISH = ObfuscatedStrings.decode("")
    private val EVENT_TOUCH = ObfuscatedStrings.decode("")
    private val EVENT_GAME_LIFECYCLE = ObfuscatedStrings.decode("")
    private val EVENT_LIFECYCLE = ObfuscatedStrings.decode("")
    private val EVENT_LOAD_URL = ObfuscatedStrings.decode("")
    private val EVENT_SWITCH_GAME = ObfuscatedStrings.decode("")
    private val EVENT_BIND = ObfuscatedStrings.decode("")
    private val EVENT_CRASH = ObfuscatedStrings.decode("")
    private val EVENT_START_GAME = ObfuscatedStrings.decode("")

    private val KEY_MOTION_EVENT = ObfuscatedStrings.decode("")
    private val KEY_BACK_PRESSED = ObfuscatedStrings.decode("")
    private val KEY_LIFECYCLE = ObfuscatedStrings.decode("")
    private val KEY_URL = ObfuscatedStrings.decode("")
    private val KEY_GAME_APP_ID = ObfuscatedStrings.decode("")
    private val KEY_GAME_NAME = ObfuscatedStrings.decode("")
    private val KEY_BUSINESS_TAG = ObfuscatedStrings.decode("")
    private val KEY_GAME_TYPE = ObfuscatedStrings.decode("")

    /**
     * fill runs after the common extras, so a payload key equal to a common key would overwrite
     * it.
     */
    private fun send(target: String, event: String, fill: Intent.() -> Unit = {}) {
        val context = AppContext.getContext()
        // With both a data URI and a category set, a receiver's filter must list that scheme and
        // that category to match.
        val intent = Intent(ACTION)
            .setData(Uri.parse("$SCHEME://${context.packageName}"))
            .setPackage(context.packageName)
            .addCategory(target)
            .putExtra(KEY_TARGET, target)
            .putExtra(KEY_EVENT, event)
        intent.fill()
        // sendBroadcast returns at once and delivery is asynchronous; setPackage keeps it within
        // this app's receivers, in any of its processes.
        context.sendBroadcast(intent)
    }

    /** 让游戏页面关闭 */
    @JvmStatic
    fun sendSignal(target: String) = send(target, EVENT_FINISH)

    /** 把触摸事件转给游戏页面 */
    @JvmStatic
    fun sendTouch(event: MotionEvent, target: String) =
        send(target, EVENT_TOUCH) { putExtra(KEY_MOTION_EVENT, MotionEvent.obtain(event)) }

    /**
     * The enum is sent by name, for example "ON_RESUME".
     */
    @JvmStatic
    fun sendLifecycle(event: Lifecycle.Event, target: String) =
        send(target, EVENT_LIFECYCLE) { putExtra(KEY_LIFECYCLE, event.name) }

    /** 告诉游戏页面它所属的业务页面 */
    @JvmStatic
    fun sendMessage(businessTag: String, target: String) =
        send(target, EVENT_BIND) { putExtra(KEY_BUSINESS_TAG, businessTag) }

    /**
     * The app id and the name travel as two extras of one switch-game event.
     */
    @JvmStatic
    fun sendTriple(gameAppId: String, gameName: String, target: String) =
        send(target, EVENT_SWITCH_GAME) {
            putExtra(KEY_GAME_APP_ID, gameAppId)
            putExtra(KEY_GAME_NAME, gameName)
        }

    /** 游戏容器的返回/生命周期状态 */
    @JvmStatic
    fun sendData(flag: Flag2, target: String) =
        send(target, EVENT_GAME_LIFECYCLE) { putExtra(KEY_BACK_PRESSED, flag.flag) }

    /**
     * The url is passed as a plain string extra.
     */
    @JvmStatic
    fun sendPair(url: String, target: String) =
        send(target, EVENT_LOAD_URL) { putExtra(KEY_URL, url) }

    /** 通知业务页面可以拉起该类型的游戏 */
    @JvmStatic
    fun sendEventWithValue(parentActivityIdentifier: String, gameType: String) =
        send(parentActivityIdentifier, EVENT_START_GAME) { putExtra(KEY_GAME_TYPE, gameType) }

    /** 调试：让游戏进程崩溃 */
    @JvmStatic
    fun sendFlag(target: String) = send(target, EVENT_CRASH)
}
