package com.daltatix.yhyyb.game.bussiness.bridge

/** Cocos 游戏一次异步调用的应答：complete 结束调用并交回结果 */
interface CocosCompletionHandler {
    fun complete(result: String)
}
