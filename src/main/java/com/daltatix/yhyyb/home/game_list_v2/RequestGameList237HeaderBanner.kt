package com.daltatix.yhyyb.home.game_list_v2

import com.lanmelor.SectionData

/**
 * 237 顶部：Banner，见 [refreshBanner]。
 */
internal suspend fun GameListV2ViewModel.requestGameList237HeaderBanner(): SectionData =
    refreshBanner()
