package com.lanmelor

import com.yao.guang.adsource.mediatomsource.SyncStageEvent

/** 游戏同步任务开始时带来的信息 */
typealias TaskInfo = SyncStageEvent
