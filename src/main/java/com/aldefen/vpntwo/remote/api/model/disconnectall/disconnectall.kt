/*
 * Gson model reading one Boolean from the JSON key "disconnect_all".
 */
package com.aldefen.vpntwo.remote.api.model.disconnectall

import com.google.gson.annotations.SerializedName

data class disconnectall(
    @SerializedName("disconnect_all") val disconnectAll: Boolean
)
