/*
 * Retrofit declaration of the backend API together with a factory for it. Endpoints with a fixed
 * path resolve against Constant.BASE_URL. Methods taking @Url receive their address from the
 * caller. Suspend methods return a Response for use from coroutines, while the others return a
 * Call that the caller must execute or enqueue. Callers obtain an instance through ApiInterface().
 */
package com.aldefen.vpntwo.remote.api

import com.aldefen.vpntwo.BuildConfig
import com.aldefen.vpntwo.remote.Constant
import com.aldefen.vpntwo.remote.api.model.admob.AdmobResponse
import com.aldefen.vpntwo.remote.api.model.config.ConfigResponse
import com.aldefen.vpntwo.remote.api.model.connect.ConnectResponse
import com.aldefen.vpntwo.remote.api.model.disconnect.DisconnectRespone
import com.aldefen.vpntwo.remote.api.model.disconnectall.disconnectall
import com.aldefen.vpntwo.remote.api.model.exit.ExitResponse
import com.aldefen.vpntwo.remote.api.model.firstconnect.FirstConnect
import com.aldefen.vpntwo.remote.api.model.login.LoginResponse
import com.aldefen.vpntwo.remote.api.model.primary.PrimaryResponse
import com.aldefen.vpntwo.remote.api.model.update.UpdateResponse
import com.aldefen.vpntwo.remote.api.model.valid_user.Valid_Response

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface ApiInterface {
    @GET("primary")
    suspend fun primary(): Response<PrimaryResponse>

    /**
     * Unless the caller passes v, the query always sends the literal text "app_version".
     */
    @GET("verify")
    fun login(
        @Query("u") u: String?,
        @Query("p") p: String?,
        @Query("v") v: String = "app_version"
    ): Call<LoginResponse>

    @GET("version")
    fun update(
        @Query("v") u: String?
    ): Call<UpdateResponse>

    /**
     * The caller builds the full address. An absolute URL overrides the base, and a relative one
     * is resolved against it.
     */
    @GET
    suspend fun getserver(@Url url: String?): Response<ConfigResponse>

    @GET("first_connect")
    fun firstC(
        @Query("t_crazy") ut: String?
    ): Call<FirstConnect>

    @GET
    suspend fun valid_user(@Url url: String?): Response<Valid_Response>

    @GET
    suspend fun connect(@Url url: String?): Response<ConnectResponse>

    @GET
    suspend fun dissconnect(@Url url: String?): Response<DisconnectRespone>

    @GET("admob")
    fun admob(): Call<AdmobResponse>

    @GET
    suspend fun disconnectall(@Url url: String?): Response<disconnectall>

    @GET
    suspend fun exit_req(@Url url: String?): Response<ExitResponse>

    companion object {
        // Each call builds a new OkHttpClient and proxy, so separate instances share no connection
        // pool.
        operator fun invoke(): ApiInterface {
            val interceptor =
                HttpLoggingInterceptor()
            // Request and response bodies are logged only in debug builds. Release builds log
            // nothing.
            interceptor.level = if (BuildConfig.DEBUG) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
            val client: OkHttpClient.Builder = OkHttpClient.Builder()
            client.addInterceptor(interceptor)
            return Retrofit.Builder()
                .baseUrl(Constant.BASE_URL)
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiInterface::class.java)
        }
    }
}
