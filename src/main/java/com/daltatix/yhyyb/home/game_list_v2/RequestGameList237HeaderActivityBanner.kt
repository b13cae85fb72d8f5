package com.daltatix.yhyyb.home.game_list_v2

import com.lanmelor.TypedItem

/**
 * 237 顶部：活动图，见 [refreshGameListActivityInfo]。
 */
internal suspend fun GameListV2ViewModel.requestGameList237HeaderActivityBanner(): TypedItem =
    refreshGameListActivityInfo()
