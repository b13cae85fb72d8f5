package com.lanmelor

import kotlinx.serialization.Serializable

/** RewardApi.fetchItemBatch 的返回：一批列表项 */
@Serializable
data class ItemBatch(
    val itemList: List<GameItemData> = emptyList()
)
