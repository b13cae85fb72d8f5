/*
 * Declares Room data access for GameApp records: list them, look one up by app id, insert, delete,
 * update and change selected fields of one game.
 */
package com.lanmelor

import androidx.room.Dao

/**
 * 游戏离线包记录（[GameApp]）的数据访问，实现见 [ItemDaoImpl]
 */
@Dao
abstract class ItemDao2 {

    abstract fun getAll(): List<GameApp>

    abstract fun findById(appId: String): GameApp?

    abstract fun insert(gameApp: GameApp): Long

    abstract fun delete(gameApp: GameApp)

    abstract fun update(vararg args: GameApp): Int

    /** 更新游戏 [key] 的入口地址与当前版本目录 */
    abstract fun updateFields(key: String, indexUrl: String, versionFolderName: String)
}
