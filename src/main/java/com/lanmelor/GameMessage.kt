package com.lanmelor

/**
 * 游戏消息
 */
data class GameMessage(
    val cashAmount: Double = 0.0,
    val redBagAmount: Int = 0
)
