package com.lanmelor

abstract class ItemEventListener {
    open fun onItemAction(
        itemView: ListItemView,
        actionId: Int
    ) {

    }
    open fun onItemValue(
        itemView: ListItemView,
        value: String
    ) {

    }
}
