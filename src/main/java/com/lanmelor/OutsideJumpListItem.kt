package com.lanmelor

import com.chad.library.adapter.base.entity.MultiItemEntity

/** A row of the outside-jump game lists; [type] is its view type. */
abstract class OutsideJumpListItem : MultiItemEntity {
    abstract val type: Int

    override val itemType: Int
        get() = type
}
