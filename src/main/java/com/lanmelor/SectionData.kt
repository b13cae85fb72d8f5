/*
 * List item, of type 1 by default, that carries a list of game items.
 */
package com.lanmelor

data class SectionData (
    override val type: Int = 1,
    val data: List<GameItemData> = emptyList(),
) : BaseItem2()
