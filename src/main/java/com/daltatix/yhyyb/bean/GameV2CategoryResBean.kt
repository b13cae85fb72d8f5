package com.daltatix.yhyyb.bean

import androidx.annotation.Keep

/**
 * 游戏分tab列表
 */
@Keep
data class GameV2CategoryResBean(val tabList: List<GameV2CategoryBean> = emptyList())
