/*
 * One row of user_info; leaving id null lets Room generate the key on insert.
 */
package com.aldefen.vpntwo.remote.local.room

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "user_info")
data class UserModel (
    val username: String,
    val expire: String,
    val message: String,

    @PrimaryKey(autoGenerate = true)
    val id: Int? = null
)
