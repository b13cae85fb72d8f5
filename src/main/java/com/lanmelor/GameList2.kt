/*
 * Serializable wrapper for a product list, empty when the field is missing.
 */
package com.lanmelor

import com.daltatix.yhyyb.bean.GameV2Bean
import kotlinx.serialization.Serializable

@Serializable
data class GameList2(
    val productList: List<GameV2Bean> = listOf()
)
