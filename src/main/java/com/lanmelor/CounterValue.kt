/*
 * Serializable holder for one count that defaults to zero when absent.
 */
package com.lanmelor

import kotlinx.serialization.Serializable

@Serializable
data class CounterValue(val enterAudit: Int = 0) {
}
