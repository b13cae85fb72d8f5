package com.lanmelor

/** 游戏进程 JS 调用的应答 */
typealias ResultHandler = JsCallbackHandler
