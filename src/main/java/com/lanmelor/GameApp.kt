/*
 * Room entity for one stored game app, keyed by its app id.
 */
package com.lanmelor

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * 游戏App实体类，分为四个字段
 * [gameAppId]游戏appId
 * [gameAppName]游戏appName
 * [indexUrl]游戏路径
 * [thisVersionFolderName]当前版本文件夹名
 *
 */
@Entity
data class GameApp(
    @PrimaryKey
    var gameAppId: String = "",
    var gameAppName: String = "",
    var indexUrl: String = "",
    var thisVersionFolderName: String = ""
) {
    /**
     * Ignored by Room; builds an instance with every field left at its default.
     */
    @Ignore
    constructor() : this("")
}
