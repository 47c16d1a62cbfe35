package com.aldefen.vpntwo.remote.api.model.primary

import com.google.gson.annotations.SerializedName

/**
 * One backend address, Base64 encoded as host/ (SplashActivity decodes it and puts http:// before).
 */
data class Primary(
    @SerializedName("address")
    val address: String
)
