package com.lanmelor

data class ListItemType(
    override val itemType: Int = 1
) : BaseItem()
