/*
 * Gson model that maps the JSON boolean "user_valid" to userValid.
 */
package com.aldefen.vpntwo.remote.api.model.valid_user

import com.google.gson.annotations.SerializedName

data class Valid_Response(
    @SerializedName("user_valid")
    val userValid: Boolean
)
