/*
 * Fetches widget and notification content from RewardApi, saves the results through
 * AdRewardManager, then signals completion on two shared flows that observers collect. Each fetch
 * wraps a callback API in suspendCoroutine, so the steps inside one launch run in order. A failed
 * fetch is sent to analytics and treated as an empty or null result, so the signals are emitted
 * either way. The alarm helpers build broadcast PendingIntents aimed at
 * NotificationWidgetsBroadcast, which calls back into this object when an alarm fires.
 */
package com.daltatix.yhyyb.embedded_game.timing

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import com.lanmelor.AdRewardManager
import com.lanmelor.AnalyticsEvents
import com.lanmelor.AppInfo
import com.lanmelor.Logger
import com.lanmelor.ObfuscatedStrings
import com.lanmelor.ResultCallback
import com.lanmelor.RewardApi
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.daltatix.yhyyb.bean.GameWidgetBean
import com.daltatix.yhyyb.bean.GameWidgetResBean
import com.daltatix.yhyyb.bean.WelfareCenterNotificationBean
import com.daltatix.yhyyb.bean.WelfareCenterWidgetBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object NotificationWidgetsTimingManager {

    /**
     * Dispatchers.Main confines all launched work to the main thread, including every read and
     * write of requesting.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * Created with no replay and no buffer: emit suspends until every current collector takes the
     * value, emissions with no collectors are dropped, and late subscribers miss earlier
     * refreshes.
     */
    private val refreshSignal: MutableSharedFlow<Boolean> = MutableSharedFlow()

    val refreshState = refreshSignal.asSharedFlow()

    private val widgetSignal: MutableSharedFlow<Boolean> = MutableSharedFlow()

    val widgetState = widgetSignal.asSharedFlow()

    @SuppressLint("UnspecifiedImmutableFlag")
    private fun createPendingIntent(operationType: OperationType): PendingIntent {
        val application = AppInfo.getApplication()
        val intent = Intent().apply {
            action = application.packageName + ObfuscatedStrings.decode("")
            putExtra(ObfuscatedStrings.decode(""), operationType.id)
            setClass(application, NotificationWidgetsBroadcast::class.java)
        }
        // Each operation type has its own request code, so their PendingIntents stay distinct.
        // FLAG_UPDATE_CURRENT replaces the extras of an existing match.
        val requestCode = operationType.requestCode
        val flags = PendingIntent.FLAG_UPDATE_CURRENT
        PushAutoTrackHelper.hookIntentGetBroadcast(application, requestCode, intent, flags)
        val broadcast = PendingIntent.getBroadcast(
            application,
            requestCode,
            intent,
            flags
        )
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(broadcast, application, requestCode, intent, flags)
        return broadcast
    }

    private fun cancelAlarm(operationType: OperationType) {
        val application = AppInfo.getApplication()
        val manager = application.getSystemService(ObfuscatedStrings.decode("")) as AlarmManager
        // A newly built PendingIntent with the same class, action and request code matches the one
        // already registered, which is what lets this call cancel it.
        manager.cancel(createPendingIntent(operationType))
    }

    private fun scheduleAlarm(operationType: OperationType, triggerAtMillis: Long) {
        cancelAlarm(operationType)
        val application = AppInfo.getApplication()
        val manager = application.getSystemService(ObfuscatedStrings.decode("")) as AlarmManager
        val pendingIntent = createPendingIntent(operationType)
        // RTC_WAKEUP takes wall-clock epoch millis. From API 23 the exact, idle-allowed variant is
        // used so the alarm can fire during Doze.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            manager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent)
        } else {
            manager.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent)
        }
    }

    fun requestIfNeeded() {
        // Requests fresh content only when AdRewardManager reports no active cached info.
        if (AdRewardManager.getInstance().hasActiveCachedInfo()) {
        } else {
            requestAppWidgetNotification()
        }
    }

    private var requesting = false

    /**
     * 小组件 通知栏
     */
    fun requestAppWidgetNotification() {
        scope.launch {
            // Drops overlapping calls while a fetch is in flight. The flag is reset only after
            // both signals have been emitted.
            if (requesting) {
                Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                return@launch
            }
            requesting = true
            val voList = suspendCoroutine<List<GameWidgetBean>> { cont ->
                RewardApi.fetchGameWidget(object : ResultCallback<GameWidgetResBean> {
                    override fun onResult(
                        status: Boolean,
                        data: GameWidgetResBean?,
                        code: String?,
                        msg: String?
                    ) {
                        if (status) {
                            cont.resume(data?.voList ?: emptyList())
                        } else {
                            AnalyticsEvents.trackEvent(ObfuscatedStrings.decode("") + msg.orEmpty())
                            cont.resume(emptyList())
                        }
                    }
                })
            }
            // An empty list, whether from failure or from no data, leaves previously saved widgets
            // in place.
            if (voList.isNotEmpty()) {
                AdRewardManager.getInstance().saveGameWidgets(voList)
            }
            refreshSignal.emit(true)
            widgetSignal.emit(true)
            requesting = false
        }
    }

    /**
     * 福利中心 小组件 通知栏
     */
    fun refreshWidgets() {
        scope.launch {
            // The welfare widget fetch and the notification fetch run one after the other, and a
            // failure of the first does not skip the second.
            val widgetBean = suspendCoroutine<WelfareCenterWidgetBean?> { cont ->
                RewardApi.fetchWelfareWidget { status, data, _, msg ->
                    if (!status) {
                        AnalyticsEvents.trackEvent(ObfuscatedStrings.decode("") + msg.orEmpty())
                    }
                    cont.resume(if (status) data else null)
                }
            }
            if (widgetBean != null) {
                AdRewardManager.getInstance().saveWidgetBean(widgetBean)
            }
            val notificationBean = suspendCoroutine<WelfareCenterNotificationBean?> { cont ->
                RewardApi.fetchWelfareNotification { status, data, _, msg ->
                    if (!status) {
                        AnalyticsEvents.trackEvent(ObfuscatedStrings.decode("") + msg.orEmpty())
                    }
                    cont.resume(if (status) data else null)
                }
            }
            if (notificationBean != null) {
                AdRewardManager.getInstance().saveNotificationBean(notificationBean)
            }
            refreshSignal.emit(true)
            widgetSignal.emit(true)
        }
    }

}
