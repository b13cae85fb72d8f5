package com.lanmelor

import org.koin.java.KoinJavaComponent

/**
 * 从游戏容器的 Koin 作用域中取会话控制器 [GameBridge]。
 */
object GameBridgeRegistry {

    /**
     * @param scopeId 作用域标识（容器 Activity 的 toString()）
     * @return 会话控制器，作用域不存在时记录日志并返回 null
     */
    @JvmStatic
    fun resolve(scopeId: String): GameBridge? {
        val scope = KoinJavaComponent.getKoin().getScopeOrNull(scopeId)
        val bridge = scope?.getOrNull<GameBridge>()
        if (bridge == null) {
            GameLogger.info(ObfuscatedStrings.decode(""))
        }
        return bridge
    }
}

/** 作用域 [scopeId] 的会话控制器，用于取会话信息 */
fun findSessionHolder(scopeId: String): GameBridge? = GameBridgeRegistry.resolve(scopeId)

/** 作用域 [scopeId] 的会话控制器，用于记录会话事件 */
fun findSessionLogger(scopeId: String): GameBridge? = GameBridgeRegistry.resolve(scopeId)
