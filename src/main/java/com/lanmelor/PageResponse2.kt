/*
 * Decodes a page of GameItemData records with its paging counts; any missing key falls back to
 * zero or an empty list.
 */
package com.lanmelor

import kotlinx.serialization.Serializable

@Serializable
data class PageResponse2(
	val pageResult: PageResult = PageResult()
) {
	@Serializable
	data class PageResult(
		val current: Int = 0,
		val size: Int = 0,
		val total: Int = 0,
		val pages: Int = 0,
		val records: List<GameItemData> = emptyList()
	)
}
