package com.lanmelor

import org.koin.java.KoinJavaComponent

/**
 * 从游戏容器的 Koin 作用域中取提示音服务 [ScopeService]。
 */
object ScopeLookup {

    /**
     * @param scopeId 作用域标识（容器 Activity 的 toString()）
     * @return 提示音服务，作用域不存在时记录日志并返回 null
     */
    @JvmStatic
    fun resolveScopeService(scopeId: String): ScopeService? {
        val scope = KoinJavaComponent.getKoin().getScopeOrNull(scopeId)
        val service = scope?.getOrNull<ScopeService>()
        if (service == null) {
            GameLogger.info(ObfuscatedStrings.decode(""))
        }
        return service
    }
}

/** 以本字符串为作用域标识取提示音服务 */
fun String.resolveScopeService(): ScopeService? = ScopeLookup.resolveScopeService(this)
