/*
 * Gson model carrying one string read from the JSON key "connection_token".
 */
package com.aldefen.vpntwo.remote.api.model.firstconnect

import com.google.gson.annotations.SerializedName

data class FirstConnect(
    @SerializedName("connection_token") val connectionToken: String
)
