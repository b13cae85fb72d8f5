/*
 * Implements the Room database for a single table, which the schema checks describe with four
 * non-null columns and a one-column primary key. Room calls createOpenHelper once to build the
 * SQLite helper. Its RoomOpenHelper delegate creates, drops and validates that table, and on open
 * it stores the connection and starts the invalidation tracker, so change tracking works only
 * after onOpen. clearAllTables and the DAO both work through that same helper and tracker. The DAO
 * is created lazily, once per database instance, and cached in a volatile field.
 */
package com.daltatix.yhyyb.game.bussiness.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.lanmelor.ItemDao2;
import com.lanmelor.ItemDaoImpl;
import com.lanmelor.StringPool;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class GameBusinessDatabase_Impl extends GameBusinessDatabase {
    /**
     * Volatile so that the double-checked locking in getGameOfflinePackageDao publishes a fully
     * constructed DAO to threads that read it without taking the lock.
     */
    private volatile ItemDao2 _gameOfflinePackageDao;

    @Override
    public void clearAllTables() {
        // Throws on the main thread, because the statements below run synchronously against the
        // writable connection.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The statement runs inside Room's transaction, so it commits only if
            // setTransactionSuccessful is reached; an exception skips that call and endTransaction
            // rolls the work back.
            super.beginTransaction();
            _db.execSQL(StringPool.decode(""));
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after the transaction has ended, whether or not it committed; the cursor is
            // closed at once and its rows are never read.
            _db.query(StringPool.decode("")).close();
            // This statement is skipped when the connection is still inside an outer transaction,
            // for example one the caller opened.
            if (!_db.inTransaction()) {
                _db.execSQL(StringPool.decode(""));
            }
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are empty, so no shadow tables or views are mapped and the tracker watches
        // only the table named in the last argument.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, StringPool.decode(""));
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 is the schema version handed to RoomOpenHelper, and the two strings after the
        // delegate are the identity hashes it checks against the stored one to detect a changed
        // schema.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // These three statements run only when the database file is first created, before
                // the onCreate callbacks below.
                _db.execSQL(StringPool.decode(""));
                _db.execSQL(StringPool.decode(""));
                _db.execSQL(StringPool.decode(""));
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL(StringPool.decode(""));
                // Callbacks are told about the destructive migration only after the drop has run;
                // a null callback list skips them.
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
                // The connection must be stored before the tracker is initialised, and user
                // callbacks run last so they see a database that is already tracked.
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
                // Removes full-text sync triggers before a migration; this is a no-op when there
                // are none.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Capacity 4 matches the four columns. The first column is marked as primary key
                // position 1 and the rest as 0, meaning not part of the key, and all four are
                // declared not null.
                final HashMap<String, TableInfo.Column> _columnsGameOfflinePackage = new HashMap<String, TableInfo.Column>(4);
                _columnsGameOfflinePackage.put(StringPool.decode(""), new TableInfo.Column(StringPool.decode(""), StringPool.decode(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGameOfflinePackage.put(StringPool.decode(""), new TableInfo.Column(StringPool.decode(""), StringPool.decode(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGameOfflinePackage.put(StringPool.decode(""), new TableInfo.Column(StringPool.decode(""), StringPool.decode(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGameOfflinePackage.put(StringPool.decode(""), new TableInfo.Column(StringPool.decode(""), StringPool.decode(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysGameOfflinePackage = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesGameOfflinePackage = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoGameOfflinePackage = new TableInfo(StringPool.decode(""), _columnsGameOfflinePackage, _foreignKeysGameOfflinePackage, _indicesGameOfflinePackage);
                // Reads the table as it actually exists on disk; TableInfo.equals compares
                // columns, foreign keys and indices, which here are both empty sets.
                final TableInfo _existingGameOfflinePackage = TableInfo.read(_db, StringPool.decode(""));
                if (! _infoGameOfflinePackage.equals(_existingGameOfflinePackage)) {
                    // A false result carries the expected and found table descriptions joined into
                    // one message, and RoomOpenHelper rejects the open with it.
                    return new RoomOpenHelper.ValidationResult(false, StringPool.decode("")
                            + _infoGameOfflinePackage + StringPool.decode("")
                            + _existingGameOfflinePackage);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, StringPool.decode(""), StringPool.decode(""));
        // The file name and context come from the Room configuration, and the supplied factory
        // decides which SQLite helper implementation is returned.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public ItemDao2 getGameOfflinePackageDao() {
        // Fast path without the lock; the second null check inside the lock stops two racing
        // threads from each creating a DAO.
        if (_gameOfflinePackageDao != null) {
            return _gameOfflinePackageDao;
        } else {
            synchronized(this) {
                if(_gameOfflinePackageDao == null) {
                    _gameOfflinePackageDao = new ItemDaoImpl(this);
                }
                return _gameOfflinePackageDao;
            }
        }
    }
}
