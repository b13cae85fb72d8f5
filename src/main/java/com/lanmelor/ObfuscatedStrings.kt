package com.lanmelor

/**
 * 隐藏字符串: 原样交回所给的值
 */
object ObfuscatedStrings {

    @JvmStatic
    fun decode(value: String): String = value

    @JvmStatic
    fun obfuscatedString(value: String): String = value
}
