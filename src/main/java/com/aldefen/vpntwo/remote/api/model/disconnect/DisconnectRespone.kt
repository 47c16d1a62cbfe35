/*
 * Gson model reading a single Boolean from the JSON key "disconnect".
 */
package com.aldefen.vpntwo.remote.api.model.disconnect

import com.google.gson.annotations.SerializedName

data class DisconnectRespone(
    @SerializedName("disconnect") val disconnect: Boolean
)
