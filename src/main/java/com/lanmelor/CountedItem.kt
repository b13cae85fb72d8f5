/*
 * Pairs a GuildRoom with a mutable count that starts at 2 when omitted.
 */
package com.lanmelor

data class CountedItem(val item: GuildRoom, var count: Int = 2)
