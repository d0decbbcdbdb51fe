/*
 * Room DAO over the FileWithType table, with blocking, non-suspend reads by type or path and plain
 * insert, update and delete.
 */
package com.selmevex.tools.picfix.model.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.selmevex.tools.picfix.bean.FileWithType

@Dao
interface PicDao {

    @Query("select * from FileWithType")
    fun getAll(): List<FileWithType>

    @Query("select * from FileWithType where type = :type")
    fun findByType(type: String): List<FileWithType>

    @Query("select * from FileWithType where path = :path")
    fun find(path: String): FileWithType?

    @Insert
    fun insert(file: FileWithType)

    @Delete
    fun delete(vararg file: FileWithType)

    /**
     * Clears every row, unlike the vararg overload, which removes only rows matching the given
     * entities' primary keys.
     */
    @Query("DELETE FROM FileWithType")
    fun delete(): Unit

    @Update
    fun update(vararg file: FileWithType)

}
