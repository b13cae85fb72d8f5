/*
 * Serializable game list; isEntered holds only when enterGame is 1, isTypeTwo only when type is 2.
 */
package com.lanmelor

import kotlinx.serialization.Serializable

@Serializable
data class GameList(
    val gameList: List<ProductSummary> = emptyList(),
    val type: Int = 1,
    val enterGame: Int =0,
){
    val isEntered: Boolean
        get()=enterGame==1

    val hasGames:Boolean
        get() = gameList.isNotEmpty()
    val isTypeTwo:Boolean
        get() =type==2
}
