/*
 * Schedules delayed, repeating checks on whether something identified by a key is installed, and
 * sends one analytics event carrying the key and a value once it is. startReporting creates a task
 * on a single shared Timer whose first run comes one interval after scheduling. Each run either
 * reports and cancels itself or counts a retry, and after the retry limit it cancels without
 * reporting.
 */
package com.lanmelor;

import java.util.Timer;
import java.util.TimerTask;

public class PeriodicReporter {

    /**
     * One Timer means one background thread, so all report tasks run one after another and none
     * overlap.
     */
    private static final Timer timer = new Timer();

    private static final long INTERVAL_MILLIS = 60 * 1000;

    public static class ReportTask extends TimerTask {

        private final String reportKey;
        private final String reportValue;

        /**
         * Touched only from the Timer thread, so no synchronisation is needed.
         */
        private int retryCount = 0;
        public ReportTask(String reportKey, String reportValue) {
            this.reportKey = reportKey;
            this.reportValue = reportValue;
        }

        @Override
        public void run() {
            // Passes the key to AppInfo.isInstalled with the application context.
            boolean isInstalled = AppInfo.isInstalled(AppContext.getContext(), this.reportKey);

            Logger.log(ObfuscatedStrings.decode(""),
                    ObfuscatedStrings.decode("") + this.reportKey + ObfuscatedStrings.decode("") + isInstalled + ObfuscatedStrings.decode("") + this.retryCount);
            if (isInstalled) {
                AnalyticsEvents.newEvent(ObfuscatedStrings.decode("")).putString(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                        .putString(ObfuscatedStrings.decode(""), this.reportKey)
                        .putString(ObfuscatedStrings.decode(""), this.reportValue)
                        .send();

                // Cancelling here stops later runs, so each task sends the event at most once.
                PeriodicReporter.stopTask(this);
            } else {
                // Allows five checks in total: four runs raise the count from 0 to 4 and the fifth
                // cancels, so checking ends at about five minutes if nothing is found.
                if (this.retryCount < 4) {
                    this.retryCount++;
                } else {
                    PeriodicReporter.stopTask(this);
                }
            }
        }
    }

    public static void stopTask(TimerTask task) {
        cancelTask(task);
    }

    /**
     * Null is ignored. Cancelling stops future runs of the task but leaves the shared Timer
     * running for other tasks.
     */
    private static void cancelTask(TimerTask task) {
        if (task != null) {
            task.cancel();
        }
    }
    public static void startReporting(String key, String value) {
        Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("") + key + ObfuscatedStrings.decode(""));

        ReportTask task = new ReportTask(key, value);
        // The first check comes one minute after scheduling and later checks follow every minute.
        timer.schedule(task, INTERVAL_MILLIS, INTERVAL_MILLIS);
    }
}
