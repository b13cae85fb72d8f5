/*
 * Base fragment for a hosted game screen that also acts as the bridge callback. It wires up the
 * bridge and then the views once the view exists, and it records when the game has finished
 * launching. It can also claim back presses and sends permission requests through
 * PermissionManager. Because onViewCreated calls initBridgeInterface before initView, subclasses
 * can rely on that order, and the bridge is disposed when the view is destroyed.
 */
package com.daltatix.yhyyb.game.bussiness.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.lanmelor.LaunchInfo
import com.lanmelor.ObfuscatedStrings
import com.lanmelor.PermissionManager
import com.lanmelor.PermissionResult
import com.daltatix.yhyyb.game.bussiness.bridge.IBridgeCallback
import com.daltatix.yhyyb.game.bussiness.bridge.IBridgeInterface
import com.daltatix.yhyyb.game.bussiness.bridge.WebBridgeInterfaceImp

abstract class GameBaseFragment : Fragment(), IBridgeCallback {

    /**
     * When true, onBackPressed consumes the back event and calls handleBackPressed; it is changed
     * only through takeOverBackPressed.
     */
    private var takeOverBackPressed = false
    var bridgeInterface: IBridgeInterface? = null
    /**
     * Set true by either finishGameLaunch overload; nothing in this class resets it.
     */
    var bGameLoaded = false


    /**
     * Returns true when the event was consumed, so the caller should skip its own back handling;
     * returns false while takeover is off.
     */
    open fun onBackPressed(): Boolean {
        if (takeOverBackPressed) {
            handleBackPressed()
            return true
        }
        return false
    }

    override fun takeOverBackPressed(enable: Boolean) {
        takeOverBackPressed = enable
    }

    abstract fun sensorNeedTimeCy(activity_status: String)

    /**
     * Forwards the game-begin signal to the subclass through sensorNeedTimeCy with a fixed status
     * string.
     */
    override fun gameBegin() {
        sensorNeedTimeCy(ObfuscatedStrings.decode(""))
    }

    override fun finishGameLaunch() {
        bGameLoaded = true
    }

    /**
     * Keeps the interface's default behaviour via super, then marks the game as loaded.
     */
    override fun finishGameLaunch(launchInfo: LaunchInfo) {
        super.finishGameLaunch(launchInfo)
        bGameLoaded = true
    }

    abstract fun initView()
    abstract fun initBridgeInterface()

    override fun getContextInstance(): Context? {
        return context
    }

    override fun getActivityInstance(): Activity? {
       return activity
    }

    /**
     * Returns false when the fragment has no activity, as well as when the activity is finishing
     * or destroyed.
     */
    override fun isActivityRunning(): Boolean {
        return getActivityInstance()?.run {
            !isFinishing && !isDestroyed
        } ?: false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * The bridge is initialised first, so bridgeInterface is already set by the time initView
     * runs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initBridgeInterface()
        initView()
    }

    /**
     * Only a WebBridgeInterfaceImp is disposed; any other bridge implementation is left untouched.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (bridgeInterface as? WebBridgeInterfaceImp)?.dispose()
    }

    /**
     * The optional callback is wrapped in PermissionCallbackAdapter, and the call throws
     * NullPointerException if the fragment has no activity at that moment.
     */
    override fun requestPermission(permissions: Array<String>, callback: PermissionResult?) {
        PermissionManager.PermissionRequester
            .setPermissions(permissions.toList())
            .setCallback(PermissionCallbackAdapter(callback))
            .requestPermissions(activity ?: throw NullPointerException(ObfuscatedStrings.decode("")))
    }

}
