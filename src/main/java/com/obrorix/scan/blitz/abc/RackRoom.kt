/*
 * Declares the Room database that holds the RackEntity table at schema version 1 and exposes its
 * DAO.
 */
package com.obrorix.scan.blitz.abc

import androidx.room.Database
import androidx.room.RoomDatabase
import app.storage.RackDao
import app.storage.RackEntity
import app.storage.createDatabase
import com.obrorix.scan.blitz.Rack

/**
 * exportSchema is off, so no schema file is written for this version.
 */
@Database(entities = [RackEntity::class], version = 1, exportSchema = false)
abstract class RackRoom : RoomDatabase() {
    abstract fun rackDao(): RackDao

    companion object {
        /** The app's one database; opening it is tried again on the next use if it failed. */
        val instance: RackRoom by lazy { createDatabase(Rack.instance) }
    }
}
