/*
 * Reports a WeChat login to the game side: user info on success, a message on failure.
 */
package com.lanmelor

/** 微信登录结果（给游戏端） */
interface LoginCallback {
    fun onLogin(info: WxUserInfo)

    fun onFailed(message: String)
}
