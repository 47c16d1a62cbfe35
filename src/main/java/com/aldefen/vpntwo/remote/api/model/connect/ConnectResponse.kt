/*
 * Gson model whose one flag comes from the JSON key "connection_valid".
 */
package com.aldefen.vpntwo.remote.api.model.connect

import com.google.gson.annotations.SerializedName

data class ConnectResponse(
    @SerializedName("connection_valid") val connectionValid: Boolean
)
