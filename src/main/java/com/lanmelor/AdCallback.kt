/*
 * Single-method callback, so Kotlin lambdas can implement it directly.
 */
package com.lanmelor

/** 广告加载结果：加载成功时为广告的曝光价值，失败时为 null */
fun interface AdCallback {
    fun onResult(value: Int?)
}
