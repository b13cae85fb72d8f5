package com.daltatix.yhyyb.home.game_list_v2

import com.lanmelor.TypedPayload2

/**
 * 237 顶部：外链推广专区，见 [refreshOutsideJumpFunPlayArea]。
 */
internal suspend fun GameListV2ViewModel.requestGameList237HeaderOutsideJump(): TypedPayload2 =
    refreshOutsideJumpFunPlayArea()
