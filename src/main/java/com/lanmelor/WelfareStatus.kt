/*
 * Serializable welfare status; its show and status flags count as true only when exactly 1.
 */
package com.lanmelor

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding tolerates missing fields.
 */
@Serializable
data class WelfareStatus(
    val show: Int = 0,
    val msg: String = "",
    val status: Int = 0,
    val welfareRemainTime: Long = 0
) {
    // 判断是否状态正常
    fun isStatusOk(): Boolean = status == 1

    // 判断是否需要展示
    fun isShow(): Boolean = show == 1
}
