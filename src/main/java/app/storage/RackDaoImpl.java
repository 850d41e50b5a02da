package app.storage;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

import util.StringDecoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class RackDaoImpl implements RackDao {
   public final RoomDatabase __db;
   public final EntityInsertionAdapter<RackEntity> __insertionAdapterOfRackEntity;
   public final EntityDeletionOrUpdateAdapter<RackEntity> __deletionAdapterOfRackEntity;

   public RackDaoImpl(@NonNull final RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfRackEntity = new EntityInsertionAdapter<RackEntity>(__db) {
         @Override
         @NonNull
         public String createQuery() {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
         }

         @Override
         public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final RackEntity value) {
            statement.bindString(1, value.content);
            statement.bindLong(2, value.date);
            statement.bindLong(3, value.flag ? 1 : 0);
            statement.bindLong(4, value.id);
         }
      };
      this.__deletionAdapterOfRackEntity = new EntityDeletionOrUpdateAdapter<RackEntity>(__db) {
         @Override
         @NonNull
         public String createQuery() {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
         }

         @Override
         public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final RackEntity value) {
            statement.bindLong(1, value.id);
         }
      };
   }

   @NonNull
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }

   @Override
   public Object insert(final RackEntity rackEntity, final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() throws Exception {
            RackDaoImpl.this.__db.beginTransaction();
            try {
               RackDaoImpl.this.__insertionAdapterOfRackEntity.insert(rackEntity);
               RackDaoImpl.this.__db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               RackDaoImpl.this.__db.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public Object delete(final RackEntity rackEntity, final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() throws Exception {
            RackDaoImpl.this.__db.beginTransaction();
            try {
               RackDaoImpl.this.__deletionAdapterOfRackEntity.handle(rackEntity);
               RackDaoImpl.this.__db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               RackDaoImpl.this.__db.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public Flow<List<RackEntity>> loadAll() {
      StringDecoder.decode(new byte[]{}, new byte[]{});
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(StringDecoder.Companion.decode(new byte[]{}, new byte[]{}), 0);
      return CoroutinesRoom.createFlow(this.__db, false, new String[]{StringDecoder.Companion.decode(new byte[]{}, new byte[]{})}, new Callable<List<RackEntity>>() {
         @Override
         @NonNull
         public List<RackEntity> call() throws Exception {
            Cursor cursor = DBUtil.query(RackDaoImpl.this.__db, query, false, null);

            try {
               int contentIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
               int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.Companion.decode(new byte[]{}, new byte[]{}));
               int flagIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.Companion.decode(new byte[]{}, new byte[]{}));
               int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.Companion.decode(new byte[]{}, new byte[]{}));
               List<RackEntity> list = new ArrayList<>(cursor.getCount());

               while (cursor.moveToNext()) {
                  String content = cursor.getString(contentIndex);
                  long date = cursor.getLong(dateIndex);
                  boolean flag = cursor.getInt(flagIndex) != 0;

                  list.add(new RackEntity(content, date, flag, cursor.getInt(idIndex)));
               }
               return list;
            } finally {
               cursor.close();
            }
         }

         @Override
         public void finalize() {
            query.release();
         }
      });
   }
}
