package com.daltatix.yhyyb.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * 游戏分类tab
 */
@Keep
data class GameV2CategoryBean(val name: String = "", val type: Int = 0, val imgUrl: String = "") : Serializable
