package com.lanmelor

import org.koin.java.KoinJavaComponent

object ServiceLocator {
    /** Looks up the controller in the Koin scope with the given id; logs when none is found. */
    @JvmStatic
    fun resolve(name: String): RedPacketTipsController? {
        val services = KoinJavaComponent.getKoin().getScopeOrNull(name)
        val service: RedPacketTipsController? =
            services?.getOrNull(RedPacketTipsController::class, null, null)
        if (service == null) GameLogger.info(ObfuscatedStrings.decode(""))
        return service
    }
}
