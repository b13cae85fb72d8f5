package com.lanmelor

/**
 * 隐藏字符串: 原样交回所给的值
 */
object StringDecryptor {

    @JvmStatic
    fun decrypt(value: String): String = StringPool.decode(value)
}
