/*
 * Handles ACTION_ADD_WIDGET broadcasts and uses the request code in the intent to choose one of
 * three AddWidgetRequestCode branches. Depending on the branch, it shows a toast, records the
 * widget with GameAppWidgetManager and sends analytics events. The game entry branch also posts a
 * SuccessResult on the default EventBus when a bundle is attached, so subscribers learn of the
 * addition. Broadcasts with any other action, or with a null context or intent, are ignored.
 */
package com.daltatix.yhyyb.embedded_game.widget

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.lanmelor.AnalyticsEvents
import org.greenrobot.eventbus.EventBus
import com.lanmelor.Logger
import com.lanmelor.ObfuscatedStrings
import com.lanmelor.ShortcutInfo2
import com.lanmelor.SuccessResult
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

class AddWidgetReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
        if (context == null) {
            return
        }
        if (intent == null) {
            return
        }
        if (intent.action != ACTION_ADD_WIDGET) {
            return
        }
        // A missing code defaults to 0 and a missing widget id defaults to -1. A code that matches
        // no branch does nothing.
        val code = intent.getIntExtra(EXTRA_CODE, 0)
        val appWidgetId = intent.getIntExtra(ObfuscatedStrings.decode(""), -1)
        Logger.log(
            ObfuscatedStrings.decode(""),
            ObfuscatedStrings.decode("") + code + ObfuscatedStrings.decode("") + appWidgetId
        )
        when (code) {
            AddWidgetRequestCode.GAME_ENTRY.code -> {
                ToastUtils.showShort(ObfuscatedStrings.decode(""))
                GameAppWidgetManager.saveWidget(appWidgetId, AddWidgetRequestCode.GAME_ENTRY.code)
                val bundle = intent.getBundleExtra(EXTRA_BUNDLE)
                // Without a bundle the widget is still saved and analytics are still sent, but no
                // EventBus result is posted.
                bundle?.let {
                    SuccessResult(true, it.getString(ObfuscatedStrings.decode("")) ?: "").let { result ->
                        EventBus.getDefault().post(result)
                    }
                }
                AnalyticsEvents.EventBuilder(ObfuscatedStrings.decode(""))
                    .putString(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                    .putString(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                    .send()
            }
            AddWidgetRequestCode.GAME_SHORT_CUT.code -> {
                ToastUtils.showShort(ObfuscatedStrings.decode(""))
                // Unlike the entry branch, a missing bundle ends handling here, after the toast
                // but before the widget is saved or any event is sent.
                val bundle = intent.getBundleExtra(EXTRA_BUNDLE) ?: return
                val firstExtra = bundle.getString(ObfuscatedStrings.decode("")) ?: ""
                val secondExtra = bundle.getString(ObfuscatedStrings.decode("")) ?: ""
                val thirdExtra = bundle.getString(ObfuscatedStrings.decode("")) ?: ""
                val fourthExtra = bundle.getString(ObfuscatedStrings.decode("")) ?: ""
                // The constructor receives the extras in the order first, third, second, fourth,
                // and the resulting JSON string is stored with the widget.
                val dataStr = GsonUtils.toJson(ShortcutInfo2(firstExtra, thirdExtra, secondExtra, fourthExtra))
                val codeAppWidget = AddWidgetRequestCode.GAME_SHORT_CUT.code
                GameAppWidgetManager.saveWidget(appWidgetId, codeAppWidget, dataStr, secondExtra)
                AnalyticsEvents.newEvent(ObfuscatedStrings.decode(""))
                    .putString(ObfuscatedStrings.decode(""), secondExtra)
                    .putString(ObfuscatedStrings.decode(""), thirdExtra)
                    .putString(ObfuscatedStrings.decode(""), secondExtra)
                    .putString(ObfuscatedStrings.decode(""), thirdExtra)
                    .putString(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                    .send()
                AnalyticsEvents.EventBuilder(ObfuscatedStrings.decode(""))
                    .putString(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                    .putString(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                    .send()
            }
            // This branch only shows a toast and saves nothing.
            AddWidgetRequestCode.WELFARE_CENTER.code -> {
                ToastUtils.showShort(ObfuscatedStrings.decode(""))
            }
        }
    }

    companion object {
        @JvmField
        val EXTRA_CODE: String = ObfuscatedStrings.decode("")

        @JvmField
        val EXTRA_BUNDLE: String = ObfuscatedStrings.decode("")

        @JvmField
        val ACTION_ADD_WIDGET: String = ObfuscatedStrings.decode("")
    }

}
