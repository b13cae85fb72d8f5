/*
 * Reports whether the user accepted the privacy agreement, with a code on rejection.
 */
package com.lanmelor

/** 隐私协议确认结果 */
interface PrivacyCallback {
    fun onAgreed()

    fun onRejected(code: Int)
}
