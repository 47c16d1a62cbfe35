/*
 * Room queries for the user_info table: reading all rows as observable LiveData, inserting a row
 * and deleting every row.
 */
package com.aldefen.vpntwo.remote.local.room

import androidx.lifecycle.LiveData
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@androidx.room.Dao
interface Dao {

    @Query("SELECT * FROM user_info")
    fun getUsers(): LiveData<List<UserModel>>

    /**
     * REPLACE overwrites an existing row with the same primary key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertUser(userModel: UserModel)

    @Query("DELETE FROM user_info")
    fun deleteUser()


}
