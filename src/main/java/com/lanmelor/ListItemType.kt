/*
 * List entry that exposes only its adapter item type, which defaults to 1.
 */
package com.lanmelor

import com.chad.library.adapter.base.entity.MultiItemEntity

data class ListItemType(
    override val itemType: Int = 1
) : MultiItemEntity
