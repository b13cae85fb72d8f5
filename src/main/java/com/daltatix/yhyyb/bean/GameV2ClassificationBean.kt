/*
 * An id and name pair; it is Serializable, and its id defaults to -1.
 */
package com.daltatix.yhyyb.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class GameV2ClassificationBean(
    val id: Int = -1,
    val name: String = ""
) : Serializable
