/*
 * Gson model for a login reply, mapping nine JSON keys onto properties by their @SerializedName
 * names.
 */
package com.aldefen.vpntwo.remote.api.model.login

import com.google.gson.annotations.SerializedName

/**
 * expireDate stays a raw string, and connection_token keeps its snake-case key as the Kotlin name
 * too.
 */
data class LoginResponse(
        @SerializedName("expire_date") val expireDate : String,
        @SerializedName("filter") val filter : Boolean,
        @SerializedName("id") val id : Int,
        @SerializedName("message") val message : String,
        @SerializedName("password") val password : String,
        @SerializedName("token") val token : String,
        @SerializedName("username") val username : String,
        @SerializedName("valid") val valid : Boolean,
        @SerializedName("connection_token") val connection_token : String
)
