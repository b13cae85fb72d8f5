/*
 * Keeps a 24-hour cooldown per key: saveTimestamp stores the current time under that key in the
 * MMKV store opened for GameBusinessSdk.app, and isExpired compares it with now.
 */
package com.lanmelor

import com.daltatix.yhyyb.game.bussiness.api.GameBusinessSdk

object CooldownStore {
    private const val COOLDOWN_PERIOD_MS = 24 * 60 * 60 * 1000L // 24 horas en ms
    
    fun isExpired(key: String): Boolean {
        val lastStamp = getLastTimestamp(key)
        val now = System.currentTimeMillis()
        // A key never saved reads as 0, so it counts as expired; the check is strict, so exactly
        // 24 hours after saving is not yet expired.
        return now - lastStamp > COOLDOWN_PERIOD_MS
    }

    fun saveTimestamp(key: String) {
        MmkvFactory.openMmkv(GameBusinessSdk.app).putLong(key, System.currentTimeMillis())
    }

    private fun getLastTimestamp(key: String): Long {
        return MmkvFactory.openMmkv(GameBusinessSdk.app).getLong(key, 0L)
    }
}
