package com.aldefen.vpntwo.util

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.VpnService
import com.aldefen.vpntwo.AppConfig
import com.aldefen.vpntwo.BuildConfig
import com.aldefen.vpntwo.service.V2RayServiceManager
import com.aldefen.vpntwo.ui.MainActivity
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.Base64
import java.util.Locale

object Utils {
    /** Base64, standard or URL-safe, padded or not; "" when text is none of them. */
    fun decode(text: String?): String {
        val clean = text.orEmpty().trim().replace("\n", "").replace("\r", "").trimEnd('=')
        val padded = clean + "=".repeat((4 - clean.length % 4) % 4)
        for (decoder in listOf(Base64.getDecoder(), Base64.getUrlDecoder())) {
            try {
                return String(decoder.decode(padded), Charsets.UTF_8)
            } catch (e: IllegalArgumentException) {
                // try the other alphabet
            }
        }
        return ""
    }

    fun getClipboard(context: Context): String {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        return clipboard.primaryClip?.getItemAt(0)?.text?.toString().orEmpty()
    }

    /** True for an http or https URL with a host. */
    fun isValidUrl(value: String?): Boolean {
        return try {
            val url = URL(value)
            (url.protocol == "http" || url.protocol == "https") && url.host.isNotEmpty()
        } catch (e: Exception) {
            false
        }
    }

    /** The body of an HTTP GET of url; throws on failure. */
    fun getUrlContentWithCustomUserAgent(urlStr: String?): String {
        val conn = URL(urlStr).openConnection() as HttpURLConnection
        conn.connectTimeout = 15000
        conn.readTimeout = 15000
        conn.setRequestProperty("User-Agent", "vpntwo/${BuildConfig.VERSION_NAME}")
        try {
            if (conn.responseCode !in 200..299) {
                throw IOException("HTTP ${conn.responseCode} for $urlStr")
            }
            return conn.inputStream.use { it.bufferedReader().readText() }
        } finally {
            conn.disconnect()
        }
    }

    fun userAssetPath(context: Context?): String {
        if (context == null) return ""
        val dir = context.getExternalFilesDir("assets") ?: context.getDir("assets", Context.MODE_PRIVATE)
        return dir.absolutePath
    }

    fun getLocale(context: Context): Locale = context.resources.configuration.locales[0]

    fun stopVService(context: Context) {
        MessageUtil.sendMsg2Service(context, AppConfig.MSG_STATE_STOP, "")
    }

    /** Starts the service from the widget; when VPN consent is still needed, opens the app instead. */
    fun startVServiceFromToggle(context: Context): Boolean {
        if (V2RayServiceManager.isVpnMode() && VpnService.prepare(context) != null) {
            context.startActivity(Intent(context, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            return false
        }
        V2RayServiceManager.startV2Ray(context)
        return true
    }
}
