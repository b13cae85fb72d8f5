package com.lanmelor

/** 游戏容器作用域的服务查找，即 [ScopeLookup] */
typealias GameScopeRegister = ScopeLookup
