package com.lanmelor

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.provider.BaseItemProvider

/** Item provider for the outside-jump game lists, whose rows are [MultiItemEntity]s. */
abstract class BaseItemProvider2 : BaseItemProvider<MultiItemEntity>()
