package com.lanmelor

/** 首页是否完成了首次初始化（只处理一次的弹窗用） */
class HomeStateManager private constructor() {
    @Volatile
    private var initialized = true

    fun isInitialized(): Boolean = initialized

    fun setInitialized(value: Boolean) {
        initialized = value
    }

    companion object {
        private val INSTANCE = HomeStateManager()

        @JvmStatic
        fun getInstance(): HomeStateManager = INSTANCE
    }
}
