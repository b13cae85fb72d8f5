package com.lanmelor

/**
 * 光标展示与一档提现次数配置。
 *
 * @param showCursor 是否展示光标
 * @param gearOneWithdrawCount 一档提现次数
 */
data class CursorWithdrawConfig(
    val showCursor: Boolean = false,
    val gearOneWithdrawCount: Int = 0,
)
