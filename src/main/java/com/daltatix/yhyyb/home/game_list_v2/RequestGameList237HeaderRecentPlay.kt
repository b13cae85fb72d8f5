package com.daltatix.yhyyb.home.game_list_v2

import com.lanmelor.GameListItem

/**
 * 237 顶部：最近游玩列表，见 [refreshRecentPlay]。
 */
internal suspend fun GameListV2ViewModel.requestGameList237HeaderRecentPlay(): GameListItem =
    refreshRecentPlay()
