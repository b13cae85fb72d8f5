/*
 * Collects device, app and session values from AppContext in one singleton and keeps several
 * derived values in private fields. Each cached field starts empty or at -1 and is filled on the
 * first successful computation, so later calls return the stored value without asking AppContext
 * again. Empty lookups and failures are not stored, so they are retried on the next call. The
 * three decrypt helpers follow one pattern and differ only in which value they pass as key
 * material.
 */
package com.lanmelor

import android.content.Context
import android.text.TextUtils
import com.blankj.utilcode.util.LogUtils

object SystemInfo {

    private var cachedPrefix: String = ""

    private var cachedName: String = ""

    private var cachedKey: String = ""

    private var cachedSuffix: String = ""

    private var cachedChannel: String = ""

    /**
     * -1 means not yet computed; charToIndex only yields 0 to 7, so any real result replaces it.
     */
    private var cachedLastDigit: Int = -1

    // Digits count from 0, letters of either case from 10; the result is taken modulo 8.
    // Any other character maps to 0.
    private fun charToIndex(ch: Char) = when (ch) {
        in '0'..'9' -> (ch - '0') % 8
        in 'a'..'z' -> (ch - 'a' + 10) % 8
        in 'A'..'Z' -> (ch - 'A' + 10) % 8
        else -> 0
    }

    /**
     * Returns the amount of the first type-3 record from the record manager, or 0.0 when there are
     * none.
     */
    fun getAmountType3(): Double {
        val records = AppContext.getRecordManager().getRecords("", 3)
        return if (records.isEmpty()) 0.0 else records.firstOrNull()?.amount ?: 0.0
    }

    /**
     * Same lookup as getAmountType3, but for record type 6.
     */
    fun getAmountType6(): Double {
        val records = AppContext.getRecordManager().getRecords("", 6)
        return if (records.isEmpty()) {
            0.0
        } else {
            records.firstOrNull()?.amount ?: 0.0
        }
    }


    fun getChannelSuffix(context: Context): String {
        if (!TextUtils.isEmpty(cachedChannel)) {
            return cachedChannel
        }

        try {
            val channel = AppContext.getDeviceId(context)
            if (!TextUtils.isEmpty(channel)) {
                // Keeps at most the last two characters; coerceAtLeast stops a negative start
                // index when the id has only one character.
                val sub = channel.substring(MathUtil.coerceAtLeast(channel.length - 2, 0))
                val chars = sub.toCharArray()
                return ObfuscatedStrings.decode(
                        if (chars[chars.size - 1].code % 2 != 0) "" else ""
                ).also {
                    cachedChannel = it
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Reached on an empty id or an exception; this fallback is not cached, so the next call
        // tries again.
        return ObfuscatedStrings.decode("")
    }

    fun getPrefix(context: Context, defaultPrefix: String): String {
        if (cachedPrefix.isNotEmpty()) {
            return cachedPrefix
        }

        val versionName = AppContext.getVersionName() ?: ""
        // Keeps the part of the version name before the first match of the decoded pattern; an
        // empty version name uses defaultPrefix instead, and an empty result is never treated as
        // cached.
        return (if (versionName.isEmpty()) defaultPrefix else versionName.split(
                Regex(ObfuscatedStrings.decode(""))
        )[0]).also {
            cachedPrefix = it
        }
    }

    fun getDeviceId(context: Context): String {
        val deviceId = AppContext.getDeviceId(context)
        return deviceId ?: ""
    }

    fun getLastDigit(context: Context): Int {
        if (cachedLastDigit != -1) {
            return cachedLastDigit
        }

        try {
            val deviceId = getDeviceId(context)
            if (!TextUtils.isEmpty(deviceId)) {
                // For example, an id ending in 'c' gives (2 + 10) % 8 = 4, and one ending in '9'
                // gives 9 % 8 = 1.
                return charToIndex(deviceId.last()).also {
                    cachedLastDigit = it
                }
            }
        } catch (e: Exception) {
            LogUtils.e(ObfuscatedStrings.decode(""))
        }
        // Empty ids and failures return 0 without caching it.
        return 0;
    }

    fun getAppKey(context: Context): String {
        return ApplicationUtils.toKeyString(AppContext.getAppKeySource()) ?: ""
    }

    fun getSessionToken(context: Context): String = AppContext.getSession().getToken() ?: ""

    fun getRegionCode(): String = AppContext.getRegionCode() ?: ""

    /**
     * A missing device id, app key or session token becomes an empty string before it is handed to
     * the cipher.
     */
    fun decryptWithDeviceId(context: Context, data: String): String = AesCipher.getInstance().decrypt(
            getDeviceId(context), ObfuscatedStrings.decode(""), data, data
    )

    fun decryptWithAppKey(context: Context, data: String): String = AesCipher.getInstance().decrypt(
            getAppKey(context), ObfuscatedStrings.decode(""), data, data
    )

    fun decryptWithSessionToken(context: Context, data: String): String = AesCipher.getInstance().decrypt(
            getSessionToken(context), ObfuscatedStrings.decode(""), data, data
    )
}
