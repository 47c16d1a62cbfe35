package com.aldefen.vpntwo

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.time.Duration
import java.util.Collections
import com.aldefen.vpntwo.ui.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The backend stand-in (stubs/backend), started once per JVM as its README command starts it. */
object StandInBackend {
    private const val PORT_PROPERTY = "vpntwo.backend.port"
    private var process: Process? = null

    /** The requests the stand-in logged, as "GET url -> status" (kept where every sandbox sees them). */
    @Suppress("UNCHECKED_CAST")
    val requests: MutableList<String>
        get() = System.getProperties().computeIfAbsent("vpntwo.backend.requests") {
            Collections.synchronizedList(mutableListOf<String>())
        } as MutableList<String>

    @Synchronized
    fun port(): Int {
        System.getProperty(PORT_PROPERTY)?.let { return it.toInt() }
        val port = ServerSocket(0).use { it.localPort }
        val root = File(System.getProperty("user.dir")).parentFile
        val started = ProcessBuilder(File(System.getProperty("java.home"), "bin/java").path,
            "stubs/backend/Backend.java", port.toString())
            .directory(root).redirectErrorStream(true).start()
        val out = started.inputStream.bufferedReader()
        while (true) {
            val line = out.readLine() ?: error("the backend stand-in did not start")
            if (line.contains("listening")) break
        }
        Thread { out.lineSequence().forEach { requests.add(it); println("backend: $it") } }.apply { isDaemon = true }.start()
        Runtime.getRuntime().addShutdownHook(Thread { started.destroy() })
        process = started
        System.setProperty(PORT_PROPERTY, port.toString())
        return port
    }

    fun stop() {
        process?.destroy()
        process = null
        System.clearProperty(PORT_PROPERTY)
    }
}

/** Points every http:// name the app uses at a server on this machine, as android-build.md says. */
fun useProxy(port: Int) {
    System.setProperty("http.proxyHost", "127.0.0.1")
    System.setProperty("http.proxyPort", port.toString())
}

/** A JDK HTTP server on this machine answering each path with a fixed body (404 for others). */
class LocalServer(private val routes: Map<String, String>) : AutoCloseable {
    val requests: MutableList<String> = Collections.synchronizedList(mutableListOf())
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            requests.add(exchange.requestURI.rawPath + (exchange.requestURI.rawQuery?.let { "?$it" } ?: ""))
            val body = routes[exchange.requestURI.path]
            val bytes = (body ?: "{}").toByteArray()
            exchange.responseHeaders.set("Connection", "close")
            exchange.sendResponseHeaders(if (body == null) 404 else 200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }
    val port: Int get() = server.address.port
    val url: String get() = "http://127.0.0.1:$port"

    override fun close() = server.stop(0)
}

/** MainActivity as SplashActivity starts it, with the ad unit ids it hands on. */
fun startMain(banner: String = "native-unit"): MainActivity {
    val intent = Intent().putExtra("banner", banner).putExtra("video", "video-unit")
    return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
}

/** A port on this machine where nothing listens. */
fun closedPort(): Int = ServerSocket(0).use { it.localPort }

/** Runs the main looper, letting background work post to it, until condition holds. */
fun waitUntil(timeoutMs: Long = 10000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out waiting" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    shadowOf(Looper.getMainLooper()).idle()
}

/** The row at position of a list, laid out as a screen of 320 by 2000 pixels would show it. */
fun rowOf(list: RecyclerView, position: Int): View {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 320, 2000)
    return list.findViewHolderForAdapterPosition(position)!!.itemView
}
