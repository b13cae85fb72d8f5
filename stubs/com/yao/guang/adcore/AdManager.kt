// Stand-in for the maker's ad and game SDK com.yao.guang, which is not served here: only the members this app calls.
package com.yao.guang.adcore

import android.app.Application
import com.blankj.utilcode.util.Utils

/** The SDK's ad manager: the app asks it for the ads it holds ready in its cache. */
class AdManager private constructor() {

    /** An ad held ready in the cache, with its ecpm. */
    class EcpmInfo(val position: String, val adType: Int, val ecpm: Double)

    /**
     * The cached ads of [position] (any position when empty) and [adType], highest ecpm first.
     * The ad service is not rebuilt: no ad is loaded ahead, so the cache is empty.
     */
    fun getEcpmInfos(position: String, adType: Int): List<EcpmInfo> = emptyList()

    companion object {
        private val instance = AdManager()

        @JvmStatic
        fun getInstance(): AdManager = instance

        @JvmStatic
        fun getApplication(): Application = Utils.getApp()
    }
}
