/*
 * Data holder for a list of CacheEntry items that passes 2 to BaseHolder.
 */
package com.lanmelor

data class GamePropsList (
    val gamePropsPos: List<CacheEntry> = emptyList(),
): BaseHolder(2)
