package com.lanmelor

import kotlinx.serialization.Serializable

/**
 * 分页数据
 */
@Serializable
data class PagedRecords(
    val current: Int = 0,
    val size: Int = 0,
    val total: Int = 0,
    val pages: Int = 0,
    val records: List<ProductInfo> = emptyList()
)
