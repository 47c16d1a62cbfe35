/*
 * Background service that measures the real ping of configs on request and sends each result back
 * to the UI. onCreate sets up the Go bindings and the V2Ray environment before any start command
 * is handled. Each start command reads an int under "key" and either launches one measurement or
 * cancels all running ones. Measurements run in a scope backed by a fixed pool of ten threads,
 * which is created on first use and closed in onDestroy.
 */
package com.aldefen.vpntwo.service

import android.app.Service
import android.content.Intent
import android.os.IBinder

import com.aldefen.vpntwo.AppConfig
import com.aldefen.vpntwo.util.MessageUtil
import com.aldefen.vpntwo.util.SpeedtestUtil
import com.aldefen.vpntwo.util.Utils

import go.Seq

import java.util.concurrent.Executors

import kotlin.Pair
import kotlin.coroutines.ContinuationInterceptor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

import libv2ray.Libv2ray

class V2RayTestService : Service() {

    /**
     * At most ten measurements run at once; the rest wait in the pool's queue.
     */
    private val realTestScope by lazy { CoroutineScope(Executors.newFixedThreadPool(10).asCoroutineDispatcher()) }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        Seq.setContext(this)
        Libv2ray.initV2Env(Utils.userAssetPath(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        (realTestScope.coroutineContext[ContinuationInterceptor] as ExecutorCoroutineDispatcher).close()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent matches neither branch, so nothing is started or cancelled.
        when (intent?.getIntExtra("key", 0)) {
            // measure a config's real ping
            AppConfig.MSG_MEASURE_CONFIG -> {
                // The "content" extra must be a Pair whose first value is the config's guid and
                // whose second is the config passed to realPing.
                val guidAndConfig = intent.getSerializableExtra("content") as Pair<String, String>
                realTestScope.launch {
                    val result = SpeedtestUtil.realPing(guidAndConfig.second)
                    // The result is paired with guidAndConfig.first so the receiver can match it
                    // to its config.
                    MessageUtil.sendMsg2UI(this@V2RayTestService, AppConfig.MSG_MEASURE_CONFIG_SUCCESS, Pair(guidAndConfig.first, result))
                }
            }
            // cancel running measurements
            AppConfig.MSG_MEASURE_CONFIG_CANCEL -> {
                // Only the child jobs are cancelled, so the scope stays usable for later
                // measurements.
                realTestScope.coroutineContext[Job]?.cancelChildren()
            }
        }
        // Returns the default start mode from Service.
        return super.onStartCommand(intent, flags, startId)
    }
}
