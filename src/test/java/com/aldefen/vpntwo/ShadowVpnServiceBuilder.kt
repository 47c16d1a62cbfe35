package com.aldefen.vpntwo

import android.app.Activity
import android.app.Service
import android.net.VpnService
import android.os.ParcelFileDescriptor
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject

/**
 * The host's VPN device, which Robolectric lacks: the builder keeps what it is given and
 * establish() hands back a real descriptor (one end of a pipe).
 */
@Implements(VpnService.Builder::class)
class ShadowVpnServiceBuilder {
    @RealObject
    lateinit var realBuilder: VpnService.Builder
    val settings = mutableListOf<String>()

    @Implementation
    fun addAddress(address: String, prefixLength: Int): VpnService.Builder = record("address $address/$prefixLength")

    @Implementation
    fun addRoute(address: String, prefixLength: Int): VpnService.Builder = record("route $address/$prefixLength")

    @Implementation
    fun addDnsServer(address: String): VpnService.Builder = record("dns $address")

    @Implementation
    fun addDisallowedApplication(packageName: String): VpnService.Builder = record("disallowed $packageName")

    @Implementation
    fun establish(): ParcelFileDescriptor {
        established = settings.toList()
        return ParcelFileDescriptor.createPipe()[0]
    }

    private fun record(setting: String): VpnService.Builder {
        settings.add(setting)
        return realBuilder
    }

    companion object {
        /** What the last established interface was built with. */
        var established: List<String> = emptyList()
    }
}

/** The user's OK to the VPN consent Intent that the activity started, as a tap on OK gives. */
fun answerVpnConsent(activity: Activity): Boolean {
    val consent = VpnService.prepare(activity) ?: return false
    val started = shadowOf(activity).peekNextStartedActivityForResult() ?: return false
    if (!started.intent.filterEquals(consent)) return false
    shadowOf(activity).nextStartedActivityForResult
    shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null)
    return true
}

/** Android's part for services: creates and starts each service the app starts, destroys those that stop. */
class ServiceHost {
    val running = mutableMapOf<String, ServiceController<out Service>>()

    fun pump() {
        val app = RuntimeEnvironment.getApplication()
        destroyStopped()
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: break
            @Suppress("UNCHECKED_CAST")
            val serviceClass = Class.forName(intent.component!!.className) as Class<Service>
            val controller = running.getOrPut(serviceClass.name) { Robolectric.buildService(serviceClass, intent).create() }
            controller.withIntent(intent).startCommand(0, 1)
        }
        destroyStopped()
    }

    private fun destroyStopped() {
        running.values.removeIf { controller ->
            shadowOf(controller.get()).isStoppedBySelf.also { stopped -> if (stopped) controller.destroy() }
        }
    }
}
