/*
 * Receives alarm broadcasts from the PendingIntents that NotificationWidgetsTimingManager builds.
 * It maps the integer operation id in the intent to either a welfare-center refresh or an app
 * widget and notification request.
 */
package com.daltatix.yhyyb.embedded_game.timing

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.lanmelor.ObfuscatedStrings
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

class NotificationWidgetsBroadcast : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
        // A missing extra yields -1, and an id that matches no branch is ignored.
        val value = intent.getIntExtra(ObfuscatedStrings.decode(""), -1)
        if (value == OperationType.welfareCenterWidget.id || value == OperationType.welfareCenterNotification.id) {
            NotificationWidgetsTimingManager.refreshWidgets()
        } else {
            if (value == OperationType.appWidgetNotification.id) {
                NotificationWidgetsTimingManager.requestAppWidgetNotification()
            }
        }
    }

}
