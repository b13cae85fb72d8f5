/*
 * Event hooks with empty defaults, so implementers override only what they need. Every event
 * except the two ad events carries the contextKey of its game container.
 */
package com.lanmelor

/**
 * 小游戏SDK的广告与弹窗事件监听（见 GameBusinessSdk.addAdListener），按需覆盖。
 * contextKey 为事件所属游戏容器的标识。
 */
interface GameAdListener {
    fun onAdDismissed() {}

    fun onAdClosed() {}

    fun onDialogShown(contextKey: String) {}

    fun onDialogDismissed(flag: Boolean, firstEvent: Boolean, secondEvent: Boolean, thirdEvent: Boolean, contextKey: String) {}

    fun onProgressChanged(progress: Double, contextKey: String) {}

    fun onLuckyUserChanged(isLuckyUser: Boolean, contextKey: String) {}

    fun onSelectedChanged(selected: Boolean, contextKey: String) {}
}
