/*
 * Drives MainActivity and WidgetProvider through real starts of the V2Ray core and tun2socks under
 * Robolectric. ShadowVpnServiceBuilder records what the tunnel was established with. The connect,
 * disconnect and wait loops call host.pump, and answerVpnConsent where consent can be asked, on
 * each pass until the awaited state holds. The backend is either StandInBackend, reached through
 * useProxy, or a LocalServer set as the app's server. The core and tun2socks are shared by the
 * whole process, so each test ends by stopping them.
 */
package com.aldefen.vpntwo.service

import android.appwidget.AppWidgetManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aldefen.vpntwo.LocalServer
import com.aldefen.vpntwo.R
import com.aldefen.vpntwo.ServiceHost
import com.aldefen.vpntwo.ShadowVpnServiceBuilder
import com.aldefen.vpntwo.StandInBackend
import com.aldefen.vpntwo.answerVpnConsent
import com.aldefen.vpntwo.closedPort
import com.aldefen.vpntwo.receiver.WidgetProvider
import com.aldefen.vpntwo.remote.local.SharedPre
import com.aldefen.vpntwo.rowOf
import com.aldefen.vpntwo.startMain
import com.aldefen.vpntwo.ui.MainActivity
import com.aldefen.vpntwo.useProxy
import com.aldefen.vpntwo.util.AngConfigManager
import com.aldefen.vpntwo.util.MmkvManager
import com.aldefen.vpntwo.waitUntil
import com.google.android.gms.ads.nativead.NativeAdView
import com.tencent.mmkv.MMKV
import java.net.ServerSocket
import java.net.URL
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVpnService
import tun2socks.Tun2socks

