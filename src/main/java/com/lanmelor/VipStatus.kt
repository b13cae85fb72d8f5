package com.lanmelor

/**
 * VIP状态数据类
 */
data class VipStatus(
    var vip: Boolean = false,
    var leftTime: Long = 0,
    var remainFreeAdTime: Long = 0,
    var vipType: Int = 0
)
