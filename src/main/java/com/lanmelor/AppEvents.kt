/*
 * Event types for app foreground and background, game timer, game scene, server config and
 * membership changes. AppForegroundEvent is an alias of AppFrontEvent, not a separate class.
 */
package com.lanmelor

/** 应用切到后台 */
class AppBackgroundEvent

/** 应用回到前台 */
class AppFrontEvent

typealias AppForegroundEvent = AppFrontEvent

/** 游戏计时开始(true)/暂停(false) */
data class TimerStateEvent(val isRunning: Boolean)

/** 游戏场景进入后台(true)/回到前台(false) */
data class SceneStateEvent(val isInactive: Boolean)

/** 服务端配置已更新 */
class ConfigUpdatedEvent

/** 会员状态变化 */
class VipChangedEvent
