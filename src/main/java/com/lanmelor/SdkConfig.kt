package com.lanmelor

/**
 * SDK 配置数据类
 */
data class SdkConfig(
    val enableLog: Boolean = false,    // 是否启用日志
    val isTestMode: Boolean = false,   // 是否启用测试模式
    val isDebugMode: Boolean = false,  // 是否启用调试模式
)
