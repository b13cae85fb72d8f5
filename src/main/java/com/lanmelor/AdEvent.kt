package com.lanmelor

/** 一次广告展示的记录，即 [AdInfo]（由 AdInfo.fromAdData 生成） */
typealias AdEvent = AdInfo
