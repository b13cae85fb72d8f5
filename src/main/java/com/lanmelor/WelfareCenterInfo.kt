package com.lanmelor

import kotlinx.serialization.Serializable

/** 福利中心弹窗信息：RewardApi.fetchWelfareCenterInfo 的返回 */
@Serializable
data class WelfareCenterInfo(
    val imageUrl: String = ""
)
