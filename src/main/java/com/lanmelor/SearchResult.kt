/*
 * Serializable wrapper around GuildAccess results, which decodes to an empty list when the field
 * is absent.
 */
package com.lanmelor

import kotlinx.serialization.Serializable

@Serializable
data class SearchResult(
    val resultList: List<GuildAccess> = emptyList()
){
    override fun toString(): String {
        return ObfuscatedStrings.decode("") +
                "$resultList" + ")"
    }
}
