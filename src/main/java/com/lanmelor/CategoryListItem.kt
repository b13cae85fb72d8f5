/*
 * A list row of type 6 that carries game category beans, with none by default.
 */
package com.lanmelor

import com.daltatix.yhyyb.bean.GameV2CategoryBean

data class CategoryListItem(
    override val type: Int = 6,
    val categories: List<GameV2CategoryBean> = emptyList(),
) : BaseItem2()
