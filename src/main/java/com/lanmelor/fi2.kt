/*
 * Returns what StringPool.decode gives for the string passed in.
 */
package com.lanmelor

/**
 * 隐藏字符串: 原样交回所给的值
 */
object fi2 {

    @JvmStatic
    fun a(value: String): String = StringPool.decode(value)
}
