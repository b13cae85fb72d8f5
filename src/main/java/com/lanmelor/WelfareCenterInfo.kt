package com.lanmelor

import kotlinx.serialization.Serializable

/** 福利中心弹窗：弹窗的图片 */
@Serializable
data class WelfareCenterInfo(
    val imageUrl: String = ""
)
