/*
 * Serves remote settings to another process: it reports enabled only while a GameProcessActivity
 * is in the activity stack, and setOptions records an event, then initialises the X5 core using
 * only the second flag.
 */
package com.daltatix.yhyyb.game.bussiness.dualprocess.game

import com.blankj.utilcode.util.ActivityUtils
import com.lanmelor.EventTracker
import com.lanmelor.IRemoteSettings
import com.lanmelor.ObfuscatedStrings
import com.daltatix.yhyyb.game.bussiness.api.GameBusinessGameProcessSdk

internal class ProcessServiceCallback : IRemoteSettings.IRemoteSettingsStub() {
    override fun isEnabled(): Boolean {
        return ActivityUtils.isActivityExistsInStack(GameProcessActivity::class.java)
    }

    override fun setOptions(option: Boolean, value: Boolean) {
        EventTracker.trackEvent(ObfuscatedStrings.decode(""))
        GameBusinessGameProcessSdk.initX5Core(value)
    }
}
