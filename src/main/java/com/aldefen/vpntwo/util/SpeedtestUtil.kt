package com.aldefen.vpntwo.util

import android.util.Log
import libv2ray.Libv2ray

object SpeedtestUtil {
    /** The core's delay for config in ms, -1 when it fails. */
    fun realPing(config: String): Long {
        return try {
            Libv2ray.measureOutboundDelay(config)
        } catch (e: Exception) {
            Log.d("com.aldefen.vpntwo", "realPing: $e")
            -1L
        }
    }
}
