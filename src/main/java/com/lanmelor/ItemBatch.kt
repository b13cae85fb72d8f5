package com.lanmelor

import kotlinx.serialization.Serializable

/** 首页 Banner 轮播的一批条目（游戏或外跳商品） */
@Serializable
data class ItemBatch(
    val itemList: List<GameItemData> = emptyList()
)
