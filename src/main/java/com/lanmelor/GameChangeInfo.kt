/*
 * Holds a random-draw popup's data for kotlinx.serialization: draw count, image, title, play time,
 * draw entries and winners; every property has a default, so missing keys decode to zero, empty
 * string or empty list.
 */
package com.lanmelor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data class GameChangeInfo(
    // 可随机次数
    val canPickChangeNum: Int = 0,
    // 随机弹窗图片
    val changePictureUrl: String = "",
    // 随机弹窗的标题
    val title: String = "",
    // 游戏时长
    val userGameDuration: Long = 0,
    // 随机弹窗的中奖列表
    val changeList: List<ChangeItem> = emptyList(),
    // 奖励信息
    val winningUserList: List<WinningUser> = emptyList(),
) {
    companion object {
        /**
         * Returns the plugin-generated serializer for callers that pass one explicitly, such as
         * Json.decodeFromString.
         */
        fun kSerializer(): KSerializer<GameChangeInfo> = serializer()
    }

    @Serializable
    data class ChangeItem(
        val changeNumber: Int = 0,
        // 使用的可随机次数
        val changeNumberDesc: String = "",

        // 获得的游戏时长
        val gameDuration: Long = 0,

        val gameDurationDesc: String = "",

        // 领取状态
        val status: Int = 0,
    )

    @Serializable
    data class WinningUser(
        val giftName: String = "",
        val headPortrait: String = "",
    )
}
