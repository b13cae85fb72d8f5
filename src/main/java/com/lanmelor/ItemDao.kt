/*
 * Implements BaseItemDao by hand over a Room database for the WidgetRecord table, keyed by widget
 * id. Reads go through the shared query() helper, which maps each cursor row to a WidgetRecord and
 * then releases the statement. Each write runs in its own transaction and first asserts that no
 * suspending transaction is open. observeById turns Room's invalidation tracker into a Flow that
 * re-reads the row after each change to the table.
 */
package com.lanmelor

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import androidx.sqlite.db.SupportSQLiteStatement
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn

/**
 * [BaseItemDao] 在 Room 数据库上的实现，表 WidgetRecord(id, code, config, extra)
 */
class ItemDao(private val db: RoomDatabase) : BaseItemDao() {

    private val insertionAdapter = object : EntityInsertionAdapter<WidgetRecord>(db) {
        // INSERT OR REPLACE: inserting a record whose id already exists overwrites that row
        // instead of failing.
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `$TABLE` (`id`,`code`,`config`,`extra`) VALUES (?,?,?,?)"

        // Binds in the column order id, code, config, extra, matching the four placeholders.
        override fun bind(statement: SupportSQLiteStatement, value: WidgetRecord) {
            statement.bindLong(1, value.appWidgetId.toLong())
            statement.bindLong(2, value.code.toLong())
            statement.bindString(3, value.config)
            statement.bindString(4, value.extra)
        }
    }

    private val deletionAdapter = object : EntityDeletionOrUpdateAdapter<WidgetRecord>(db) {
        override fun createQuery(): String = "DELETE FROM `$TABLE` WHERE `id` = ?"

        override fun bind(statement: SupportSQLiteStatement, value: WidgetRecord) {
            statement.bindLong(1, value.appWidgetId.toLong())
        }
    }

    override fun getAll(): List<WidgetRecord> = query(RoomSQLiteQuery.acquire("SELECT * FROM `$TABLE`", 0))

    override fun getById(appWidgetId: Int): WidgetRecord? {
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM `$TABLE` WHERE `id` = ? LIMIT 1", 1)
        statement.bindLong(1, appWidgetId.toLong())
        // LIMIT 1 gives at most one row; the result is null when no record has this id.
        return query(statement).firstOrNull()
    }

    /**
     * flowOn(Dispatchers.IO) moves the initial read and the re-reads triggered by the observer off
     * the collector's thread.
     */
    override fun observeById(appWidgetId: Int): Flow<WidgetRecord?> = callbackFlow {
        val observer = object : InvalidationTracker.Observer(TABLE) {
            override fun onInvalidated(tables: MutableSet<String>) {
                // Runs whenever the table is invalidated. trySend does not suspend, so a value the
                // channel cannot take at once is dropped.
                trySend(getById(appWidgetId))
            }
        }
        db.invalidationTracker.addObserver(observer)
        // Emits the current row once so collectors get a value at once; the observer is registered
        // before this read, so a change in between is not missed.
        send(getById(appWidgetId))
        // Keeps the flow open until the collector cancels, then unregisters the observer.
        awaitClose { db.invalidationTracker.removeObserver(observer) }
    }.flowOn(Dispatchers.IO)

    override fun insert(record: WidgetRecord): Long {
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            // Returns the SQLite row id of the inserted or replaced row.
            val rowId = insertionAdapter.insertAndReturnId(record)
            db.setTransactionSuccessful()
            return rowId
        } finally {
            // Ending without setTransactionSuccessful rolls back, so an exception in the adapter
            // leaves the table unchanged.
            db.endTransaction()
        }
    }

    override fun delete(record: WidgetRecord) {
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            // Deletes by id only; the record's other fields are ignored, and an absent id deletes
            // nothing.
            deletionAdapter.handle(record)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    private fun query(statement: RoomSQLiteQuery): List<WidgetRecord> {
        db.assertNotSuspendingTransaction()
        val cursor = DBUtil.query(db, statement, false, null)
        try {
            // Looks up each column index by name once; this throws if the table lacks one of them.
            val id = CursorUtil.getColumnIndexOrThrow(cursor, "id")
            val code = CursorUtil.getColumnIndexOrThrow(cursor, "code")
            val config = CursorUtil.getColumnIndexOrThrow(cursor, "config")
            val extra = CursorUtil.getColumnIndexOrThrow(cursor, "extra")
            // Pre-sizes the list to the cursor's row count.
            val records = ArrayList<WidgetRecord>(cursor.count)
            while (cursor.moveToNext()) {
                // Null config or extra values become empty strings.
                records.add(
                    WidgetRecord(
                        cursor.getInt(id),
                        cursor.getInt(code),
                        cursor.getString(config) ?: "",
                        cursor.getString(extra) ?: ""
                    )
                )
            }
            return records
        } finally {
            cursor.close()
            // Returns the RoomSQLiteQuery to Room's pool, so the statement must not be used again
            // after query() returns.
            statement.release()
        }
    }

    override fun getByCodeAndKey(code: Int, key: String): List<WidgetRecord> {
        // Both conditions must hold, and extra must equal key exactly.
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM `$TABLE` WHERE `code` = ? AND `extra` = ?", 2)
        statement.bindLong(1, code.toLong())
        statement.bindString(2, key)
        return query(statement)
    }

    override fun updateConfig(config: String, appWidgetId: Int) {
        db.assertNotSuspendingTransaction()
        // Compiled directly on the database rather than through an adapter; it changes config on
        // the row with this id, or on no row when the id is absent.
        val statement = db.compileStatement("UPDATE `$TABLE` SET `config` = ? WHERE `id` = ?")
        statement.bindString(1, config)
        statement.bindLong(2, appWidgetId.toLong())
        db.beginTransaction()
        try {
            statement.executeUpdateDelete()
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
            // Closed in finally after the transaction ends, whether or not the update threw.
            statement.close()
        }
    }

    private companion object {
        const val TABLE = "WidgetRecord"
    }
}
