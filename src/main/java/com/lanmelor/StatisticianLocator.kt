package com.lanmelor

import com.daltatix.yhyyb.game.bussiness.container.GameTimeStatistician
import org.koin.java.KoinJavaComponent

/**
 * 统计服务定位器，从 Koin 作用域中获取 GameTimeStatistician 实例。
 */
object StatisticianLocator {

    /**
     * 获取指定作用域的 GameTimeStatistician 实例。
     *
     * @param scopeId 作用域标识符
     * @return GameTimeStatistician 实例，如果作用域不存在则记录日志并返回 null
     */
    @JvmStatic
    fun findStatistician(scopeId: String): GameTimeStatistician? {
        val scope = KoinJavaComponent.getKoin().getScopeOrNull(scopeId)
        var statistician = scope?.get<GameTimeStatistician>()

        if (statistician == null) {
            GameLogger.info(ObfuscatedStrings.decode(""))
        }

        return statistician
    }
}
