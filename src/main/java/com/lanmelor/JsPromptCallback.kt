/*
 * Exposes the primary error code of a page's certificate error.
 */
package com.lanmelor

/** 网页证书错误的信息 */
interface JsPromptCallback {
    fun getPrimaryError(): Int
}
