/*
 * Serializable wrapper for paged settings records, defaulting to a default-constructed
 * PagedRecords.
 */
package com.lanmelor

import kotlinx.serialization.Serializable

@Serializable
data class SettingsWrapper(val settings: PagedRecords = PagedRecords()) {
}
