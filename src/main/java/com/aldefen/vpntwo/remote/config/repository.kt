/*
 * Fetches server data through the injected ApiInterface and turns each reply into a Resource value
 * instead of throwing. Every public suspend method follows one pattern: call an endpoint, pass the
 * Response through checked(), then wrap the body in Resource.Success. Network failures raised as
 * IOException become Resource.Errors("Internet"), and non-2xx or bodiless replies become
 * Resource.Errors("host"). The api instance is the only state the methods share, so they can be
 * called in any order.
 */
package com.aldefen.vpntwo.remote.config

import com.aldefen.vpntwo.remote.api.ApiInterface
import com.aldefen.vpntwo.remote.api.model.config.ConfigResponse
import com.aldefen.vpntwo.remote.api.model.connect.ConnectResponse
import com.aldefen.vpntwo.remote.api.model.disconnect.DisconnectRespone
import com.aldefen.vpntwo.remote.api.model.disconnectall.disconnectall
import com.aldefen.vpntwo.remote.api.model.exit.ExitResponse
import com.aldefen.vpntwo.remote.api.model.primary.PrimaryResponse
import com.aldefen.vpntwo.remote.api.model.valid_user.Valid_Response

import java.io.IOException

import retrofit2.HttpException
import retrofit2.Response

class repository(private val api:ApiInterface) {
    /**
     * Returns the same ApiInterface this repository wraps, so callers that use it directly get raw
     * Responses without the Resource mapping.
     */
    fun getApi(): ApiInterface {
        return api
    }

    /** A reply that is not 2xx, or that carries no body, is an HTTP error, mapped to "host" below. */
    private fun <T> Response<T>.checked(): Response<T> = if (isSuccessful && body() != null) this else throw HttpException(this)

    suspend fun getConfigList(url:String): Resource<ConfigResponse> {
        return try {
            // A 404 reply, for example, makes checked() throw HttpException, which the second
            // catch turns into Errors("host"); a dropped connection throws IOException and yields
            // Errors("Internet").
            val response = api.getserver(url).checked()
            val result =response.body()
            // The body cannot be null here because checked() already rejected that case.
            Resource.Success(result!!)
        }catch (e: IOException){
            Resource.Errors("Internet")
        }catch (e: HttpException){
            Resource.Errors("host")
        }
    }


    /**
     * Same mapping as above; exceptions other than IOException and HttpException are not caught
     * and reach the caller.
     */
    suspend fun getAdressList(): Resource<PrimaryResponse> {
        return try {
            val response = api.primary().checked()
            val result =response.body()
            Resource.Success(result!!)
        }catch (e: IOException){
            Resource.Errors("Internet")
        }catch (e: HttpException){
            Resource.Errors("host")
        }
    }


    suspend fun disconnectAll(url:String): Resource<disconnectall> {
        return try {
            val response = api.disconnectall(url).checked()
            val result =response.body()
            Resource.Success(result!!)
        }catch (e: IOException){
            Resource.Errors("Internet")
        }catch (e: HttpException){
            Resource.Errors("host")
        }
    }
    suspend fun check_connect(url:String): Resource<ConnectResponse> {
        return try {
            val response = api.connect(url).checked()
            val result =response.body()
            Resource.Success(result!!)
        }catch (e: IOException){
            Resource.Errors("Internet")
        }catch (e: HttpException){
            Resource.Errors("host")
        }
    }
    suspend fun disconnect(url:String): Resource<DisconnectRespone> {
        return try {
            val response = api.dissconnect(url).checked()
            val result =response.body()
            Resource.Success(result!!)
        }catch (e: IOException){
            Resource.Errors("Internet")
        }catch (e: HttpException){
            Resource.Errors("host")
        }
    }
    suspend fun valid_user(url: String): Resource<Valid_Response> {
        return try {
            val response = api.valid_user(url).checked()
            val result =response.body()
            Resource.Success(result!!)
        }catch (e: IOException){
            Resource.Errors("Internet")
        }catch (e: HttpException){
            Resource.Errors("host")
        }
    }
    /**
     * Follows the identical pattern, passing url unchanged to the endpoint.
     */
    suspend fun exit_req(url: String): Resource<ExitResponse> {
        return try {
            val response = api.exit_req(url).checked()
            val result =response.body()
            Resource.Success(result!!)
        }catch (e: IOException){
            Resource.Errors("Internet")
        }catch (e: HttpException){
            Resource.Errors("host")
        }
    }
}
