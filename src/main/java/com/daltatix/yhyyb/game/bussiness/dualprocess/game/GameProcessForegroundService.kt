/*
 * Runs a foreground service that shows a notification and logs its own creation and destruction.
 * The Launcher companion starts it with startForegroundService on Android O and later, so the
 * service must then call startForeground promptly. Both onCreate and onStartCommand do this
 * through startForegroundNotification. On O and later, that method registers the channel before
 * going foreground. onDestroy removes the notification before the service ends.
 */
package com.daltatix.yhyyb.game.bussiness.dualprocess.game

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.blankj.utilcode.util.AppUtils
import com.lanmelor.EventTracker
import com.lanmelor.ObfuscatedStrings
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

class GameProcessForegroundService : Service() {
    /**
     * 通知渠道ID，取当前服务类名
     */
    private val channelId: String = GameProcessForegroundService::class.java.simpleName

    /**
     * 当前前台服务唯一标识
     */
    private val notificationId = 11004

    /**
     * 通知前台服务
     */
    private fun startForegroundNotification() {
        // The builder is tied to channelId, so on O and later a channel with that same ID must
        // exist before the notification can be shown.
        val notification = NotificationCompat.Builder(this, channelId).apply {
            setSmallIcon(AppUtils.getAppIconId())
            setContentTitle(AppUtils.getAppName())
            setContentText(ObfuscatedStrings.decode(""))
        }.build()

        // Notification channels exist only from API 26; creating a channel whose ID already exists
        // does not add a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //创建通知渠道
            (getSystemService(ObfuscatedStrings.decode("")) as NotificationManager).apply {
                createNotificationChannel(
                    NotificationChannel(
                        channelId,
                        ObfuscatedStrings.decode(""),
                        NotificationManager.IMPORTANCE_DEFAULT
                    )
                )
            }
        }

        // Because notificationId is fixed, each later call replaces the same notification instead
        // of posting another.
        startForeground(notificationId,notification)
    }

    override fun onCreate() {
        super.onCreate()
        EventTracker.log(ObfuscatedStrings.decode(""))
        startForegroundNotification()
    }

    override fun onDestroy() {
        //移除前台通知
        stopForeground(true)
        super.onDestroy()
        EventTracker.log(ObfuscatedStrings.decode(""))
    }


    override fun onBind(intent: Intent?): IBinder? {
       return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId)

        startForegroundNotification()
        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onCreate and onStartCommand again.
        return START_STICKY
    }

    /**
     * 启动/停止服务
     */
    companion object Launcher{
        fun start(context: Context){
            Intent(context, GameProcessForegroundService::class.java).let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // The return skips the startService fallback, so startService is used only
                    // below O.
                    context.startForegroundService(it)
                    return
                }
                context.startService(it)
            }
        }

        fun stop(context: Context){
            val intent = Intent(context, GameProcessForegroundService::class.java)
            context.stopService(intent)
        }

    }

}
