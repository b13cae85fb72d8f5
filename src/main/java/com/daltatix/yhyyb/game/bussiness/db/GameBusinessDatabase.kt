/*
 * Declares a Room database over GameApp entities and exposes its DAO. One shared instance is built
 * lazily under a lock on first access. A version change drops and rebuilds the tables instead of
 * migrating them, and queries may run on the main thread.
 */
package com.daltatix.yhyyb.game.bussiness.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.lanmelor.AppContext
import com.lanmelor.GameApp
import com.lanmelor.ItemDao2
import com.lanmelor.ObfuscatedStrings

@Database(entities = [GameApp::class], version = 1, exportSchema = true)
abstract class GameBusinessDatabase : RoomDatabase() {

    abstract fun getGameOfflinePackageDao(): ItemDao2

    companion object {
        val INSTANCE: GameBusinessDatabase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            Room.databaseBuilder(
                AppContext.application,
                GameBusinessDatabase::class.java,
                ObfuscatedStrings.decode(""),
            ).fallbackToDestructiveMigration().allowMainThreadQueries().build()
        }
    }
}
