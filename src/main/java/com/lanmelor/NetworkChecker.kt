/*
 * Reports, through one shared instance, whether the active network has internet capability.
 */
package com.lanmelor

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/** 网络是否可用 */
class NetworkChecker private constructor() {

    val isConnected: Boolean
        get() {
            // A missing service, active network or capabilities object counts as not connected.
            // The capability flag does not prove that traffic actually gets through.
            val cm = AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                ?: return false
            val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
            return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }

    companion object {
        private val INSTANCE = NetworkChecker()

        @JvmStatic
        fun getInstance(): NetworkChecker = INSTANCE
    }
}
