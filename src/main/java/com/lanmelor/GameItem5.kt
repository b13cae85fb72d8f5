/*
 * Wraps a GameV2Bean as a multi-type list entry, with item type 0 unless one is given.
 */
package com.lanmelor

import com.daltatix.yhyyb.bean.GameV2Bean
import com.chad.library.adapter.base.entity.MultiItemEntity

data class GameItem5(val bean: GameV2Bean, override val itemType: Int = 0) : MultiItemEntity
