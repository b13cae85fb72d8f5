/*
 * Holds no state of its own. Both methods read and write the initialized flag of the GameSdkFacade
 * singleton, so the value is shared with every other user of that facade.
 */
package com.lanmelor

/**
 * 首页拉起过游戏（GameSdkFacade.setInitialized(true)）后回到首页时，回首页弹窗只处理一次。
 * 标记就是 GameSdkFacade 的那一个：首页拉起游戏时置位，回首页弹窗读取并清掉。
 */
class HomeStateManager private constructor() {

    fun isInitialized(): Boolean = GameSdkFacade.getInstance().isInitialized()

    fun setInitialized(value: Boolean) {
        GameSdkFacade.getInstance().setInitialized(value)
    }

    companion object {
        private val INSTANCE = HomeStateManager()

        @JvmStatic
        fun getInstance(): HomeStateManager = INSTANCE
    }
}
