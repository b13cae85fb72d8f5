package com.lanmelor

data class ItemType3(private val itemType: Int = 1) : ItemTypeBase() {
    override fun getItemType(): Int {
        return itemType
    }
}
