package com.lanmelor

/** 游戏容器作用域里的提示音服务，即 [GameLifecycleNotifier] */
typealias ScopeService = GameLifecycleNotifier
