/*
 * Lets a handler of a page certificate error continue or cancel loading.
 */
package com.lanmelor

/** 网页证书错误的处理：继续加载或取消 */
interface JsPromptResult {
    fun cancel()

    fun proceed()
}
