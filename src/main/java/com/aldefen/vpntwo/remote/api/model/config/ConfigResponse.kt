/*
 * Gson target for a reply holding a JSON "server" array.
 */
package com.aldefen.vpntwo.remote.api.model.config

import com.google.gson.annotations.SerializedName

data class ConfigResponse(
    @SerializedName("server")
    val server: List<Server>
)
