/*
 * Concrete game container screen whose behaviour depends on a run type read from the fragment
 * arguments. The run type decides whether a splash ad is shown, how the page exits and how load
 * errors are handled. On view creation it starts loading and, for two particular game codes,
 * records first-load timing and dispatches a GameConfig built from two more argument strings. The
 * video-related overrides are no-ops here.
 */
package com.daltatix.yhyyb.game.bussiness.fragment

import android.os.Bundle
import android.view.View

import com.lanmelor.JsCallback
import com.lanmelor.ObfuscatedStrings
import com.daltatix.yhyyb.game.bussiness.api.GameBusinessSdk
import com.daltatix.yhyyb.game.bussiness.container.GameContainerFragment
import com.yao.guang.adsource.mediatomsource.GameConfig

class GameBusinessFragment: GameContainerFragment() {

    /**
     * Read once, on first access; falls back to a default value when the arguments or the key are
     * missing.
     */
    private val runType by lazy {
        arguments?.getString(ObfuscatedStrings.decode("")) ?: ObfuscatedStrings.decode("")
    }
    private var hasError = false

    /**
     * A disabled ad handler overrides everything; otherwise a splash ad is shown for every run
     * type except one.
     */
    override fun needSplashAd(): Boolean {
        return if (GameBusinessSdk.getAdHandler()?.isAdDisabled() == true) false
               else runType != ObfuscatedStrings.decode("")
    }

    /**
     * For one run type, exit is handed to the ad handler instead of the container's default; if
     * there is no handler, nothing happens.
     */
    override fun exitPage() {
        if (runType == ObfuscatedStrings.decode(""))
            GameBusinessSdk.getAdHandler()?.exitGame()
        else
            super.exitPage()
    }

    override fun setVideoQuestionListener(jsCallback: JsCallback) {
    }

    override fun showVideoView() {
    }

    override fun hideVideoView() {
    }

    override fun pauseVideo() {
    }

    override fun resumeVideo() {
    }

    override fun playNextVideo() {
    }

    override fun playLastVideo() {
    }

    override fun reportAnswer(index: Int) {
    }

    override fun setUserGenderVideoType(userGender: String) {
    }

    override fun setUserAgeVideoType(userAge: String) {
    }

    override fun showNoNetworkDialog() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading starts before the arguments are checked, so it runs even when no game state is
        // dispatched.
        startLoading()
        arguments?.apply {
            val gameCode = getString(ObfuscatedStrings.decode(""))
            if (gameCode == ObfuscatedStrings.decode("") ||
                gameCode == ObfuscatedStrings.decode(""))
            {
                startRecordFirstLoadTime()
                bridgeInterfaceProxy.dispatchGameState(gameCode,
                    GameConfig(
                        getString(ObfuscatedStrings.decode("")) ?: "",
                        getString(ObfuscatedStrings.decode("")) ?: ""
                    )
                )
            }
        }
    }

    /**
     * For the special run type, an error on the first load is handled once: the ad handler exits
     * the game, hasError blocks repeats and markLoadError is called. Later loads and other run
     * types show the normal error view.
     */
    override fun showErrorView() {
        if (runType == ObfuscatedStrings.decode("")) {
            if (!isFirstLoadGame()) super.showErrorView()
            else {
                if (hasError) {
                    return
                }

                // With no activity the method returns before setting hasError, so a later call can
                // still handle the error.
                if (activity == null) {
                    return
                }

                GameBusinessSdk.getAdHandler()?.let {
                    it.exitGame()
                }
                hasError = true

                super.markLoadError()
            }
        } else super.showErrorView()
    }
}
