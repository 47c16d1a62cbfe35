/*
 * Gson model of the admob endpoint's reply, holding the app ID and ad unit strings. The
 * annotations are required because the JSON keys, such as "Banner" and "appID", differ from the
 * Kotlin property names.
 */
package com.aldefen.vpntwo.remote.api.model.admob

import com.google.gson.annotations.SerializedName

data class AdmobResponse(

	@field:SerializedName("appID")
	val appID: String,

	@field:SerializedName("Banner")
	val banner: String,

	@field:SerializedName("Interstitial")
	val interstitial: String,

	@field:SerializedName("InterstitialVideo")
	val interstitialVideo: String,

	@field:SerializedName("NativeAdvanced")
	val nativeAdvanced: String,

	@field:SerializedName("NativeAdvancedVideo")
	val nativeAdvancedVideo: String,

	@field:SerializedName("RewardedVideo")
	val rewardedVideo: String
)
