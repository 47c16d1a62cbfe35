/*
 * Gson model that wraps the list found under the JSON key "primary".
 */
package com.aldefen.vpntwo.remote.api.model.primary

import com.google.gson.annotations.SerializedName

data class PrimaryResponse(
    @SerializedName("primary")
    val primary: List<Primary>
)
