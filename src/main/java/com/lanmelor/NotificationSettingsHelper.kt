package com.lanmelor

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import com.blankj.utilcode.util.NotificationUtils
import com.blankj.utilcode.util.PermissionUtils
import com.daltatix.yhyyb.embedded_game.notification.GameForegroundService

object NotificationSettingsHelper {
    
    /**
     * Check if notification is enabled.
     */
    fun areNotificationsEnabled(): Boolean {
        return NotificationUtils.areNotificationsEnabled()
    }

    /**
     * Check if the app holds the notification permission (runtime permission from Android 13 on).
     */
    fun hasPermission(): Boolean {
        if (Build.VERSION.SDK_INT >= 33) {
            return PermissionUtils.isGranted("android.permission.POST_NOTIFICATIONS")
        }
        return areNotificationsEnabled()
    }
    
    /**
     * Opens a system settings page for this app; returns false if it could not be started.
     */
    fun openNotificationSettings(context: Context): Boolean {
        
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Android 8.0 and above
                val intent = Intent().apply {
                    action = ObfuscatedStrings.decode("")
                    putExtra(ObfuscatedStrings.decode(""), context.packageName)
                    putExtra(ObfuscatedStrings.decode(""), context.applicationInfo.uid)
                }
                context.startActivity(intent)
                
            } else {
                val intent = Intent()
                intent.run {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    action = ObfuscatedStrings.decode("")
                    data = Uri.fromParts(ObfuscatedStrings.decode(""), context.packageName, null)
                    context.startActivity(this)
                }
            }
            return true
        } catch (e:Exception){
            e.printStackTrace()
            return false
        }
    }

    /**
     * Starts the game foreground service.
     */
    fun startForegroundService(application: Application) {
        GameForegroundService.start(application)
    }
    
}
