package com.selmevex.tools.picfix.model.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.selmevex.tools.picfix.bean.FileWithType
import com.selmevex.tools.picfix.config.Config
import com.selmevex.tools.picfix.model.dao.PicDao

@Database(entities = [FileWithType::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {

    abstract fun fileDao(): PicDao

    companion object {
        /**
         * Volatile, so an instance built inside the lock is seen by threads that read INSTANCE
         * without it.
         */
        @Volatile
        private var INSTANCE: AppDatabase? = null

        var migration: Migration = object : Migration(0, 1) {
            override fun migrate(database: SupportSQLiteDatabase) {

            }
        }

        fun getDatabase(context: Context): AppDatabase {
            return INSTANCE ?: synchronized(this) {
                // applicationContext keeps the singleton from holding an Activity. Destructive
                // fallback drops and recreates tables when the version changes with no matching
                // migration, losing the stored rows. The second look keeps one instance when two
                // threads get here together.
                INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    Config.ROOM_DB_NAME
                ).fallbackToDestructiveMigration().build().also {
                    INSTANCE = it
                }
            }
        }
    }
}
