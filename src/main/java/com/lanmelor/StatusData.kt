package com.lanmelor

import kotlinx.serialization.Serializable

/**
 * 状态返回值
 */
@Serializable
data class StatusData(val status: Int = -1)
