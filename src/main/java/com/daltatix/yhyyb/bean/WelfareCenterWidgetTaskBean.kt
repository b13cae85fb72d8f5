/*
 * One task shown in the widget; every field has a default, so an instance can be built with no
 * arguments.
 */
package com.daltatix.yhyyb.bean

import androidx.annotation.Keep

@Keep
data class WelfareCenterWidgetTaskBean(
    val expireTime: Long = 0,//过期时间
    val nextReceiveTime: String = "",//下次领取时间
    val rewardQuota: Int = 0,//每次领取的奖励额度
    val taskName: String = "",//任务名称
    val mainTitle: String = "",
    val subTitle: String = "",
    val tomorrowCanReceive: Boolean = false,//明天是否可以领取
)
