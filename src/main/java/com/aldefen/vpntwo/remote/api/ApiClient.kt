package com.aldefen.vpntwo.remote.api

import android.os.Handler
import android.os.Looper
import com.aldefen.vpntwo.BuildConfig
import com.aldefen.vpntwo.remote.Constant
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The one Retrofit for the backend, on a client built as ApiInterface.invoke() builds its own.
 * Callbacks run on the main thread, where the activities handle them.
 */
object ApiClient {
    private val retrofit: Retrofit by lazy {
        val interceptor = HttpLoggingInterceptor()
        interceptor.level = if (BuildConfig.DEBUG) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        Retrofit.Builder()
            .baseUrl(Constant.BASE_URL)
            .client(OkHttpClient.Builder().addInterceptor(interceptor).build())
            .addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .build()
    }

    @JvmStatic
    fun getInstance(): Retrofit = retrofit
}
