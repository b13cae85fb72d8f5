package com.lanmelor

/** JS 桥一次异步调用的应答：complete 结束调用并交回结果 */
interface JsHandler {
    fun complete(result: String)

    /** 结束调用，不带结果 */
    fun complete()

    /** 交回一段中间结果，调用仍未结束 */
    fun setProgressData(result: String)
}
