/*
 * Room database over ServerDetailEntity rows; getDatabase returns one shared instance, building it
 * the first time under a lock.
 */
package com.app.vpn.api.instance

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.app.vpn.api.interfaces.ServerDetailDao
import com.app.vpn.model.ServerDetailEntity

/**
 * The server list cache (table server_details). One instance per process.
 */
@Database(entities = [ServerDetailEntity::class], version = 1, exportSchema = false)
abstract class ServerDatabase : RoomDatabase() {

    abstract fun serverDetailDao(): ServerDetailDao

    companion object {
        @Volatile
        private var INSTANCE: ServerDatabase? = null

        fun getDatabase(context: Context): ServerDatabase {
            return INSTANCE ?: synchronized(this) {
                // Checked again inside the lock, so two threads that both saw null build one
                // database, not two; the application context avoids holding an activity.
                INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    ServerDatabase::class.java,
                    "server_database"
                ).build().also { INSTANCE = it }
            }
        }
    }
}
