/*
 * Serializable wrapper for a list of ProductInfo, which is empty when the field is absent.
 */
package com.lanmelor

import kotlinx.serialization.Serializable

@Serializable
data class RecentPlayList(
    val recentPlayVOList: List<ProductInfo> = listOf()
)
