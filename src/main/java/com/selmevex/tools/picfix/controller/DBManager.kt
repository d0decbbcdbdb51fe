/*
 * Fetches the file DAO from AppDatabase on each call to save, list, filter by type and delete
 * FileWithType records, and returns non-null lists from both queries.
 */
package com.selmevex.tools.picfix.controller

import android.content.Context
import com.selmevex.tools.picfix.bean.FileWithType
import com.selmevex.tools.picfix.model.db.AppDatabase

object DBManager {

    fun insert(context: Context, file: FileWithType) {
        val dao = AppDatabase.getDatabase(context).fileDao()
        // Upsert keyed on path: a record found by the same path is updated, otherwise a new one is
        // inserted, so a repeated path goes through update rather than insert.
        if (dao.find(file.path) != null) {
            dao.update(file)
        } else {
            dao.insert(file)
        }
    }

    fun getAllFiles(context: Context): List<FileWithType> {
        return AppDatabase.getDatabase(context).fileDao().getAll().let {
            // A null and an empty DAO result both become a fresh empty ArrayList.
            if (it.isNullOrEmpty()) {
                return ArrayList()
            } else {
                return it
            }
        }
    }

    fun getFilesByKey(context: Context, type: String): ArrayList<FileWithType> {
        return AppDatabase.getDatabase(context).fileDao().findByType(type).let {
            val files = ArrayList<FileWithType>()
            // Copies the possibly null result into a mutable ArrayList, so a null result yields an
            // empty list.
            if (it != null) {
                for (file in it) {
                    files.add(file)
                }
            }
            if (files.isNullOrEmpty()) {
                return ArrayList()
            } else {
                files
            }
        }
    }

    fun deleteAll(context: Context, file: FileWithType) {
        AppDatabase.getDatabase(context).fileDao().delete(file)
    }


    fun deleteFile(context: Context, file: FileWithType) {
        AppDatabase.getDatabase(context).fileDao().delete(file)
    }

}
