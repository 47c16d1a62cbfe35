/*
 * One "server" array element; Gson maps its link, location and name keys.
 */
package com.aldefen.vpntwo.remote.api.model.config

import com.google.gson.annotations.SerializedName

data class Server(
    @SerializedName("link")
    val link: String,
    @SerializedName("location")
    val location: String,
    @SerializedName("name")
    val name: String
)
