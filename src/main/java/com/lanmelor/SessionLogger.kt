package com.lanmelor

/** 游戏会话日志：会话作用域里的 RedPacketTipsController 负责记录 */
typealias SessionLogger = RedPacketTipsController
