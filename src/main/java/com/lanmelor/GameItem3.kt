/*
 * Multi-item adapter entry pairing a GameV2Bean with a type flag that defaults to 1.
 */
package com.lanmelor

import com.daltatix.yhyyb.bean.GameV2Bean
import com.chad.library.adapter.base.entity.MultiItemEntity

data class GameItem3(
    val bean: GameV2Bean,
    val type: Int = 1,
    override val itemType: Int = 0
) : MultiItemEntity {
    /**
     * These checks read type, not itemType; any other type value makes both false.
     */
    fun isTypeTwo(): Boolean {
        return type == 2
    }
    fun isTypeOne(): Boolean {
        return type == 1
    }
}
