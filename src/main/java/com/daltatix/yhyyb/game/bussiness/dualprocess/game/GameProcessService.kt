package com.daltatix.yhyyb.game.bussiness.dualprocess.game

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.lanmelor.EventTracker
import com.lanmelor.IRemoteCheck
import com.lanmelor.ObfuscatedStrings

/**
 * 游戏进程的启动检查服务：主进程绑定后通过 IRemoteCheck 询问能否拉起指定类型的游戏。
 */
class GameProcessService : Service() {

    private val binder = object : IRemoteCheck.IRemoteCheckStub() {
        /** 给出了游戏类型即可拉起 */
        override fun isAllowed(token: String?): Boolean {
            EventTracker.log(ObfuscatedStrings.decode("") + token)
            return !token.isNullOrEmpty()
        }
    }

    override fun onBind(intent: Intent?): IBinder = binder
}
