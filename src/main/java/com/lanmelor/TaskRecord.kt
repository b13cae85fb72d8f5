package com.lanmelor

/** 容器中运行的游戏任务，即 [GameInfo]（由 GameInfo.FACTORY.create 生成） */
typealias TaskRecord = GameInfo
