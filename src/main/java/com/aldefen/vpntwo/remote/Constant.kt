/*
 * Holds the base address that ApiInterface's Retrofit client resolves relative endpoint paths
 * against.
 */
package com.aldefen.vpntwo.remote

object Constant {
    const val BASE_URL = "http://vpn-backend.example/"
}
