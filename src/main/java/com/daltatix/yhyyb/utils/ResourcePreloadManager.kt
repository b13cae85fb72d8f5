/*
 * Warms caches for the recommended game icons and for three Lottie animations. Glide preloads each
 * game `pictureUrl` from the session's ad config into its disk cache; a missing config means no
 * icons. One IO-pool task then fetches three Lottie compositions synchronously, one after another.
 * Each success is logged, and each failure is tracked with the exception's message.
 */
package com.daltatix.yhyyb.utils

import com.airbnb.lottie.LottieCompositionFactory
import com.blankj.utilcode.util.ThreadUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lanmelor.AppContext
import com.lanmelor.AppSessionManager
import com.lanmelor.Logger
import com.lanmelor.ObfuscatedStrings

object ResourcePreloadManager {
    @JvmField
    val preloadKey1 = ObfuscatedStrings.obfuscatedString("")
    @JvmField
    val preloadKey2 = ObfuscatedStrings.obfuscatedString("")
    @JvmField
    val preloadKey3 = ObfuscatedStrings.obfuscatedString("")

    fun preloadRecommendGameIcons() {
        val adConfig = AppSessionManager.instance.adConfig
        val gameList = adConfig?.gameList ?: emptyList()
        gameList.forEach { game ->
            val url = game.pictureUrl
            // The application context keeps these requests from being tied to any screen's
            // lifecycle.
            Glide.with(AppContext.getApplication()).load(url).diskCacheStrategy(DiskCacheStrategy.ALL)
                .preload()
        }

        ThreadUtils.getIoPool().execute {
            val context = AppContext.getApplication()
            // `fromUrlSync` blocks until the fetch ends, so it runs on the IO pool; a failed fetch
            // returns its exception in the result instead of stopping the next fetch.
            val result1 = LottieCompositionFactory.fromUrlSync(context, ObfuscatedStrings.obfuscatedString(""))
            val it1 = result1.value
            if (it1 != null) {
                Logger.log(ObfuscatedStrings.obfuscatedString(""), ObfuscatedStrings.obfuscatedString(""))
            } else {
                // If the result has neither a value nor an exception, nothing is logged.
                result1.exception?.let {
                    Logger.trackEvent(ObfuscatedStrings.obfuscatedString("") + it.message)
                }
            }
            val result2 = LottieCompositionFactory.fromUrlSync(context, ObfuscatedStrings.obfuscatedString(""))
            val it2 = result2.value
            if (it2 != null) {
                Logger.log(ObfuscatedStrings.obfuscatedString(""), ObfuscatedStrings.obfuscatedString(""))
            } else {
                result2.exception?.let {
                    Logger.trackEvent(ObfuscatedStrings.obfuscatedString("") + it.message)
                }
            }
            val result3 = LottieCompositionFactory.fromUrlSync(context, ObfuscatedStrings.obfuscatedString(""))
            val it3 = result3.value
            if (it3 != null) {
                Logger.log(ObfuscatedStrings.obfuscatedString(""), ObfuscatedStrings.obfuscatedString(""))
            } else {
                result3.exception?.let {
                    Logger.trackEvent(ObfuscatedStrings.obfuscatedString("") + it.message)
                }
            }
        }
    }
}
