/*
 * Decodes a list of GameFeedItem; a missing videoList key yields an empty list.
 */
package com.lanmelor

import kotlinx.serialization.Serializable

@Serializable
data class VideoListResponse(
	val videoList: List<GameFeedItem> = emptyList()
)
