package com.aldefen.vpntwo.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.VpnService
import android.os.ParcelFileDescriptor
import com.aldefen.vpntwo.AppConfig
import com.aldefen.vpntwo.util.MmkvManager
import com.aldefen.vpntwo.util.MyContextWrapper
import com.aldefen.vpntwo.util.Utils
import java.lang.ref.SoftReference
import tun2socks.Tun2socks

/** The VPN: an interface for all traffic, the app itself left out, handed to the packet forwarder. */
class V2RayVpnService : VpnService(), ServiceControl {
    private var mInterface: ParcelFileDescriptor? = null

    override fun onCreate() {
        super.onCreate()
        V2RayServiceManager.setServiceControl(SoftReference(this))
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        V2RayServiceManager.startV2rayPoint()
        return START_STICKY
    }

    override fun onRevoke() {
        stopService()
    }

    override fun onDestroy() {
        super.onDestroy()
        V2RayServiceManager.stopV2rayPoint()
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase?.let { MyContextWrapper.wrap(it, Utils.getLocale(it)) })
    }

    override fun getService(): Service = this

    override fun startService() {
        val name = MmkvManager.decodeServerConfig(MmkvManager.getSelectServer().orEmpty())?.remarks.orEmpty()
        val builder = Builder()
            .setSession(name)
            .setMtu(1500)
            .addAddress("26.26.26.1", 30)
            .addRoute("0.0.0.0", 0)
            .addDnsServer("1.1.1.1")
            .addDisallowedApplication(packageName)
        mInterface?.close()
        val fd = builder.establish() ?: throw IllegalStateException("VPN consent not given")
        mInterface = fd
        Tun2socks.start(fd, "127.0.0.1:${AppConfig.PORT_SOCKS}")
    }

    override fun stopService() {
        Tun2socks.stop()
        mInterface?.close()
        mInterface = null
        stopSelf()
    }

    override fun vpnProtect(socket: Int): Boolean = protect(socket)
}
