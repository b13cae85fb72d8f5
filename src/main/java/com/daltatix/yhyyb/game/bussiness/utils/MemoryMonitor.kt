/*
 * Samples the memory of this process and of the whole device on a repeating coroutine and hands
 * each sample to a listener. start launches the loop in the given scope and replaces any earlier
 * loop, and stop cancels it. Each pass calls takeSnapshot, which merges the two ActivityManager
 * readings, and then passes the sample and the elapsed time to the listener. setListener wraps the
 * interface into the same lambda field, so whichever listener was set last is the one called.
 */
package com.daltatix.yhyyb.game.bussiness.utils

import android.app.ActivityManager
import android.os.Debug
import android.os.Process
import com.lanmelor.MemoryInfo
import com.lanmelor.ObfuscatedStrings
import com.daltatix.yhyyb.game.bussiness.api.GameBusinessSdk
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class MemoryMonitor(private val scope: CoroutineScope) {

    private var job: Job? = null
    private var tickCount: Int = 0
    private var intervalMs: Long = 1000L
    var listener: ((MemoryInfo, Long) -> Unit)? = null

    // 内存占用回调：内存描述、当前进程已用（KB）、系统总内存（KB）
    interface OnMemoryListener {
        fun onMemoryUsage(gameWord: String, totalUsedKb: Int, totalMemKb: Int)
    }

    fun setListener(listener: OnMemoryListener) {
        // Bytes are divided down to kilobytes and then narrowed to Int, so 8589934592 B becomes
        // 8388608 KB.
        this.listener = { info, _ ->
            listener.onMemoryUsage(info.toString(), info.totalPssKb, (info.systemTotalMemB / 1024).toInt())
        }
    }

    fun start(intervalMs: Long = 1000L) {
        this.intervalMs = intervalMs
        job?.cancel()
        job = scope.launch {
            while (isActive) {
                val snapshot = takeSnapshot()
                tickCount++
                listener?.invoke(snapshot, tickCount * intervalMs)
                // The delay comes after the callback, so the first sample arrives right after
                // start, and cancellation takes effect at this suspension point.
                delay(intervalMs)
            }
        }
    }

    fun stop() {
        job?.cancel()
        job = null
    }

    private fun takeSnapshot(): MemoryInfo {
        val process = readProcessMemory()
        val sys = readSystemMemory()
        // A failed reading yields zeros and false rather than null, so the listener still fires.
        return MemoryInfo(
            totalPssKb = process?.totalPss ?: 0,
            javaHeapKb = process?.dalvikPss ?: 0,
            nativeHeapKb = process?.nativePss ?: 0,
            otherHeapKb = process?.otherPss ?: 0,
            systemTotalMemB = sys?.totalMem ?: 0L,
            systemAvailMemB = sys?.availMem ?: 0L,
            systemThresholdB = sys?.threshold ?: 0L,
            systemLowMemory = sys?.lowMemory ?: false
        )
    }

    private fun readProcessMemory(): Debug.MemoryInfo? {
        val am = GameBusinessSdk.app.getSystemService(ObfuscatedStrings.decode("")) as? ActivityManager ?: return null
        val pids = intArrayOf(Process.myPid())
        val infos = am.getProcessMemoryInfo(pids)
        // The request holds only this process's pid, so the first entry is its reading.
        return if (infos.isNotEmpty()) infos[0] else null
    }

    private fun readSystemMemory(): ActivityManager.MemoryInfo? {
        val am = GameBusinessSdk.app.getSystemService(ObfuscatedStrings.decode("")) as? ActivityManager ?: return null
        val mi = ActivityManager.MemoryInfo()
        am.getMemoryInfo(mi)
        return mi
    }
}
