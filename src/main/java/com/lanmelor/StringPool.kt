package com.lanmelor

/**
 * 隐藏字符串: 原样交回所给的值
 */
object StringPool {

    @JvmStatic
    fun decode(value: String): String = value

    @JvmStatic
    fun decodedBase64(value: String): String = value

    @JvmStatic
    fun sf(value: String): String = value

    @JvmStatic
    operator fun get(value: String): String = value
}
