/*
 * Wraps one list of task beans, empty unless one is given.
 */
package com.daltatix.yhyyb.bean

import androidx.annotation.Keep

@Keep
data class WelfareCenterNotificationBean(
    val recommendTaskWidgetsListVOList: List<WelfareCenterNotificationTaskBean> = emptyList()
)
