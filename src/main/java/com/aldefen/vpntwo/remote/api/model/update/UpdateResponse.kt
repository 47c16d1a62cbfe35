/*
 * Gson model for a response whose "result" field holds an integer.
 */
package com.aldefen.vpntwo.remote.api.model.update

import com.google.gson.annotations.SerializedName

data class UpdateResponse(
    @SerializedName("result")
    val result: Int
)
