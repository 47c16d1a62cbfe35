package com.aldefen.vpntwo

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

/**
 * The start command (README), not a test: the backend stand-in on a free local port, then the app
 * as Android starts it from the launcher, each activity it starts in turn, the main looper run
 * until the app waits on nothing. It does the host's part: it runs the services the app starts and
 * gives the VPN device (ShadowVpnServiceBuilder) and the user's OK to the VPN consent. Each screen
 * shown is saved as a PNG under app/target/screens; the app's log goes to the console.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowVpnServiceBuilder::class])
class StartApp {
    private val services = ServiceHost()
    private val screens = File("target/screens").apply { mkdirs() }
    private var shot = 0

    @Test
    fun start() {
        ShadowLog.stream = System.out
        useProxy(StandInBackend.port())
        val app = RuntimeEnvironment.getApplication()
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        val savedDialogs = mutableSetOf<Dialog>()
        try {
            while (intent != null) {
                @Suppress("UNCHECKED_CAST")
                val activityClass = Class.forName(intent.component!!.className) as Class<Activity>
                println("start: ${activityClass.simpleName} ${intent.extras?.keySet()?.associateWith { intent!!.extras!!.get(it) } ?: ""}")
                val controller = Robolectric.buildActivity(activityClass, intent).setup()
                val activity = controller.get()
                runUntilQuiet {
                    answerVpnConsent(activity)
                    services.pump()
                    shadowOf(activity).peekNextStartedActivity() != null
                }
                save(activity.window.decorView, activityClass.simpleName)
                ShadowDialog.getShownDialogs().filter { it.isShowing && savedDialogs.add(it) }.forEach {
                    save(it.window!!.decorView, "${activityClass.simpleName}-${it.javaClass.simpleName}")
                }
                intent = shadowOf(activity).nextStartedActivity
                if (activity.isFinishing) controller.pause().stop().destroy()
            }
        } finally {
            StandInBackend.stop()
        }
    }

    /** Runs the main looper until done() or until nothing has come to it for two seconds. */
    private fun runUntilQuiet(done: () -> Boolean) {
        val looper = shadowOf(Looper.getMainLooper())
        var quietSince = System.currentTimeMillis()
        while (!done() && System.currentTimeMillis() - quietSince < 2000) {
            if (!looper.isIdle) quietSince = System.currentTimeMillis()
            looper.idle()
            Thread.sleep(50)
        }
        looper.idle()
    }

    private fun save(view: View, name: String) {
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File(screens, "%02d-%s.png".format(++shot, name))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: $name -> ${file.absolutePath}")
    }
}
