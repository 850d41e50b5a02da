/*
 * Supplies the concrete RackRoom that Room's runtime builds: it creates the SQLite open helper,
 * the invalidation tracker and the DAO. createOpenHelper wraps a RoomOpenHelper delegate that
 * creates the single table and the master row, and records the open database. The identity hash
 * written on create is the same string handed to RoomOpenHelper, and the two must match when an
 * existing file is opened. rackDao lazily builds one RackDaoImpl that all callers share.
 */
package com.obrorix.scan.blitz.abc;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import app.storage.RackDao;
import app.storage.RackDaoImpl;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Hand-written in the shape of Room's generated code (no annotation processing in this build). */
public final class RackRoom_Impl extends RackRoom {
    private volatile RackDao _rackDao;

    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
        // The 1 is the schema version given to RoomOpenHelper and matches the @Database version on
        // RackRoom.
        final SupportSQLiteOpenHelper.Callback callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
                // Columns match RackEntity's fields, with id stored as sid. AUTOINCREMENT keeps
                // SQLite from reusing the keys of deleted rows.
                db.execSQL("CREATE TABLE IF NOT EXISTS `RackEntity` (`content` TEXT NOT NULL, `date` INTEGER NOT NULL, `flag` INTEGER NOT NULL, `sid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 holds the identity hash, which must equal the hash passed to
                // RoomOpenHelper below.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'rack-room-1')");
            }

            @Override
            public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
                // Only the entity table is dropped; room_master_table is left in place.
                db.execSQL("DROP TABLE IF EXISTS `RackEntity`");
            }

            @Override
            public void onCreate(@NonNull final SupportSQLiteDatabase db) {}

            @Override
            public void onOpen(@NonNull final SupportSQLiteDatabase db) {
                // Stores the open database on RoomDatabase before the tracker is initialised
                // against it.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {}

            @Override
            public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {}

            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
                // Always reports the schema as valid; no column check happens here.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "rack-room-1", "rack-room-1");
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(callback).build());
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        // Tracks only the RackEntity table, with no shadow tables or views, so observers hear of
        // changes to that one table.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "RackEntity");
    }

    @Override
    public void clearAllTables() {
        // Refuses to run on the main thread before doing any database work.
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Deletes the rows but keeps the table. endTransaction in finally rolls back if the
            // delete throws.
            db.execSQL("DELETE FROM `RackEntity`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    @NonNull
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> map = new HashMap<>();
        // Room checks that these converter classes are supplied when it builds the database;
        // RackDao's list comes from RackDaoImpl.
        map.put(RackDao.class, RackDaoImpl.getRequiredConverters());
        return map;
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> specs) {
        return new ArrayList<>();
    }

    @Override
    public RackDao rackDao() {
        // Double-checked locking: the volatile read skips the lock once the DAO exists, and the
        // second check inside the lock keeps two threads from creating separate instances.
        if (_rackDao != null) return _rackDao;
        synchronized (this) {
            if (_rackDao == null) _rackDao = new RackDaoImpl(this);
            return _rackDao;
        }
    }
}
