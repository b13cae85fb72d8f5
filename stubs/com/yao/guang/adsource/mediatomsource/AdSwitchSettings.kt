// Stand-in for the maker's ad and game SDK com.yao.guang, which is not served here: only the members this app calls.
package com.yao.guang.adsource.mediatomsource

import android.content.Context
import android.content.SharedPreferences
import com.blankj.utilcode.util.Utils
import com.yao.guang.adcore.global.AdSourceType

/**
 * Ad switches and per-game ad counters, kept in SharedPreferences.
 * A count is the ads shown so far; its base is the count at the last task sync.
 */
object AdSwitchSettings {

    private val prefs: SharedPreferences
        get() = Utils.getApp().getSharedPreferences("ad_switch_settings", Context.MODE_PRIVATE)

    val isInteractionEnabled: Boolean
        get() = prefs.getBoolean("interaction_enabled", true)

    val isRewardEnabled: Boolean
        get() = prefs.getBoolean("reward_enabled", true)

    fun setInteractionEnabled(enabled: Boolean) {
        prefs.edit().putBoolean("interaction_enabled", enabled).apply()
    }

    fun setRewardEnabled(enabled: Boolean) {
        prefs.edit().putBoolean("reward_enabled", enabled).apply()
    }

    fun interactionCount(gameId: String): Int = prefs.getInt("interaction_count_$gameId", 0)

    fun interactionBase(gameId: String): Int = prefs.getInt("interaction_base_$gameId", 0)

    /** Marks the count synced: it becomes the base. */
    fun setInteractionCount(count: Int, gameId: String) {
        prefs.edit().putInt("interaction_base_$gameId", count).apply()
    }

    fun rewardCount(gameId: String): Int = prefs.getInt("reward_count_$gameId", 0)

    /** Counts an ad shown in the game: interaction ads and reward videos each have their count. */
    internal fun countShown(gameId: String, adType: Int) {
        val key = when (adType) {
            AdSourceType.INTERACTION.type -> "interaction_count_$gameId"
            AdSourceType.REWARD_VIDEO.type -> "reward_count_$gameId"
            else -> return
        }
        prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).apply()
    }

    fun rewardBase(gameId: String): Int = prefs.getInt("reward_base_$gameId", 0)

    /** Marks the count synced: it becomes the base. */
    fun setRewardCount(count: Int, gameId: String) {
        prefs.edit().putInt("reward_base_$gameId", count).apply()
    }

    /** When the game's task was last synced (ms), 0 before the first sync. */
    fun lastTime(gameId: String): Long = prefs.getLong("last_time_$gameId", 0L)

    fun setLastTime(time: Long, gameId: String) {
        prefs.edit().putLong("last_time_$gameId", time).apply()
    }

    fun markDailyCashRewardShown() {
        prefs.edit().putLong("daily_cash_reward_shown", System.currentTimeMillis()).apply()
    }

    fun markSignInRewardShown() {
        prefs.edit().putLong("sign_in_reward_shown", System.currentTimeMillis()).apply()
    }

    fun markDailyCashRespNewShown() {
        prefs.edit().putLong("daily_cash_resp_new_shown", System.currentTimeMillis()).apply()
    }
}
