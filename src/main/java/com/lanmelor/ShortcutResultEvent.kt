package com.lanmelor

/** 添加桌面快捷方式的结果事件：是否已添加，对应的游戏和来源场景 */
data class ShortcutResultEvent(
    val success: Boolean,
    val gameId: String,
    val gameName: String,
    val scene: String
)
