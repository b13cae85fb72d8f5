package com.lanmelor

/** 游戏所在的网页内核平台 */
sealed class PlatformInfo {

    /** 还不知道内核 */
    class Unspecified private constructor() : PlatformInfo() {
        companion object {
            val instance = Unspecified()
        }
    }

    /** X5 内核及其版本号 */
    data class Versioned(val version: String) : PlatformInfo()
}

typealias LaunchInfo = PlatformInfo
