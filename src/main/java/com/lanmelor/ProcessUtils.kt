/*
 * Application extension helpers that classify the current process by its name and count activities
 * in the app's running tasks. Process names come from ProcessNameHelper, and the sub-process check
 * rewrites the name with a decoded pattern before searching a decoded string for it.
 */
package com.lanmelor

import android.app.ActivityManager
import android.app.Application

object ProcessUtils {

    fun Application.isSubProcess(): Boolean {
        // A null process name is treated as not a sub-process.
        val processName = ProcessNameHelper.getProcessName(this) ?: return false
        val cleanedName = processName.replace(
            Regex(ObfuscatedStrings.decode("")),
            ObfuscatedStrings.decode("")
        )
        return ObfuscatedStrings.decode("").contains(cleanedName)
    }

    fun Application.isMainProcess(): Boolean {
        // A null process name compares unequal, so this returns false.
        return ProcessNameHelper.getProcessName(this) == this.packageName
    }

    fun Application.countActivitiesInTask(): Int {
        return try {
            val activityManager = this.getSystemService(
                ObfuscatedStrings.decode("")
            ) as? ActivityManager ?: return 0
            // Any exception from here on, including from the service lookup, is caught below and
            // gives 0.
            val tasks = activityManager.getRunningTasks(Int.MAX_VALUE)

            if (tasks == null || tasks.size <= 0) {
                0
            } else {
                val appTask = tasks.firstOrNull {
                    it.baseActivity?.packageName == this.packageName
                }
                val activitiesWithMainProcess = appTask?.numActivities ?: 0

                val processTask = tasks.firstOrNull {
                    // A second task is matched by the package name plus a decoded suffix; a task
                    // that isn't found adds 0 to the sum.
                    it.baseActivity?.packageName == this.packageName + ObfuscatedStrings.decode("")
                }
                val activitiesWithSubProcess = processTask?.numActivities ?: 0

                activitiesWithMainProcess + activitiesWithSubProcess
            }
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }
}
