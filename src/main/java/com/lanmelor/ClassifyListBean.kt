/*
 * Serializable list of AvatarInfo entries that can write itself as JSON.
 */
package com.lanmelor

import com.daltatix.yhyyb.utils.KotlinxSerializationUtils
import kotlinx.serialization.Serializable

@Serializable
data class ClassifyListBean(
    val classifyList: List<AvatarInfo> = emptyList()
) {
    /**
     * Encodes with the generated serializer and the shared json instance from
     * KotlinxSerializationUtils.
     */
    fun toJson(): String {
        val json = KotlinxSerializationUtils
        return json.json
            .encodeToString(serializer(), this)
    }
}
