/*
 * Serializable banner record pairing an activity with its picture, games and a show flag.
 */
package com.lanmelor

import com.daltatix.yhyyb.bean.GameV2Bean
import kotlinx.serialization.Serializable

@Serializable
data class ActivityBanner(
    val activityId: Long = -1,
    val picUrl: String = "",
    val gameList: List<GameV2Bean> = emptyList(),
    val show: Int = 0,
) {
    /**
     * Only a show value of exactly 1 counts as shown.
     */
    fun isShown(): Boolean = show == 1

    companion object {
    }
}
