package com.lanmelor

import com.chad.library.adapter.base.entity.MultiItemEntity

/** A block of the enhanced red packet sidebar; [itemType] picks its layout. */
abstract class BaseHolder(override val itemType: Int) : MultiItemEntity
