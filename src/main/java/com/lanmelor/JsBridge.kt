/*
 * Exposes native methods to JavaScript in a WebView and forwards almost every call to a Listener
 * on the main thread. JavascriptInterface methods are called on a WebView background thread, so
 * each forwarding method hands the listener call to ThreadUtils.runOnUiThread and can return to
 * JavaScript before the listener has run. The ECPM query is the only method that returns a value
 * to JavaScript, and it answers synchronously. The red packet update also stores the amount and
 * refreshes a shortcut before it notifies the listener.
 */
package com.lanmelor

import android.webkit.JavascriptInterface
import com.blankj.utilcode.util.ThreadUtils
import com.yao.guang.adcore.AdManager

class JsBridge(private val listener: Listener) {
    companion object {
        @JvmField
        val TAG: String = ObfuscatedStrings.decode("")
    }

    @JavascriptInterface
    fun getCurrentVideoHighestEcpmInCache(): String {
        var highest = ""
        val ecpmInfos = AdManager.getInstance().getEcpmInfos("", 6)
        if (ecpmInfos.isNotEmpty()) {
            val maxEcpmInfo = ecpmInfos.first()
            maxEcpmInfo?.ecpm?.toString()?.let { highest = it }
        }
        return highest
    }

    @JavascriptInterface
    fun vipInfo() {
        ThreadUtils.runOnUiThread {
            listener.vipInfo()
        }
    }

    @JavascriptInterface
    fun useAdCard4Vip(id: Long) {
        ThreadUtils.runOnUiThread {
            listener.useAdCard4Vip(id)
        }
    }

    @JavascriptInterface
    fun takeOverBackPressed(enable: Boolean) {
        ThreadUtils.runOnUiThread {
            listener.setTakeOverBackPressed(enable)
        }
    }

    @JavascriptInterface
    fun payOrderWithCommodity(payArg: String) {
        ThreadUtils.runOnUiThread {
            listener.payOrderWithCommodity(payArg)
        }
    }

    @JavascriptInterface
    fun displayFeedAd(position: String, viewId: String) {
        ThreadUtils.runOnUiThread {
            listener.onDisplayFeedAd(position, viewId)
        }
    }

    @JavascriptInterface
    fun closeFeedAd(viewId: String) {
        ThreadUtils.runOnUiThread {
            listener.onCloseFeedAd(viewId)
        }
    }

    @JavascriptInterface
    fun go2GoodGameQuickBuck() {
        ThreadUtils.runOnUiThread {
            listener.go2GoodGameQuickBuck()
        }
    }

    @JavascriptInterface
    fun showWelfareCenterRewardDialog(coin: String) {
        ThreadUtils.runOnUiThread {
            listener.showWelfareCenterRewardDialog(coin)
        }
    }

    @JavascriptInterface
    fun updateRedPacketAmount(amount: Double) {
        // Saving the amount and refreshing the dynamic shortcut happen on the calling bridge
        // thread, before the listener call is queued for the UI thread.
        AdRewardManager.getInstance().saveDoubleZ(amount)
        ShortcutHelper2.refreshDynamicShortcut(AdManager.getApplication())
        ThreadUtils.runOnUiThread {
            listener.updateRedPacketAmount(amount)
        }
    }

    @JavascriptInterface
    fun displayVideoAd(position: String, showTag: String) {
        ThreadUtils.runOnUiThread {
            listener.onDisplayVideoAd(position, showTag)
        }
    }

    /**
     * Goes to a listener method separate from displayVideoAd, so implementers can handle the two
     * entry points differently.
     */
    @JavascriptInterface
    fun newDisplayVideoAd(position: String, showTag: String) {
        ThreadUtils.runOnUiThread {
            listener.onNewDisplayVideoAd(position, showTag)
        }
    }

    @JavascriptInterface
    fun displayInsertAd(position: String, showTag: String) {
        ThreadUtils.runOnUiThread {
            listener.onDisplayInsertAd(position, showTag)
        }
    }

    @JavascriptInterface
    fun downloadAndInstall(downloadArg: String) {
        ThreadUtils.runOnUiThread {
            listener.downloadAndInstall(downloadArg)
        }
    }

    @JavascriptInterface
    fun redeemCodeDialog(qqDeeplink: String) {
        ThreadUtils.runOnUiThread {
            listener.redeemCodeDialog(qqDeeplink)
        }
    }

    /**
     * Methods with empty bodies are optional; updateRedPacketAmount and the five ad display and
     * close callbacks have no default and must be implemented.
     */
    interface Listener {
        fun vipInfo() {}
        fun go2GoodGameQuickBuck() {}
        fun showWelfareCenterRewardDialog(coin: String) {}
        fun updateRedPacketAmount(amount: Double)
        fun payOrderWithCommodity(payArg: String) {}
        fun useAdCard4Vip(id: Long) {}
        fun setTakeOverBackPressed(enable: Boolean) {}
        fun downloadAndInstall(downloadArg: String) {}
        fun redeemCodeDialog(qqDeeplink: String) {}

        fun onDisplayFeedAd(position: String, viewId: String)
        fun onCloseFeedAd(viewId: String)

        fun onDisplayVideoAd(position: String, showTag: String)
        fun onNewDisplayVideoAd(position: String, showTag: String)
        fun onDisplayInsertAd(position: String, showTag: String)
    }
}
