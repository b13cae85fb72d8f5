package com.lanmelor

import kotlinx.serialization.Serializable

/** 外跳游戏列表中的一个商品 */
@Serializable
data class ProductItem(
//    产品id
    val prdId: String = "",
//    产品名称
    val productName: String = "",
//    简介描述
    val simpleDesc: String = "",
//    图标url
    val iconUrl: String = "",
//    海报url
    val posterUrl: String = "",
//    目标价值字符串
    val incomeStr: String = "",
//    星级数
    val star: Double = 0.0,
//    星星分数
    val score: String = "",
//    类型
    val type: Int = 0,
)
