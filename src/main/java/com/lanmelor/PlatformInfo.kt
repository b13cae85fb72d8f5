/*
 * Models the web core as a closed choice: a single shared Unspecified value, or Versioned carrying
 * a version string. LaunchInfo is an alias for this type.
 */
package com.lanmelor

/** 游戏所在的网页内核平台 */
sealed class PlatformInfo {

    /** 平台类型：0 还不知道内核，1 X5 内核 */
    abstract val type: Int

    /** 内核版本号，不知道内核时为空 */
    abstract val version: String

    /** 还不知道内核 */
    class Unspecified private constructor() : PlatformInfo() {
        override val type: Int get() = 0
        override val version: String get() = ""

        companion object {
            val instance = Unspecified()
        }
    }

    /** X5 内核及其版本号 */
    data class Versioned(override val version: String) : PlatformInfo() {
        override val type: Int get() = 1
    }
}

typealias LaunchInfo = PlatformInfo
