/*
 * Serializable payload pairing StyleConfig categories with UserRecord entries. Both lists default
 * to empty when their fields are absent from the input.
 */
package com.lanmelor

import kotlinx.serialization.Serializable

@Serializable
data class ClassifyAndRandomInfo(
    val classifyVOList: List<StyleConfig> = emptyList(),
    val userRandomInfo: List<UserRecord> = emptyList()
) {

    override fun toString(): String {
        return ObfuscatedStrings.decode("") +
                "$classifyVOList" + ObfuscatedStrings.decode("") +
                "$userRandomInfo" + ")"
    }
}
