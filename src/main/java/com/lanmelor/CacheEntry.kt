/*
 * Holds an optional cached response under a key, with a time-to-live, and reports whether the
 * entry has expired.
 */
package com.lanmelor

import java.util.concurrent.TimeUnit

data class CacheEntry(
    val createdAt: Long = 0L,
    val ttlSeconds: Long = 0L,
    val key: String = "",
    val label: String = "",
    val payload: CachedResponse? = null
) {
    /**
     * A ttlSeconds of zero or less never expires; createdAt 1000 ms with ttlSeconds 5 expires once
     * the clock passes 6000 ms.
     */
    val isExpired: Boolean
        get() = ttlSeconds > 0 && System.currentTimeMillis() > createdAt + TimeUnit.SECONDS.toMillis(ttlSeconds)

    val hasPayload: Boolean
        get() = payload != null

    companion object {
        fun fromCachedResponse(response: CachedResponse): CacheEntry {
            return CacheEntry(
                ttlSeconds = response.expireTime,
                key = response.itemName,
                label = fi2.a(""),
                payload = response
            )
        }
    }
}
