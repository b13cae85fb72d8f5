/*
 * Serializable holder for a single Long id, defaulting to -1 when the field is absent.
 */
package com.lanmelor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data class IdWrapper(
    val id: Long = -1,
) {
    companion object {
        fun idSerializer(): KSerializer<IdWrapper> = serializer()
    }
}
