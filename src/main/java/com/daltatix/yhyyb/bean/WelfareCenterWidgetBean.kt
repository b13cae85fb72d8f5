/*
 * Models a welfare center widget as a task list plus a numeric type, defaulting to no tasks and
 * type 1.
 */
package com.daltatix.yhyyb.bean

import androidx.annotation.Keep

@Keep
data class WelfareCenterWidgetBean(
    val taskList: List<WelfareCenterWidgetTaskBean> = emptyList(),
    val type: Int = 1
) {
    // Values used for the widget's type
    object WidgetType {
        const val ONE = 1
        const val TWO = 2
        const val THREE = 3
        const val FOUR = 4
        const val FIVE = 5
    }

}
