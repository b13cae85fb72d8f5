/*
 * Room database holding WidgetRecord rows, reached through one BaseItemDao and exposed as a single
 * lazily built process-wide instance.
 */
package com.daltatix.yhyyb.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.lanmelor.AppInfo
import com.lanmelor.BaseItemDao
import com.lanmelor.StringPool
import com.lanmelor.WidgetRecord
import kotlin.LazyThreadSafetyMode

@Database(
    entities = [WidgetRecord::class],
    version = 1,
    exportSchema = true
)
abstract class AppDatabase : RoomDatabase() {
    abstract val desktopAppWidgetDao: BaseItemDao

    companion object {

        /**
         * Built once on first access under a lock; a schema version change without a migration
         * wipes stored rows, and queries may run on the main thread.
         */
        val INSTANCE: AppDatabase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            Room.databaseBuilder(
                AppInfo.getContext(),
                AppDatabase::class.java,
                StringPool.decode(""),
            ).fallbackToDestructiveMigration()
                .allowMainThreadQueries().build()
        }

        fun getInstance(): AppDatabase = INSTANCE
    }
}
