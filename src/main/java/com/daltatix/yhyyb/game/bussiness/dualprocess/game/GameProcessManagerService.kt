package com.daltatix.yhyyb.game.bussiness.dualprocess.game

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * 游戏进程的设置服务：主进程绑定后通过 IRemoteSettings 查询游戏是否在运行、下发声音与振动开关。
 */
class GameProcessManagerService : Service() {

    private val binder = ProcessServiceCallback()

    override fun onBind(intent: Intent?): IBinder = binder
}
