/*
 * Wraps one app widget instance behind final entry points that forward to overridable hooks, and
 * only onUpdate must be implemented. Each instance owns an IO coroutine scope that disable
 * cancels, so coroutines launched on it afterward do not run.
 */
package com.lanmelor

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel

abstract class BaseAppWidget(val appWidgetId: Int) {
    val scope = CoroutineScope(Dispatchers.IO)
    fun enable() {
        onEnabled()
    }

    open fun onEnabled() {

    }

    fun disable() {
        // Cancelling comes before onDisabled, so that hook runs with the scope's coroutines
        // already cancelled.
        scope.cancel()
        onDisabled()
    }

    open fun onDisabled() {

    }

    /**
     * Replaces the whole view set of this instance's appWidgetId.
     */
    fun pushUpdate(context: Context, remoteViews: RemoteViews) {
        AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, remoteViews)
    }

    fun createRemoteViews(context: Context, layout: Int): RemoteViews {
        return RemoteViews(context.packageName, layout)
    }

    fun dispatchReceive(context: Context, intent: Intent) {
        this.handleIntent(context, intent)
    }

    open fun handleIntent(context: Context, intent: Intent) {

    }

    fun update(context: Context, appWidgetManager: AppWidgetManager, record: WidgetRecord) {
        onUpdate(context, appWidgetManager, record)
    }

    abstract fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, record: WidgetRecord)
}
