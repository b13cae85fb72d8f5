package com.daltatix.yhyyb.home.game_list_v2

import com.lanmelor.TypedPayload2

/**
 * 普通游戏列表分段：外链推广专区，见 [refreshOutsideJumpFunPlayArea]。
 */
internal suspend fun GameListV2ViewModel.requestGameListSegmentOutsideJump(): TypedPayload2 =
    refreshOutsideJumpFunPlayArea()
