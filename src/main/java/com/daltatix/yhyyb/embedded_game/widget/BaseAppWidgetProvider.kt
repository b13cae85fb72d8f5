/*
 * Base provider that logs each app widget lifecycle callback and forwards deletions and updates to
 * GameAppWidgetManager. Subclasses supply only getWidgetType, which onUpdate passes along so that
 * stored widgets of that type are restored.
 */
package com.daltatix.yhyyb.embedded_game.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import com.lanmelor.Logger
import com.lanmelor.ObfuscatedStrings

abstract class BaseAppWidgetProvider : AppWidgetProvider() {

    /**
     * Appending javaClass puts the concrete subclass name in every log tag.
     */
    private val tag = ObfuscatedStrings.decode("") + javaClass

    abstract fun getWidgetType(): Int

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        Logger.write(tag, ObfuscatedStrings.decode(""))
        // The ids are joined into one string so that a single log line lists them all.
        appWidgetIds.joinToString(ObfuscatedStrings.decode("")).let {
            Logger.write(tag, ObfuscatedStrings.decode("") + it)
        }
        GameAppWidgetManager.removeWidgets(context, appWidgetIds)
    }

    override fun onDisabled(context: Context) {
        Logger.write(tag, ObfuscatedStrings.decode(""))
        ObfuscatedStrings.decode("").let {
            Logger.write(tag, "" + it)
        }
    }

    override fun onEnabled(context: Context) {
        Logger.write(tag, ObfuscatedStrings.decode(""))
        ObfuscatedStrings.decode("").let {
            Logger.write(tag, "" + it)
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // AppWidgetProvider.onReceive dispatches the standard widget actions to onUpdate,
        // onDeleted and the other callbacks in this class.
        super.onReceive(context, intent)
        if (context == null) {
            return
        }
    }

    override fun onRestored(context: Context?, oldWidgetIds: IntArray?, newWidgetIds: IntArray?) {
        Logger.write(tag, ObfuscatedStrings.decode(""))
        (ObfuscatedStrings.decode("") + oldWidgetIds?.joinToString(ObfuscatedStrings.decode("")) +
                ObfuscatedStrings.decode("") + newWidgetIds?.joinToString(ObfuscatedStrings.decode(""))).let {
            // String concatenation writes null for a missing id array instead of throwing, so this
            // line is logged even when the system passes no ids.
            Logger.write(tag, it)
        }
        super.onRestored(context, oldWidgetIds, newWidgetIds)
    }

    override fun onUpdate(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?) {
        Logger.write(tag, ObfuscatedStrings.decode(""))
        // let runs even when appWidgetIds is null, so the log then shows null.
        appWidgetIds?.joinToString(ObfuscatedStrings.decode("")).let {
            Logger.write(tag, ObfuscatedStrings.decode("") + it)
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        if (context == null) {
            return
        }
        // A null appWidgetManager or appWidgetIds is passed through unchanged; only a null context
        // stops restoration.
        val type = getWidgetType()
        GameAppWidgetManager.restoreWidgets(context, appWidgetManager, appWidgetIds, type)
    }

}
