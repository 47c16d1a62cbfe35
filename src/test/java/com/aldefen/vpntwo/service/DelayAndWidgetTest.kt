package com.aldefen.vpntwo.service

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aldefen.vpntwo.R
import com.aldefen.vpntwo.ServiceHost
import com.aldefen.vpntwo.ShadowVpnServiceBuilder
import com.aldefen.vpntwo.closedPort
import com.aldefen.vpntwo.receiver.WidgetProvider
import com.aldefen.vpntwo.ui.MainActivity
import com.aldefen.vpntwo.useProxy
import com.aldefen.vpntwo.util.AngConfigManager
import com.aldefen.vpntwo.util.MmkvManager
import com.aldefen.vpntwo.waitUntil
import com.tencent.mmkv.MMKV
import java.net.ServerSocket
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowVpnService
import tun2socks.Tun2socks

/** J6 (delay test of every listed server) and J9 (the home-screen widget). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVpnServiceBuilder::class])
class DelayAndWidgetTest {
    private val host = ServiceHost()
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun stopCore() {
        V2RayServiceManager.v2rayPoint.stopLoop()
        Tun2socks.stop()
    }

    @Test
    fun everyListedServerGetsItsDelayOrAFailure() {
        ServerSocket(0).use { reachable ->
            useProxy(closedPort())
            val activity = Robolectric.buildActivity(MainActivity::class.java,
                Intent().putExtra("banner", "b").putExtra("video", "v")).setup().get()
            activity.importBatchConfig("socks://127.0.0.1:${reachable.localPort}#Up\nsocks://127.0.0.1:${closedPort()}#Down")
            activity.mainViewModel.testAllRealPing()
            val guids = activity.mainViewModel.serversCache.map { it.guid }
            waitUntil { host.pump(); guids.all { MmkvManager.decodeServerTestDelayMillis(it) != null } }
            assertTrue(MmkvManager.decodeServerTestDelayMillis(guids[0])!! >= 0)
            assertEquals(-1L, MmkvManager.decodeServerTestDelayMillis(guids[1]))
            val list = activity.findViewById<RecyclerView>(R.id.serverslist)
            activity.findViewById<View>(R.id.selectserverir).performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 320, 2000)
            fun result(position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView
                .findViewById<TextView>(R.id.tv_test_result).text.toString()
            assertTrue(result(0), Regex("\\d+ ms").matches(result(0)))
            assertEquals("Internet unavailable", result(1))
        }
    }

    private fun selectServer() {
        AngConfigManager.importBatchConfig("socks://127.0.0.1:1080#Local", "", true)
        MMKV.mmkvWithID(MmkvManager.ID_MAIN, MMKV.MULTI_PROCESS_MODE)
            .encode(MmkvManager.KEY_SELECTED_SERVER, MmkvManager.decodeServerList().single())
    }

    @Test
    fun widgetTapTogglesTheServiceAndRepaintsOnItsMessages() {
        selectServer()
        ShadowVpnService.setPrepareResult(null)
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val id = widgets.createWidget(WidgetProvider::class.java, R.layout.widget_switch)
        fun background() = shadowOf(widgets.getViewFor(id).background).createdFromResId
        assertEquals(R.drawable.ic_rounded_corner_grey, background())
        widgets.getViewFor(id).performClick()
        waitUntil { host.pump(); V2RayServiceManager.v2rayPoint.isRunning && background() == R.drawable.ic_rounded_corner_theme }
        widgets.getViewFor(id).performClick()
        waitUntil { host.pump(); !V2RayServiceManager.v2rayPoint.isRunning && background() == R.drawable.ic_rounded_corner_grey }
    }

    @Test
    fun widgetTapWithoutVpnConsentOpensTheApp() {
        selectServer()
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val id = widgets.createWidget(WidgetProvider::class.java, R.layout.widget_switch)
        widgets.getViewFor(id).performClick()
        waitUntil { true }
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        assertNull(shadowOf(app).nextStartedService)
    }
}
