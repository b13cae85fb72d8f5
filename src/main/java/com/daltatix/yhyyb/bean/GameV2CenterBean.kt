/*
 * Groups a page of GameV2Bean records, wrapped in ProductPage with its counters, together with two
 * lists, a switch, an amount and a seed string; every property has a default, so an instance can
 * be built with no arguments.
 */
package com.daltatix.yhyyb.bean

import androidx.annotation.Keep

@Keep
data class GameV2CenterBean(
    val productPage: ProductPage = ProductPage(),
    val randomHeadPortrait: List<String> = emptyList<String>(),
    val userRandomInfo: List<GameV2UserRandomInfo> = emptyList<GameV2UserRandomInfo>(),
    val viewMoreGameSwitch: Boolean = true,
    val jumpSecondTabType: Int = -1,
    val withdrawCardAmount: Float = 0f,
    val randomSeed: String = ""
) {

    @Keep
    data class ProductPage(
        val current: Int = 0,
        val size: Int = 0,
        val total: Int = 0,
        val pages: Int = 0,
        val records: List<GameV2Bean> = emptyList<GameV2Bean>()
    )

}
