/*
 * Provides a device identifier. getDeviceId returns the text held by LoginCacheStore. When that
 * text is blank, it derives an id from Build field lengths, reports it through AnalyticsEvents,
 * and saves it back so later calls reuse it. restoreIdFromFile separately reports a value saved in
 * a JSON file, and restoreInBackground runs that read on a new thread.
 */
package com.lanmelor

import android.os.Build
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import org.json.JSONObject

object DeviceIdManager {

    fun restoreInBackground() {
        Thread { restoreIdFromFile() }.start()
    }

    // Builds an id from the last digit of the length of each Build field.
    fun buildFingerprint(): String {
        val s = StringBuilder()
        // The decoded prefix is appended first, so the result is that prefix followed by 15
        // digits, one digit per field appended below.
        s.append(StringPool.decode(""))

        s.append(Build.BOARD.length % 10)
        // From API 21, the length of the ABI list's string form replaces the single CPU_ABI; for
        // example, a length of 23 appends 3.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            s.append(ArrayChecks.arrayToString(Build.SUPPORTED_ABIS).length % 10)
        } else {
            s.append(Build.CPU_ABI.length % 10)
        }
        s.append(Build.DEVICE.length % 10)
        s.append(Build.DISPLAY.length % 10)
        s.append(Build.HOST.length % 10)
        s.append(Build.ID.length % 10)
        s.append(Build.MANUFACTURER.length % 10)
        s.append(Build.BRAND.length % 10)
        s.append(Build.MODEL.length % 10)
        s.append(Build.PRODUCT.length % 10)
        s.append(Build.BOOTLOADER.length % 10)
        s.append(Build.HARDWARE.length % 10)
        s.append(Build.TAGS.length % 10)
        s.append(Build.TYPE.length % 10)
        s.append(Build.USER.length % 10)
        return s.toString()
    }

    fun getDeviceId(): String {
        var cachedId = LoginCacheStore.getInstance().getCachedTextZ()
        // Both empty and whitespace-only text count as blank, and the event is sent only on this
        // derivation path.
        if (cachedId.isBlank()) {
            cachedId = buildFingerprint()
            AnalyticsEvents.newEvent(StringPool.decode(""))
                .putString(StringPool.decode(""), cachedId)
                .send()
            LoginCacheStore.getInstance().saveStringZ(cachedId)
        }
        return cachedId
    }

    fun restoreIdFromFile() {
        try {
            val fingerprintDirPath = PathUtils.join(
                    PathUtils.join(PathUtils.getInternalAppFilesPath(), StringPool.decode("")),
                    StringPool.decode("")
                )
            // A missing file ends the call quietly, and read or JSON errors are swallowed by the
            // catch below.
            if (!FileUtils.isFileExists(fingerprintDirPath)) return
            val jsonText = FileIOUtils.readFile2String(fingerprintDirPath)
            val savedFingerprint = JSONObject(jsonText).optString(StringPool.decode(""), "")
            // Only a non-empty value is reported, and it is never written into LoginCacheStore
            // here.
            if (savedFingerprint.length > 0) {
                AnalyticsEvents.newEvent(StringPool.decode("")).putString(StringPool.decode(""), savedFingerprint).send()
            }
        } catch (ignored: Exception) {
        }
    }
}
