/*
 * Gson model reading a single Boolean from the JSON key "exit".
 */
package com.aldefen.vpntwo.remote.api.model.exit

import com.google.gson.annotations.SerializedName

data class ExitResponse(
    @SerializedName("exit") val exit: Boolean
)
