/*
 * Multi-item adapter entry whose view type defaults to 1.
 */
package com.lanmelor

import com.chad.library.adapter.base.entity.MultiItemEntity

data class ItemType3(override val itemType: Int = 1) : MultiItemEntity
