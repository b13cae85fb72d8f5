package com.daltatix.yhyyb.bean

import androidx.annotation.Keep

/**
 * 游戏分类tab
 */
@Keep
data class GameV2CategoryBean(val name: String = "", val type: Int = 0, val imgUrl: String = "")
