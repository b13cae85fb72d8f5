/*
 * Refreshes home data on resume: a forced refresh reloads the whole game list (the 237 variant
 * when a config value matches), otherwise it updates recent play, the quick-reward area and the
 * skip-ad time; exceptions are printed and swallowed.
 */
package com.daltatix.yhyyb.home.game_list_v2

import com.lanmelor.GameCenterItem
import com.lanmelor.ObfuscatedStrings
import com.lanmelor.ConfigKeys

/**
 * 返回首页时刷新最近游玩；已加载的分段超过 4 个时额外刷新 GoodGameQuickBuckArea 专区。
 * 需要强制刷新时改为重新拉取整个游戏列表。
 */
suspend fun GameListV2ViewModel.refreshRecentPlayOnHomeResumeBody(isForceRefreshGameOnResume:Boolean) {
    try {
        if(isForceRefreshGameOnResume)
        {
            if(ConfigKeys.matchesConfigValue(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))) {
refreshGameList237()
}else {
refreshGameList()
            }
        }else {
            //刷新首页最近游玩tab
            refreshRecentPlayLiveData.value = refreshRecentPlay()
            val showLimitTime = 4
            // With nextGameListSegment at 5 the area is refetched, and at 4 it is skipped; a null
            // result leaves the LiveData untouched.
            if (nextGameListSegment > showLimitTime) {
                val quickReward = refreshGoodGameQuickBuckArea()
                if (quickReward != null) {
                    refreshGoodGameQuickBuckAreaRewardLiveData.value =
                        GameCenterItem(gameV2CenterBean = quickReward)
                }
            }
            getRemainSkipAdMillis()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
