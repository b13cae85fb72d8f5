/*
 * Serializable pairing of a PagedRecords config with a label, each defaulting when absent.
 */
package com.lanmelor

import kotlinx.serialization.Serializable

@Serializable
data class ConfigBundle(
    val config: PagedRecords = PagedRecords(),
    val label: String = ""
)
