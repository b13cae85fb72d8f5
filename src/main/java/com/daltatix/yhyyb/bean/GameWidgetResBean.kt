/*
 * Wraps a list of widget entries, defaulting to an empty list rather than null.
 */
package com.daltatix.yhyyb.bean

import androidx.annotation.Keep

@Keep
data class GameWidgetResBean(val voList:List<GameWidgetBean> = emptyList())
