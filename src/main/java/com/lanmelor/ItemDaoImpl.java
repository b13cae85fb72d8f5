/*
 * Implements the GameApp data-access methods on top of Room. The constructor builds one insertion
 * adapter, two deletion-or-update adapters and one shared statement, all bound to the same
 * RoomDatabase, and the public methods reuse them. Each write method (insert, delete, update and
 * updateFields) runs inside a transaction that is marked successful only after its statement has
 * run, so a thrown exception rolls it back. The read methods acquire a pooled RoomSQLiteQuery and
 * map cursor rows to GameApp through four column indexes looked up by name. Every method first
 * checks that it is not running inside a suspending Room transaction.
 */
package com.lanmelor;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class ItemDaoImpl extends ItemDao2 {
   /**
    * Database that every adapter and statement is bound to; it also supplies the begin, success
    * and end transaction calls around each write.
    */
   private final RoomDatabase __db;
   /**
    * Binds the four GameApp fields to positions 1 to 4; insert() gets the new row id from
    * insertAndReturnId.
    */
   private final EntityInsertionAdapter<GameApp> __insertionAdapterOfGameApp;
   /**
    * Binds only the id, so only the key of the passed GameApp is used and its other fields are
    * ignored.
    */
   private final EntityDeletionOrUpdateAdapter<GameApp> __deletionAdapterOfGameApp;
   /**
    * Binds the four fields to positions 1 to 4 and the id again at 5; in update(), handleMultiple
    * adds up the rows changed across all arguments.
    */
   private final EntityDeletionOrUpdateAdapter<GameApp> __updateAdapterOfGameApp;
   /**
    * Reusable statement for updateFields; each use is bracketed by acquire and release so that the
    * compiled statement can be shared.
    */
   private final SharedSQLiteStatement __updateStatement;

   public ItemDaoImpl(RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfGameApp = new EntityInsertionAdapter<GameApp>(__db) {
         @Override
         public String createQuery() {
            return StringPool.decode("");
         }

         @Override
         public void bind(SupportSQLiteStatement statement, GameApp value) {
            // A null getter result is bound as SQL NULL rather than passed to bindString.
            if (value.getGameAppId() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, value.getGameAppId());
            }

            if (value.getGameAppName() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, value.getGameAppName());
            }

            if (value.getIndexUrl() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, value.getIndexUrl());
            }

            if (value.getThisVersionFolderName() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, value.getThisVersionFolderName());
            }

         }
      };
      this.__deletionAdapterOfGameApp = new EntityDeletionOrUpdateAdapter<GameApp>(__db) {
         @Override
         public String createQuery() {
            return StringPool.decode("");
         }

         @Override
         public void bind(SupportSQLiteStatement statement, GameApp value) {
            if (value.getGameAppId() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, value.getGameAppId());
            }

         }
      };
      this.__updateAdapterOfGameApp = new EntityDeletionOrUpdateAdapter<GameApp>(__db) {
         @Override
         public String createQuery() {
            return StringPool.decode("");
         }

         @Override
         public void bind(SupportSQLiteStatement statement, GameApp value) {
            if (value.getGameAppId() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, value.getGameAppId());
            }

            if (value.getGameAppName() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, value.getGameAppName());
            }

            if (value.getIndexUrl() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, value.getIndexUrl());
            }

            if (value.getThisVersionFolderName() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, value.getThisVersionFolderName());
            }

            // The key again, for the WHERE clause
            if (value.getGameAppId() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, value.getGameAppId());
            }

         }
      };
      // Has three bind slots, filled by updateFields: name at 1, folder at 2 and id at 3.
      this.__updateStatement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            StringPool.decode("");
            return StringPool.decode("");
         }
      };
   }

   @Override
   public void delete(GameApp gameApp) {
      // The count of affected rows returned by handle is discarded, so callers cannot tell whether
      // a row matched.
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      try {
         this.__deletionAdapterOfGameApp.handle(gameApp);
         // Reached only if handle returned; if it throws, endTransaction rolls the work back.
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }

   @Override
   public int update(GameApp... args) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      int updated;
      try {
         // Example: three entities of which two match existing rows give 2; an empty array gives
         // 0.
         updated = this.__updateAdapterOfGameApp.handleMultiple(args) + 0;
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

      return updated;
   }

   @Override
   public List<GameApp> getAll() {
      StringPool.decode("");
      // Acquired from Room's query pool with zero bind slots.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire(StringPool.decode(""), 0);
      this.__db.assertNotSuspendingTransaction();
      // maySort is false and no cancellation signal is passed, so the query runs to completion on
      // the calling thread.
      Cursor cursor = DBUtil.query(this.__db, query, false, null);
      List<GameApp> list;
      try {
         // Column indexes are resolved once, before the loop; a missing column throws here, before
         // any row is read, and the finally block still closes the cursor.
         int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringPool.decode(""));
         int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringPool.decode(""));
         int indexUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringPool.decode(""));
         int versionFolderIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringPool.decode(""));
         // Sized to the row count up front; an empty result gives an empty list, never null.
         list = new ArrayList<>(cursor.getCount());
         while (cursor.moveToNext()) {
            // getString returns null for a NULL column, so a GameApp can hold null fields.
            String id = cursor.getString(idIndex);
            String name = cursor.getString(nameIndex);
            String indexUrl = cursor.getString(indexUrlIndex);
            String versionFolder = cursor.getString(versionFolderIndex);
            list.add(new GameApp(id, name, indexUrl, versionFolder));
         }
      } finally {
         cursor.close();
         // release hands the query back to the pool, so it must not be used after this.
         query.release();
      }

      return list;
   }

   @Override
   public GameApp findById(String appId) {
      StringPool.decode("");
      // One bind slot, filled with appId below.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire(StringPool.decode(""), 1);
      if (appId == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, appId);
      }

      this.__db.assertNotSuspendingTransaction();
      GameApp result = null;
      Cursor cursor = DBUtil.query(this.__db, query, false, null);
      try {
         int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringPool.decode(""));
         int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringPool.decode(""));
         int indexUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringPool.decode(""));
         int versionFolderIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringPool.decode(""));
         // Only the first row is read; when there is no row the method returns null.
         if (cursor.moveToFirst()) {
            String id = cursor.getString(idIndex);
            String name = cursor.getString(nameIndex);
            String indexUrl = cursor.getString(indexUrlIndex);
            String versionFolder = cursor.getString(versionFolderIndex);
            result = new GameApp(id, name, indexUrl, versionFolder);
         }
      } finally {
         cursor.close();
         query.release();
      }

      return result;
   }

   @Override
   public long insert(GameApp gameApp) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      long rowId;
      try {
         // Returns the row id that SQLiteStatement.executeInsert reports, which is -1 when no row
         // was inserted.
         rowId = this.__insertionAdapterOfGameApp.insertAndReturnId(gameApp);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

      return rowId;
   }

   @Override
   public void updateFields(String appId, String appName, String versionFolder) {
      this.__db.assertNotSuspendingTransaction();
      // Acquired before the transaction starts and released in the finally after endTransaction,
      // so the shared statement is returned whether or not the update throws.
      SupportSQLiteStatement statement = this.__updateStatement.acquire();
      if (appName == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, appName);
      }

      if (versionFolder == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, versionFolder);
      }

      // The key is bound last, for the WHERE clause
      if (appId == null) {
         statement.bindNull(3);
      } else {
         statement.bindString(3, appId);
      }

      this.__db.beginTransaction();

      try {
         // The affected-row count is dropped, so the caller cannot tell whether any row matched
         // appId.
         statement.executeUpdateDelete();
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
         this.__updateStatement.release(statement);
      }

   }
}
