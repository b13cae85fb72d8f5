/*
 * Decodes a paged list of RoomInfo records, nested under content along with its paging counters.
 */
package com.lanmelor

import kotlinx.serialization.Serializable

@Serializable
data class PageResponse(
    val content: PageContent = PageContent(),
) {
    /**
     * The defaults let absent keys decode as zero or an empty list.
     */
    @Serializable
    data class PageContent(
        val current: Int = 0,
        val size: Int = 0,
        val total: Int = 0,
        val pages: Int = 0,
        val records: List<RoomInfo> = emptyList(),
    )
}
