/*
 * Checks once a minute, on one shared Timer, whether a package has been installed, and sends an
 * analytics event once it is found. Each startPolling call schedules its own InstallCheckTask,
 * which cancels itself after a success or after its last check.
 */
package com.lanmelor

import java.util.Timer
import java.util.TimerTask

object PackageInstallPoller {
  private const val POLL_INTERVAL = 1000L * 60
  private val timer = Timer()

  fun startPolling(prdId: String, appName: String, packageName: String) {
    Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("") + packageName + ObfuscatedStrings.decode(""))
    timer.schedule(InstallCheckTask(packageName, prdId, appName), POLL_INTERVAL, POLL_INTERVAL)
  }

  fun cancelTask(task: TimerTask) {
    task.cancel()
  }

  class InstallCheckTask(
    private val packageName: String,
    private val prdId: String,
    private val appName: String
  )
    :
    TimerTask() {

    private var attempts = 0

    override fun run() {
      val isInstalled = AppInfo.isAppInstalled(AppContext.getContext(), packageName)
      Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("") + packageName + ObfuscatedStrings.decode("") + isInstalled + ObfuscatedStrings.decode("") + attempts)
      if (isInstalled) {
        AnalyticsEvents.newEvent(ObfuscatedStrings.decode(""))
          .putString(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
          .putString(ObfuscatedStrings.decode(""), packageName)
          .putString(ObfuscatedStrings.decode(""), appName)
          .putString(ObfuscatedStrings.decode(""), prdId)
          .putString(ObfuscatedStrings.decode(""), appName)
          .send()
        // Cancelling right after the event keeps a found package from being reported again.
        cancelTask(this)
        return
      }
      // attempts counts misses. Runs one to four raise it from 0 to 4, and the fifth miss, about
      // five minutes after start, cancels the task, so each package gets at most five checks.
      if (attempts < 4) {
        attempts++
        return
      }
      cancelTask(this)
    }
  }

}
