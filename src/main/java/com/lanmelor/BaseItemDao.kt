/*
 * Abstract Room DAO for widget records. It looks records up by widget id, or by code plus extra
 * key, and offers insert, delete, a config update by widget id, and a Flow that emits again after
 * table changes.
 */
package com.lanmelor

import androidx.room.Dao
import kotlinx.coroutines.flow.Flow

/**
 * 桌面小组件记录（[WidgetRecord]）的数据访问，实现见 [ItemDao]
 */
@Dao
abstract class BaseItemDao {

    abstract fun getAll(): List<WidgetRecord>

    /**
     * Null when no record has this widget id.
     */
    abstract fun getById(appWidgetId: Int): WidgetRecord?

    /** 小组件记录的变化，每次表变动后给出最新记录（无记录时为 null） */
    abstract fun observeById(appWidgetId: Int): Flow<WidgetRecord?>

    abstract fun insert(record: WidgetRecord): Long

    abstract fun delete(record: WidgetRecord)

    /** 某类小组件中附加键（extra）为 [key] 的记录 */
    abstract fun getByCodeAndKey(code: Int, key: String): List<WidgetRecord>

    abstract fun updateConfig(config: String, appWidgetId: Int)
}
