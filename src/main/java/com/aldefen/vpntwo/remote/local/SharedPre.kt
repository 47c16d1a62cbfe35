/*
 * Wraps the app's default SharedPreferences as a set of string slots, each with a setter, a getter
 * and a clear method tied to one fixed key. Getters return an empty string when the key is absent.
 * Clearing puts null, which removes the key, so the next read gives the empty string again. Every
 * write uses apply, so the change is visible in memory at once and saved to disk later.
 */
package com.aldefen.vpntwo.remote.local

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

class SharedPre {
    val prefs: SharedPreferences


    constructor(context: Context){
        // The default preferences file is shared, so any other code reading it sees these same
        // keys.
        prefs = PreferenceManager.getDefaultSharedPreferences(context)}



    val userToken: String get() {
        // The empty-string default is returned for a missing key, which keeps the non-null
        // assertion from failing in that case.
        return prefs.getString("ut" ,"")!!
    }

    fun setUserToken(query:String) {
        prefs.edit().putString("ut",query).apply()
    }

    fun clearUserToken() {
        prefs.edit().putString("ut",null).apply()
    }

    val cToken: String get() {
        return prefs.getString("ct" ,"")!!
    }

    fun setCToken(query:String) {
        prefs.edit().putString("ct",query).apply()
    }

    fun clearCToken() {
        prefs.edit().putString("ct",null).apply()
    }

    fun setServer(data: String) {
        prefs.edit().putString("one",data).apply()
    }

    /**
     * Reads the "one" key that setServer writes and clearServer removes.
     */
    val serverOne: String get() {
        return prefs.getString("one" ,"")!!
    }

    fun clearServer() {
        prefs.edit().putString("one",null).apply()
    }

    fun setStatus(data: String) {
        prefs.edit().putString("Status",data).apply()
    }

    val status: String get() {
        return prefs.getString("Status" ,"")!!
    }

    fun clearStatus() {
        prefs.edit().putString("Status",null).apply()
    }

    fun setchange(data: String) {
        prefs.edit().putString("change",data).apply()
    }

    fun getchange(): String {
        return prefs.getString("change" ,"")!!
    }

    fun clearchange() {
        prefs.edit().putString("change",null).apply()
    }

    fun setid(id: String) {
        prefs.edit().putString("id",id).apply()
    }

    fun getid(): String {
        return prefs.getString("id" ,"")!!
    }

    fun clearid() {
        prefs.edit().putString("id",null).apply()
    }




}
