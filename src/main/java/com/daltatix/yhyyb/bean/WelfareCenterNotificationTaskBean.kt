/*
 * Immutable holder for one task's text fields, integer reward amount, status and type, with
 * integer constants that supply the status and type defaults.
 */
package com.daltatix.yhyyb.bean

import androidx.annotation.Keep

@Keep
data class WelfareCenterNotificationTaskBean(
    val bottomTips: String = "",
    val rewardQuota: Int = 0,
    val taskName: String = "",
    val subtitle: String = "",
    val taskStatus: Int = TaskConstants.VALUE_1,
    val type: Int = TaskConstants.VALUE_1
) {
    /**
     * Both taskStatus and type default to VALUE_1, which equals 1.
     */
    object TaskConstants {
        const val VALUE_1 = 1
        const val VALUE_2 = 2
        const val VALUE_3 = 3
        const val VALUE_4 = 4
        const val VALUE_5 = 5
    }
}
