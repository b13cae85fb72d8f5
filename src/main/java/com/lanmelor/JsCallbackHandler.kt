package com.lanmelor

/** 游戏进程 JS 桥一次异步调用的应答：setProgressData 交回中间结果，complete 结束调用 */
interface JsCallbackHandler {
    fun complete(result: String?)

    fun complete()

    fun setProgressData(value: String?)
}
