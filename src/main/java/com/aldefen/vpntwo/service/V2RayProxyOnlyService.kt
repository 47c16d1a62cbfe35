/*
 * Runs the V2Ray core through V2RayServiceManager as a plain service. It registers itself as the
 * manager's ServiceControl in onCreate, starts the core on each start command and stops it in
 * onDestroy. The manager can end the service through stopService, which calls stopSelf. vpnProtect
 * does no work and reports success.
 */
package com.aldefen.vpntwo.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder

import com.aldefen.vpntwo.util.MyContextWrapper
import com.aldefen.vpntwo.util.Utils

import java.lang.ref.SoftReference

/**
 * V2Ray Proxy Only Service
 */
class V2RayProxyOnlyService : Service(), ServiceControl {
    override fun onCreate() {
        super.onCreate()
        // A SoftReference lets the manager reach this service without keeping it from being
        // collected.
        V2RayServiceManager.setServiceControl(SoftReference(this))
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        V2RayServiceManager.startV2rayPoint()

        // START_STICKY asks the system to recreate the service if it is killed.
        return START_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        V2RayServiceManager.stopV2rayPoint()
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(
            newBase?.let {
                // Applies the locale from Utils.getLocale to the base context before the service
                // uses its resources.
                MyContextWrapper.wrap(newBase, Utils.getLocale(newBase))
            }
        )
    }

    override fun getService(): Service {
        return this
    }

    override fun startService() {
        // ignore
    }

    override fun stopService() {
        stopSelf()
    }

    override fun vpnProtect(socket: Int): Boolean {
        return true
    }

}
