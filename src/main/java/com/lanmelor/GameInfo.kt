package com.lanmelor

data class GameInfo(val gameAppId: String, val gameName: String)
