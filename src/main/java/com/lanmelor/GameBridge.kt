package com.lanmelor

/** 游戏容器作用域里的会话控制器，即 [RedPacketTipsController]（见 GameBridgeRegistry） */
typealias GameBridge = RedPacketTipsController
