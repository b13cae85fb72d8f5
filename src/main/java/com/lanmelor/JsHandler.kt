package com.lanmelor

/** JS 桥一次异步调用的应答：complete 结束调用并交回结果 */
interface JsHandler {
    fun complete(result: String)
}