/** Connect and disconnect, the connection test, the delay tests, the widget, proxy-only mode and restart. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVpnServiceBuilder::class])
class ConnectTest {
    /**
     * Shared by the helpers below: pump is called on each wait pass, and running maps service
     * class names to entries whose get gives the live instance or null.
     */
    private val host = ServiceHost()
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Runs after every test, failed ones included, so a running core or tun2socks does not carry
     * into the next test.
     */
    @After
    fun stopCore() {
        V2RayServiceManager.v2rayPoint.stopLoop()
        Tun2socks.stop()
    }

    private fun list(activity: MainActivity) = activity.findViewById<RecyclerView>(R.id.serverslist)

    /** Opens the servers panel and taps the row named name. */
    private fun select(activity: MainActivity, name: String) {
        activity.findViewById<View>(R.id.selectserverir).performClick()
        // Finds the row by remarks in the cache the list shows. indexOfFirst gives -1 for an
        // unknown name, and then the !! in rowOf throws.
        val position = activity.mainViewModel.serversCache.indexOfFirst { it.config.remarks == name }
        // The click goes to info_container inside the row rather than to the row view itself.
        rowOf(list(activity), position).findViewById<View>(R.id.info_container).performClick()
    }

    private fun running(activity: MainActivity) = activity.mainViewModel.isRunning.value == true

    /** The running V2Ray service (VPN or proxy only), not the delay test service. */
    private fun core() = host.running.entries.firstOrNull { it.key != V2RayTestService::class.java.name }?.value?.get()

    /** Presses connect and plays the user and Android: consent given, the service run. */
    private fun connect(activity: MainActivity) {
        activity.findViewById<View>(R.id.connect_btn).performClick()
        // Each pass answers consent in case the activity asked for it and pumps services, until
        // isRunning reads true.
        waitUntil { answerVpnConsent(activity); host.pump(); running(activity) }
    }

    private fun disconnect(activity: MainActivity) {
        activity.findViewById<View>(R.id.connect_btn).performClick()
        // Both must hold, because isRunning can turn false before the service instance goes away.
        waitUntil { host.pump(); !running(activity) && core() == null }
    }

    /**
     * LocalServer keeps this same map and looks it up on each request, so changing an entry
     * mid-test changes what the backend answers next.
     */
    private val backendRoutes = mutableMapOf("/connect" to """{"connection_valid":true}""", "/disconnect" to """{"disconnect":true}""")

    /** A backend that lets every connection through (until a test changes its routes), and an activity listing links, offline otherwise. */
    private fun withLocalBackend(vararg links: String, block: (MainActivity) -> Unit) {
        LocalServer(backendRoutes).use { server ->
            useProxy(closedPort())
            SharedPre(app).setServer(server.url + "/")
            val activity = startMain()
            // importBatchConfig takes the links as one newline-separated block, one server per
            // link.
            if (links.isNotEmpty()) activity.importBatchConfig(links.joinToString("\n"))
            block(activity)
        }
    }

    @Test
    fun selectedServerConnectsThroughTheBackendAndDisconnects() {
        val port = StandInBackend.port()
        useProxy(port)
        // Signs in against StandInBackend directly and stores its token and connection_token, so
        // MainActivity starts as a signed-in user would. Each regex takes the first quoted value
        // after its key, and the !! fails if the answer lacks one.
        val signIn = URL("http://127.0.0.1:$port/verify?u=app&p=app").readText()
        SharedPre(app).setUserToken(Regex("\"token\":\"([^\"]+)\"").find(signIn)!!.groupValues[1])
        SharedPre(app).setCToken(Regex("\"connection_token\":\"([^\"]+)\"").find(signIn)!!.groupValues[1])
        // The banner extra names the ad unit whose native ad headline is checked below.
        val activity = startMain("stand-in-native")
        // The three servers from StandInBackend's config arrive only after the activity has
        // started, so they are awaited.
        waitUntil { activity.mainViewModel.serversCache.size == 3 }
        select(activity, "Helsinki")
        connect(activity)
        // StandInBackend.requests holds the lines the server logged, so this checks that the
        // connect call carried a token parameter and the chosen server's name.
        assertTrue(StandInBackend.requests.any { it.contains("/connect?t_c=") && it.contains("s_id=Helsinki") })
        assertTrue(V2RayServiceManager.v2rayPoint.isRunning)
        // Tun2socks must forward to the local SOCKS address checked here.
        assertEquals("127.0.0.1:${10808}", Tun2socks.getSocksAddress())
        // established records the builder calls as strings: the tunnel must take every route, use
        // that DNS server and leave the app's own package out.
        assertTrue(ShadowVpnServiceBuilder.established.containsAll(
            listOf("address 26.26.26.1/30", "route 0.0.0.0/0", "dns 1.1.1.1", "disallowed com.aldefen.vpntwo")))
        val service = core()!!
        // The foreground notification is titled with the selected server's name.
        assertEquals("Helsinki", shadowOf(shadowOf(service).lastForegroundNotification).contentTitle)
        val ad = activity.findViewById<android.view.ViewGroup>(R.id.bannerAdir).getChildAt(0) as NativeAdView
        assertEquals("stand-in-native", (ad.headlineView as TextView).text.toString())
        // Advances the looper clock six seconds so delayed UI work runs; only after that is the
        // connected view expected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.show_connect).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.show_disconnect).visibility)

        disconnect(activity)
        assertFalse(V2RayServiceManager.v2rayPoint.isRunning)
        assertFalse(Tun2socks.isRunning())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.show_disconnect).visibility)
        // The disconnect call can reach StandInBackend after the core has stopped, so it is
        // awaited rather than asserted at once.
        waitUntil { StandInBackend.requests.any { it.contains("/disconnect?t_c=") } }
    }

    @Test
    fun noSelectedServerAsksForOne() {
        useProxy(closedPort())
        val activity = startMain()
        activity.findViewById<View>(R.id.connect_btn).performClick()
        // Checked without waiting: with no server selected, the toast comes straight from the
        // click.
        assertEquals("please select a server and try again", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun refusedConnectionStartsNothing() {
        // This backend refuses every connection and has no other route.
        LocalServer(mapOf("/connect" to """{"connection_valid":false}""")).use { server ->
            useProxy(closedPort())
            SharedPre(app).setServer(server.url + "/")
            val activity = startMain()
            activity.importBatchConfig("socks://127.0.0.1:1080#Local")
            select(activity, "Local")
            activity.findViewById<View>(R.id.connect_btn).performClick()
            waitUntil { server.requests.isNotEmpty() }
            Thread.sleep(200)
            waitUntil { true }
            // t_c is empty because this test stores no connection token; s_id carries the remarks
            // of the selected server.
            assertEquals("/connect?t_c=&s_id=Local", server.requests.last())
            // No activity was started for a result, so VPN consent was never asked for.
            assertNull(shadowOf(activity).nextStartedActivityForResult)
            // Drains every service the app started: only the test service may appear, possibly
            // more than once, hence distinct.
            val started = generateSequence { shadowOf(app).nextStartedService }.map { it.component?.className }.toList()
            assertEquals(listOf(V2RayTestService::class.java.name), started.distinct())
        }
    }

    @Test
    fun connectingAgainWaitsForTheBackendsNewAnswer() {
        withLocalBackend("socks://127.0.0.1:1080#Local") { activity ->
            select(activity, "Local")
            connect(activity)
            disconnect(activity)
            // Changes the shared route map, so the next /connect answer is a refusal.
            backendRoutes["/connect"] = """{"connection_valid":false}"""
            activity.findViewById<View>(R.id.connect_btn).performClick()
            // Gives the refusal time to arrive, then answers consent and pumps once; a start that
            // ignored the new answer would show as running here.
            Thread.sleep(500)
            waitUntil { answerVpnConsent(activity); host.pump(); true }
            assertFalse(running(activity))
            assertFalse(V2RayServiceManager.v2rayPoint.isRunning)
        }
    }

    @Test
    fun connectionTestShowsTheMeasuredDelay() {
        // A listening socket with nothing served on it gives the link a port that accepts TCP
        // connections.
        ServerSocket(0).use { proxy ->
            withLocalBackend("socks://127.0.0.1:${proxy.localPort}#Reachable") { activity ->
                select(activity, "Reachable")
                connect(activity)
                activity.findViewById<View>(R.id.layout_test).performClick()
                val state = activity.findViewById<TextView>(R.id.tv_test_state)
                // The state text changes on the click itself, before any measurement ends.
                assertEquals("Testing…", state.text.toString())
                waitUntil { state.text.startsWith("Success") }
                // The delay is whatever the measurement took, so only the format is checked.
                assertTrue(Regex("Success: the connection took \\d+ ms").matches(state.text))
            }
        }
    }

    @Test
    fun coreRefusingTheConfigFailsTheStart() {
        withLocalBackend() { activity ->
            activity.importCustomizeConfig("""{"remarks":"No proxy","outbounds":[{"tag":"direct","protocol":"freedom"}]}""")
            select(activity, "No proxy")
            activity.findViewById<View>(R.id.connect_btn).performClick()
            waitUntil { answerVpnConsent(activity); host.pump(); ShadowToast.getTextOfLatestToast() != null }
            // The toast can come before the service is gone, so core() being null is awaited
            // separately.
            waitUntil { host.pump(); core() == null }
            assertEquals("Failed to start services", ShadowToast.getTextOfLatestToast())
            assertFalse(running(activity))
            assertFalse(V2RayServiceManager.v2rayPoint.isRunning)
        }
    }

    @Test
    fun proxyOnlyModeRunsTheCoreWithoutAVpn() {
        // Set in the SETTING store before the activity starts; the wait below answers no consent,
        // since this mode must run without a VPN.
        MMKV.mmkvWithID("SETTING", MMKV.MULTI_PROCESS_MODE).encode("pref_mode", "Proxy")
        withLocalBackend("socks://127.0.0.1:1080#Local") { activity ->
            select(activity, "Local")
            activity.findViewById<View>(R.id.connect_btn).performClick()
            waitUntil { host.pump(); running(activity) }
            // The core runs in V2RayProxyOnlyService rather than the VPN service, and tun2socks
            // stays off.
            assertTrue(core() is V2RayProxyOnlyService)
            assertFalse(Tun2socks.isRunning())
            disconnect(activity)
            assertFalse(V2RayServiceManager.v2rayPoint.isRunning)
        }
    }

    @Test
    fun restartStopsAndStartsTheServiceAgain() {
        withLocalBackend("socks://127.0.0.1:1080#Local") { activity ->
            select(activity, "Local")
            connect(activity)
            // Kept so the test can check that the restart made a new service instance.
            val first = core()
            activity.restartV2Ray()
            waitUntil { host.pump(); !running(activity) }
            // Advances the looper clock 600 ms so that any start posted with a delay after the
            // stop can run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
            waitUntil { host.pump(); running(activity) }
            assertTrue(core() !== first)
            assertTrue(V2RayServiceManager.v2rayPoint.isRunning)
        }
    }

    @Test
    fun everyListedServerGetsItsDelayOrAFailure() {
        ServerSocket(0).use { reachable ->
            useProxy(closedPort())
            val activity = startMain()
            // One server points at an open socket and the other at a closed port.
            activity.importBatchConfig("socks://127.0.0.1:${reachable.localPort}#Up\nsocks://127.0.0.1:${closedPort()}#Down")
            activity.mainViewModel.testAllRealPing()
            val guids = activity.mainViewModel.serversCache.map { it.guid }
            // Waits until every server has a stored delay: the reachable one must get zero or
            // more, the closed one -1.
            waitUntil { host.pump(); guids.all { MmkvManager.decodeServerTestDelayMillis(it) != null } }
            assertTrue(MmkvManager.decodeServerTestDelayMillis(guids[0])!! >= 0)
            assertEquals(-1L, MmkvManager.decodeServerTestDelayMillis(guids[1]))
            // Opens the servers panel so the list is attached and its rows can be laid out.
            activity.findViewById<View>(R.id.selectserverir).performClick()
            fun result(position: Int) = rowOf(list(activity), position).findViewById<TextView>(R.id.tv_test_result).text.toString()
            assertTrue(result(0), Regex("\\d+ ms").matches(result(0)))
            // A delay of -1 is shown in the row as this text.
            assertEquals("Internet unavailable", result(1))
        }
    }

    private fun selectServer() {
        // Imports one server and marks it selected in the main MMKV store without any activity;
        // single throws unless exactly one server was imported.
        AngConfigManager.importBatchConfig("socks://127.0.0.1:1080#Local", "", true)
        MMKV.mmkvWithID(MmkvManager.ID_MAIN, MMKV.MULTI_PROCESS_MODE)
            .encode(MmkvManager.KEY_SELECTED_SERVER, MmkvManager.decodeServerList().single())
    }

    @Test
    fun widgetTapTogglesTheServiceAndRepaintsOnItsMessages() {
        selectServer()
        // A null prepare result stands for consent already granted, so the widget tap can start
        // the VPN without an activity.
        ShadowVpnService.setPrepareResult(null)
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val id = widgets.createWidget(WidgetProvider::class.java, R.layout.widget_switch)
        // Reads the resource id the widget's background was made from; the waits below pair grey
        // with stopped and the theme drawable with running.
        fun background() = shadowOf(widgets.getViewFor(id).background).createdFromResId
        assertEquals(R.drawable.ic_rounded_corner_grey, background())
        widgets.getViewFor(id).performClick()
        // The background changes only after the service's message reaches the widget, so services
        // are pumped until both conditions agree.
        waitUntil { host.pump(); V2RayServiceManager.v2rayPoint.isRunning && background() == R.drawable.ic_rounded_corner_theme }
        widgets.getViewFor(id).performClick()
        waitUntil { host.pump(); !V2RayServiceManager.v2rayPoint.isRunning && background() == R.drawable.ic_rounded_corner_grey }
    }

    @Test
    fun widgetTapWithoutVpnConsentOpensTheApp() {
        selectServer()
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val id = widgets.createWidget(WidgetProvider::class.java, R.layout.widget_switch)
        // No prepare result is set in this test, so the tap must open MainActivity and start no
        // service.
        widgets.getViewFor(id).performClick()
        waitUntil { true }
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        assertNull(shadowOf(app).nextStartedService)
    }

    @Test
    fun progressCircleShowsAndHides() {
        useProxy(closedPort())
        val activity = startMain()
        val circle = activity.findViewById<android.view.ViewGroup>(R.id.fabProgressCircle)
        // Finds the arc by its simple class name; single throws unless exactly one child has that
        // name.
        val arc = (0 until circle.childCount).map { circle.getChildAt(it) }.single { it.javaClass.simpleName == "ProgressArcView" }
        assertEquals(0f, arc.alpha)
        activity.showCircle()
        // The fade in must reach full alpha within 300 ms of looper time.
        runFrames(300)
        assertEquals(1f, arc.alpha)
        activity.hideCircle()
        // Waits in real time before running 1000 ms of looper time, by which the fade out must
        // have finished.
        Thread.sleep(400)
        runFrames(1000)
        assertEquals(0f, arc.alpha)
    }

    /** Runs the main looper's tasks, one by one, for ms of its clock (the arc animates without end). */
    private fun runFrames(ms: Long) {
        val looper = shadowOf(Looper.getMainLooper())
        val end = android.os.SystemClock.uptimeMillis() + ms
        // Runs only tasks due by end, each runOneTask moving the clock to that task.
        // nextScheduledTaskTime is zero when nothing is queued, which falls outside 1..end and
        // stops the loop. Example: uptime 1000 and ms 300 give end 1300, so a task at 1280 runs
        // and one at 1316 stays queued.
        while (looper.nextScheduledTaskTime.toMillis() in 1..end) looper.runOneTask()
    }
}
