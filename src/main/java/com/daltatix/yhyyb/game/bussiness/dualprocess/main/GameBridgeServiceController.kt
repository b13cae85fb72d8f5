/*
 * Keeps one connection to GameProcessManagerService and holds the IRemoteSettings proxy that the
 * connection returns. initialize must run first: it starts the bind and subscribes to SDK option
 * changes, which are pushed across while the proxy is present. The proxy is set in
 * onServiceConnected and cleared on disconnect or binder death. Binder death also triggers a
 * rebind on the UI thread, so isReady reports false between the loss and the reconnection.
 */
package com.daltatix.yhyyb.game.bussiness.dualprocess.main

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.RemoteException
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.lanmelor.GameEventListener
import com.lanmelor.GameLogger
import com.lanmelor.IRemoteSettings
import com.lanmelor.ObfuscatedStrings
import com.daltatix.yhyyb.game.bussiness.api.GameBusinessSdk
import com.daltatix.yhyyb.game.bussiness.dualprocess.game.GameProcessManagerService

/**
 * 用于和游戏进程通信的控制器
 */
class GameBridgeServiceController private constructor() : ServiceConnection {

    companion object ControllerCompanion {
        /**
         * Created on first access, and the synchronized lazy makes concurrent first callers get
         * the same controller.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { GameBridgeServiceController() }
    }

    /**
     * Null until connected, and null again after a disconnect or binder death. Every use goes
     * through a safe call, so calls made in that gap are skipped.
     */
    private var bridge: IRemoteSettings? = null

    fun initialize(context: Context) {
        bindService(context)
        GameBusinessSdk.addListener(object : GameEventListener {
            override fun onOptionsChanged(isMute: Boolean, isVibrate: Boolean) {
                GameLogger.info(ObfuscatedStrings.decode(""))
                try {
                    // Option changes that arrive while bridge is null are dropped, and nothing
                    // resends them after reconnecting.
                    bridge?.setOptions(isMute, isVibrate)
                } catch (e: RemoteException) {
                    e.printStackTrace()
                }
            }
        })
    }

    fun isReady(): Boolean {
        return try {
            // Returns false both when not connected and when the remote call fails.
            bridge?.isEnabled() ?: false
        } catch (e: RemoteException) {
            false
        }
    }

    private fun bindService(context: Context) {
        val intent = Intent(context, GameProcessManagerService::class.java)
        // BIND_AUTO_CREATE starts the target service if needed, and the result arrives in
        // onServiceConnected.
        context.bindService(intent, this, Context.BIND_AUTO_CREATE)
    }

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        GameLogger.info(ObfuscatedStrings.decode(""))
        bridge = IRemoteSettings.IRemoteSettingsStub.asInterface(service)
        // Registering for death notification is what drives reconnection, since
        // onServiceDisconnected only clears the proxy.
        service?.linkToDeath(deathListener, 0)
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        GameLogger.info(ObfuscatedStrings.decode(""))
        bridge = null
    }

    private inner class DeathListener : IBinder.DeathRecipient {

        override fun binderDied() {
            GameLogger.info(ObfuscatedStrings.decode(""))
            // Unhooks this recipient from the dead binder before the proxy is dropped.
            bridge?.asBinder()?.unlinkToDeath(this, 0)
            bridge = null
            // The toast and the rebind are posted to the UI thread, because binderDied runs on a
            // binder thread.
            ThreadUtils.runOnUiThread {
                reconnect(this@GameBridgeServiceController)
            }
        }

        private fun reconnect(controller: GameBridgeServiceController) {
            ToastUtils.showShort(ObfuscatedStrings.decode(""))
            val sdk = GameBusinessSdk
            // Finishes GameBusinessActivity only when an ad handler exists and reports that the
            // user is not logged in. A null handler leaves the activity open.
            if (sdk.getAdHandler()?.isLoggedIn() == false) {
                ActivityUtils.finishActivity(GameBusinessActivity::class.java)
            }
            // Rebinds with the application context, so reconnection does not depend on the service
            // that first called initialize.
            controller.bindService(sdk.app)
        }
    }

    /**
     * Created with the controller, so it exists before any connection can link to it.
     */
    private val deathListener = DeathListener()

}
