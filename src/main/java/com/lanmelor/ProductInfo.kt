/*
 * Holds one product's display data: times, income, period, rating, texts, and the ids, names and
 * URLs of its banner, icon, poster, background and rotating-message images, plus a list of
 * category entries. It is an immutable serializable record for kotlinx.serialization. Every
 * property has a default, so input that lacks a field still decodes.
 */
package com.lanmelor

import kotlinx.serialization.Serializable

/**
 * The product has two id fields, the numeric id and the string prdId. rotatingPictureId is an Int,
 * while every other picture id is a Long.
 */
@Serializable
data class ProductInfo(
//    开始时间字符串
    val beginTimeStr: String = "",
//    开始到现在多少时间
    val minute: Int = -1,

//    banner的图片id
    val bannerPictureId: Long = -1,


//    banner名称
    val bannerPictureName: String = ObfuscatedStrings.decode(""),


//    banner图片url
    val bannerUrl: String = "",

//    分类列表
    val classifyList: List<ClassifyInfo> = listOf(),

//    图标id
    val iconPictureId: Long = -1,

//    图标名称
    val iconPictureName: String = ObfuscatedStrings.decode(""),
//    图标url
    val iconUrl: String = "",

//    海报id
    val posterPictureId: Long = -1,

//    海报名称
    val posterPictureName: String = ObfuscatedStrings.decode(""),

//    海报url
    val posterUrl: String = "",


//    背景id
    val backgroundPictureId: Long = -1,

//    背景图片名称
    val backgroundPictureName: String = ObfuscatedStrings.decode(""),
//    背景url
    val backgroundUrl: String = "",
//    滚动信息颜色
    val rotatingColor: String = ObfuscatedStrings.decode(""),
//    产品id

    val id: Long = -1,
//    目标价值
    val income: Float = 0f,
//    目标价值字符串
    val incomeStr: String = "",

//    剩余天数
    val leftDays: Int = 0,
//    包名
    val packageName: String = "",
//    周期id
    val periodId: Long = -1,
//    周期数
    val periodNum: Int = 0,
//    产品id
    val prdId: String = "",
//    产品名称
    val productName: String = "",
//    简介描述
    val simpleDesc: String = "",

//    星级数
    val star: Double = 0.0,

//    星星分数
    val starScore: String = "",
//    滚动信息标签url
    val rotatingUrl: String = "",
//    滚动信息图片id
    val rotatingPictureId: Int = -1,
//    滚动信息图片名称
    val rotatingPictureName: String = ObfuscatedStrings.decode(""),
)

{
    /**
     * ClassifyInfo must be serializable too, because classifyList holds it and needs a serializer
     * for its elements.
     */
    @Serializable
    data class ClassifyInfo(
//        分类id
        val classifyId: Long = -1,
//        分类名称
        val classifyName: String = "",
//        分类类型
        val classifyType: Int = 0,

    )
}
