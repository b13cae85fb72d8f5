/*
 * Backs a Room database with one table. It wires the schema version, table creation and dropping,
 * schema validation, table clearing and change tracking into Room's open-helper lifecycle, and
 * hands out a single lazily built DAO. Room calls createOpenHelper and createInvalidationTracker
 * while setting the database up. The open callback then creates or validates the table. onOpen
 * stores the live connection and starts change tracking before any user callback runs.
 */
package com.daltatix.yhyyb.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.lanmelor.BaseItemDao;
import com.lanmelor.ItemDao;
import com.lanmelor.ObfuscatedStrings;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Volatile so that the unlocked null check in getDesktopAppWidgetDao sees a fully assigned DAO
     * written by another thread.
     */
    private volatile BaseItemDao _desktopAppWidgetDao;

    @Override
    public void clearAllTables() {
        // Fails fast when called on the main thread, because clearing blocks on disk I/O.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The clearing statement runs inside a transaction, so it either applies completely or
            // is rolled back when endTransaction runs without setTransactionSuccessful.
            super.beginTransaction();
            _db.execSQL(ObfuscatedStrings.decode(""));
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // These steps sit in finally, so they run even when clearing failed. The query is
            // closed at once since only its side effect matters, and the last statement is skipped
            // while a caller's outer transaction is still open.
            _db.query(ObfuscatedStrings.decode("")).close();
            if (!_db.inTransaction()) {
                _db.execSQL(ObfuscatedStrings.decode(""));
            }
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables or views, so both maps stay empty and only the single table
        // named in the last argument is observed for changes.
        final HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, ObfuscatedStrings.decode(""));
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 passed to the delegate is the schema version, which RoomOpenHelper compares with
        // the stored version to choose between creating, migrating or simply opening.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL(ObfuscatedStrings.decode(""));
                _db.execSQL(ObfuscatedStrings.decode(""));
                _db.execSQL(ObfuscatedStrings.decode(""));
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // After the drop, each registered callback is told a destructive migration
                // happened; a null callback list skips the notification.
                _db.execSQL(ObfuscatedStrings.decode(""));
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The connection is stored and the tracker initialised before callbacks run, so a
                // callback that queries or observes tables in onOpen finds both ready.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes FTS sync triggers before any migration step runs.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(
                    SupportSQLiteDatabase _db) {
                // The expected table is rebuilt from the entity: four non-null columns, the first
                // at primary-key position 1 and the other three at 0 (not part of the key), with
                // no foreign keys and no indices.
                final HashMap<String, TableInfo.Column> _columnsDesktopAppWidget = new HashMap<>(4);
                _columnsDesktopAppWidget.put(ObfuscatedStrings.decode(""), new TableInfo.Column(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDesktopAppWidget.put(ObfuscatedStrings.decode(""), new TableInfo.Column(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDesktopAppWidget.put(ObfuscatedStrings.decode(""), new TableInfo.Column(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDesktopAppWidget.put(ObfuscatedStrings.decode(""), new TableInfo.Column(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDesktopAppWidget = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesDesktopAppWidget = new HashSet<>(0);
                final TableInfo _infoDesktopAppWidget = new TableInfo(ObfuscatedStrings.decode(""), _columnsDesktopAppWidget, _foreignKeysDesktopAppWidget, _indicesDesktopAppWidget);
                final TableInfo _existingDesktopAppWidget = TableInfo.read(_db, ObfuscatedStrings.decode(""));
                // Any difference between the expected and the on-disk layout, including a missing
                // table, yields an invalid result whose message joins both descriptions, and Room
                // then refuses to open the database.
                if (!_infoDesktopAppWidget.equals(_existingDesktopAppWidget)) {
                    return new RoomOpenHelper.ValidationResult(false, ObfuscatedStrings.decode("") + _infoDesktopAppWidget + ObfuscatedStrings.decode("") + _existingDesktopAppWidget);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""));
        // The platform helper gets the database name and the callback above; the factory in the
        // configuration decides which SQLite implementation backs it.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public BaseItemDao getDesktopAppWidgetDao() {
        // Double-checked locking: the common path returns without taking the lock, and the second
        // check inside synchronized stops two threads from each building an ItemDao.
        if (_desktopAppWidgetDao != null) {
            return _desktopAppWidgetDao;
        } else {
            synchronized(this) {
                if(_desktopAppWidgetDao == null) {
                    _desktopAppWidgetDao = new ItemDao(this);
                }
                return _desktopAppWidgetDao;
            }
        }
    }
}
