package com.lanmelor

/** 侧边栏里的一张道具卡，即 [CacheEntry] */
typealias GamePropsPo = CacheEntry
