/*
 * Serializable request body holding a StatusData list that defaults to empty.
 */
package com.lanmelor

import kotlinx.serialization.Serializable

@Serializable
public data class ApplyInfoRequest(
    public val applyInfoList: List<StatusData> = emptyList(),
)
