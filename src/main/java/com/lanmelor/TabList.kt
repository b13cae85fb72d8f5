/*
 * Serializable wrapper for a list of TypedItem2 tabs, empty by default.
 */
package com.lanmelor

import kotlinx.serialization.Serializable

@Serializable
data class TabList(
    val tabList: List<TypedItem2> = emptyList()
)
