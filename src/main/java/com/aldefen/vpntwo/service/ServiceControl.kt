package com.aldefen.vpntwo.service

import android.app.Service

/**
 * Service callbacks handed to V2RayServiceManager.
 */
interface ServiceControl {
    /**
     * Lets the manager drive whichever service is running.
     */
    fun getService(): Service
    fun startService()
    fun stopService()
    fun vpnProtect(socket: Int): Boolean
}
