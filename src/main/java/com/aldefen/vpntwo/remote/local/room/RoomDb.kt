/*
 * Room database holding only the user_info table, built once per process from the application
 * context and handed out by getInstance.
 */
package com.aldefen.vpntwo.remote.local.room

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [UserModel::class], version = 1, exportSchema = false)
abstract class RoomDb : RoomDatabase(){
    abstract fun Dao(): Dao


    companion object {

        private var INSTANCE: RoomDb? = null

        /**
         * Synchronized so two threads cannot both see null and build separate databases.
         */
        @Synchronized
        fun getInstance(ctx: Context): RoomDb {
            if (INSTANCE == null) {
                INSTANCE = Room.databaseBuilder(
                    ctx.applicationContext,
                    RoomDb::class.java,
                    "vpn_db"
                ).fallbackToDestructiveMigration()
                    .build()
            }
            return INSTANCE!!
        }
    }



}
