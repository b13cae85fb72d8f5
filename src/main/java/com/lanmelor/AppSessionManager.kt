/*
 * A singleton facade over SdkSettings that fetches SdkSettings.getInstance() on every call and
 * caches nothing. onReturnHome refreshes notifications before it updates widget timing.
 */
package com.lanmelor

/**
 * 本次应用会话的状态：配置和调试开关来自 SdkSettings。
 */
class AppSessionManager private constructor() {

    private val settings: SdkSettings
        get() = SdkSettings.getInstance()

    /**
     * Comparing with true turns a null from settings into false.
     */
    fun isDebugMode(): Boolean = settings.isDebugMode() == true

    fun getConfig(): ActivityListBean? = settings.getConfig()

    val adConfig: GameList?
        get() = settings.getAdConfig()

    /** 回到首页：刷新通知和小组件的定时数据 */
    fun onReturnHome() {
        settings.refreshNotifications()
        settings.updateWidgetTiming()
    }

    companion object {
        private val INSTANCE = AppSessionManager()

        @JvmStatic
        fun getInstance(): AppSessionManager = INSTANCE

        /**
         * JvmName avoids a clash with the getInstance() function for Java callers.
         */
        @get:JvmName("instanceValue")
        val instance: AppSessionManager
            get() = INSTANCE
    }
}
