/*
 * Routes game launches through one lazily created, shared controller. useDualProcess picks the
 * target: either GameProcessActivity, which also gets two flags read from the ad handler, or the
 * single-process GameBusinessActivity. isGameRunning checks the matching activity stack or the
 * bridge service. launchGame instead asks the ad handler for a pinned home-screen widget when the
 * platform, ROM and launcher allow it, and otherwise for a shortcut. Each ad-handler call does
 * nothing or yields false when GameBusinessSdk has no handler.
 */
package com.daltatix.yhyyb.game.bussiness

import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Build
import android.os.RemoteException

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.RomUtils
import com.lanmelor.AppInfo
import org.greenrobot.eventbus.EventBus
import com.lanmelor.GameInfo
import com.lanmelor.GameStorage
import com.lanmelor.ObfuscatedStrings
import com.daltatix.yhyyb.game.bussiness.activity.GameBusinessActivity
import com.daltatix.yhyyb.game.bussiness.api.GameBusinessSdk
import com.daltatix.yhyyb.game.bussiness.dualprocess.game.GameProcessActivity
import com.daltatix.yhyyb.game.bussiness.dualprocess.main.GameBridgeServiceController

class GameContainerController {

    private fun startGameActivity(gameAppId: String, gameName: String, gameType: String) {
        // A foreground activity is needed to start from; with none, the launch is dropped.
        val topActivity = ActivityUtils.getTopActivity() ?: return
        if (useDualProcess()) {
            val adv = GameBusinessSdk.getAdHandler()
            // Both flags fall back to false without an ad handler and become the last two
            // arguments of GameProcessActivity.start.
            val enabled = adv?.isEnabled(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("")) ?: false
            val handler = GameBusinessSdk.getAdHandler()
            val currentChoice = handler?.isEnabled(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("")) ?: false
            GameProcessActivity.start(
                topActivity,
                gameAppId,
                gameName,
                gameType,
                enabled,
                currentChoice
            )
        } else {
            // GameBusinessActivity.start takes the type first, then the app id as its url
            // parameter, then the name.
            GameBusinessActivity.start(topActivity, gameType, gameAppId, gameName)
        }
    }

    private fun isPinWidgetSupported(): Boolean {
        val appWidgetManager = AppWidgetManager.getInstance(AppInfo.getApplication())
        // A pin request needs API 26 (O) or newer, one of four ROM matches and launcher support;
        // because && short-circuits, the manager is only consulted after the other checks pass.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && (RomUtils.isHuawei()
                || RomUtils.isOppo()
                || ObfuscatedStrings.decode("") == RomUtils.getRomInfo().name
                || ObfuscatedStrings.decode("") == RomUtils.getRomInfo().name)
                && appWidgetManager.isRequestPinAppWidgetSupported
    }

    /**
     * The from value is forwarded only to the pin-widget request, not to the shortcut fallback.
     */
    fun launchGame(context: Context, gameAppId: String, gameName: String, gameType: String, from: String) {
        if (isPinWidgetSupported()) {
            GameBusinessSdk.getAdHandler()?.requestPinWidget(context, gameAppId, gameName, gameType, from)
        } else {
            GameBusinessSdk.getAdHandler()?.addGameShortcut(context, gameAppId, gameName, gameType)
        }
    }

    /**
     * In dual-process mode the game counts as running if the bridge service is ready or the
     * main-side dual-process activity is in the stack; the declared RemoteException covers the
     * bridge call.
     */
    @Throws(RemoteException::class)
    fun isGameRunning(): Boolean {
        if (useDualProcess()) {
            return GameBridgeServiceController.instance.isReady()
                    || ActivityUtils.isActivityExistsInStack(
                    com.daltatix.yhyyb.game.bussiness.dualprocess.main.GameBusinessActivity::class.java
                )
        }
        return ActivityUtils.isActivityExistsInStack(GameBusinessActivity::class.java)
    }

    /**
     * While config is paused, a stored 0 defers to the ad handler flag, 2 forces dual process, and
     * any other value, such as 1, returns false; when not paused, the handler flag alone decides,
     * and it is false with no handler.
     */
    fun useDualProcess(): Boolean {
        if (GameBusinessSdk.isConfigPaused()) {
            if (GameStorage.getDefaultIntF() == 0) {
                return GameBusinessSdk.getAdHandler()?.isEnabled(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("")) ?: false
            } else if (GameStorage.getDefaultIntF() == 2) {
                return true
            }
        } else {
            return GameBusinessSdk.getAdHandler()?.isEnabled(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("")) ?: false
        }
        return false
    }

    fun postEvent(gameAppId: String, gameName: String) {
        EventBus.getDefault().post(GameInfo(gameAppId, gameName))
    }

    /**
     * Both start methods pass a fixed type string, and useDualProcess is evaluated again on every
     * launch.
     */
    fun startGame(gameAppId: String, gameName: String) {
        startGameActivity(gameAppId, gameName, ObfuscatedStrings.decode(""))
    }

    fun startGameDirect(gameAppId: String, gameName: String) {
        startGameActivity(gameAppId, gameName, ObfuscatedStrings.decode(""))
    }

    fun setProcessMode(mode: Int) {
        GameStorage.setDefaultIntB(mode)
    }

    /**
     * Forwards both strings to the ad handler's renameShortcut, or does nothing without a handler.
     */
    fun sendGameMessage(event: String, param: String) {
        GameBusinessSdk.getAdHandler()?.renameShortcut(event, param)
    }

    companion object {
        /**
         * Synchronized lazy initialization means every thread sees the same single controller.
         */
        val instance: GameContainerController by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { GameContainerController() }
    }
}
