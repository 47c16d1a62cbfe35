/*
 * Gives the UI the user_info rows as LiveData and runs inserts and deletes on the IO dispatcher
 * inside viewModelScope. Work that is still pending is cancelled when the ViewModel is cleared.
 */
package com.aldefen.vpntwo.remote.viewmodel

import android.app.Application
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import com.aldefen.vpntwo.remote.local.room.RoomDb
import com.aldefen.vpntwo.remote.local.room.UserModel

import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ViewModelUsers (application: Application) : AndroidViewModel(application) {

    private val db = RoomDb.getInstance(application)
    /**
     * Room re-emits this list after insert or cleardata finishes, so observers need no manual
     * refresh.
     */
    internal val user: LiveData<List<UserModel>> = db.Dao().getUsers()



    fun insert(userModel: UserModel) {
        try {
        viewModelScope.launch(Dispatchers.IO) {
            db.Dao().insertUser(userModel)
        }
        }catch (ex: IOException){
            Log.e("my db ex",ex.toString())
        }
    }

    /**
     * Removes every row in the table, not one chosen user.
     */
    fun cleardata() {
        viewModelScope.launch(Dispatchers.IO) {
            db.Dao().deleteUser()
        }
    }

}
