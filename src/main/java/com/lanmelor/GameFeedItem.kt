/*
 * Holds a serializable game feed entry whose like flag and shown like count change together. It
 * also formats that count for display, switching to units of ten thousand from 10,000 up.
 */
package com.lanmelor

import com.daltatix.yhyyb.bean.GameV2Bean
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.serialization.Serializable

@Serializable
data class GameFeedItem(
    val id: Int = -1,
    val url: String = "",
    var like: Int = 0,
    val showCoverUrl: String = "",
    var showLikeCount: Int = 0,
    val shareContent: String = "",
    val shareTitle: String = "",
    val product: GameV2Bean? = null,
) {
    /**
     * 点赞
     */
    fun isLiked() = like == 1

    /**
     * 取消/点赞
     */
    fun toggleLiked() {
        // The flag and the count move as a pair, so two toggles bring both back to their starting
        // values.
        if (isLiked()) {
            like = 0
            showLikeCount -= 1
        } else {
            like = 1
            showLikeCount += 1
        }
    }

    /**
     * 点赞数量
     * @return 一万以上？返回以万为单位的数值，一位小数点（向下取整），如「1.2」
     * @return 数值较小，直接返回 「1234」
     */
    fun getLikeCountText(): String {
        val threshold = 10_000 // 阈值
        if (showLikeCount < threshold) {
            return showLikeCount.toString()
        }

        // This truncates to one decimal place, so 12345 gives 1.2 and 19999 gives 1.9.
        var result = BigDecimal(showLikeCount).divide(BigDecimal(threshold), 1, RoundingMode.DOWN)
        // For 20000 the result is 2.0, which has scale zero once stripped, so "2" is returned.
        return if (result.stripTrailingZeros().scale() <= 0) {
            result.toBigInteger().toString() // 如果小数点后全为 0，则去掉小数点
        } else {
            result.toString()
        }

    }
}
