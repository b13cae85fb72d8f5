/*
 * Holds a game app's id and name, both empty by default, with a custom text form.
 */
package com.lanmelor

/**
 * 游戏APP数据类
 */
data class GameAppInfo(
    val gameAppId: String = "",
    val gameAppName: String = ""
) {
    override fun toString(): String {
        return ObfuscatedStrings.decode("") + gameAppId + ObfuscatedStrings.decode("") + gameAppName + ""
    }
}
