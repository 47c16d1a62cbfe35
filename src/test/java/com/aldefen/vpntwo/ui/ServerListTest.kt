/*
 * Exercises every way MainActivity fills its server list: from the backend, from clipboard links,
 * from custom JSON configs taken from the clipboard, a URL, a picked file or a QR scan, from
 * enabled subscriptions, and from legacy preferences migrated at start. offline starts the
 * activity after useProxy(closedPort()), so no backend list arrives and the list holds only what
 * the test imports. names reads remarks in order from mainViewModel.serversCache, the data the
 * server RecyclerView shows. Imports that fetch over the network finish later, so those tests poll
 * with waitUntil before asserting.
 */
package com.aldefen.vpntwo.ui

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aldefen.vpntwo.LocalServer
import com.aldefen.vpntwo.R
import com.aldefen.vpntwo.StandInBackend
import com.aldefen.vpntwo.closedPort
import com.aldefen.vpntwo.rowOf
import com.aldefen.vpntwo.startMain
import com.aldefen.vpntwo.dto.EConfigType
import com.aldefen.vpntwo.remote.local.SharedPre
import com.aldefen.vpntwo.useProxy
import com.aldefen.vpntwo.util.AngConfigManager
import com.aldefen.vpntwo.util.MmkvManager
import com.aldefen.vpntwo.waitUntil
import com.tencent.mmkv.MMKV
import java.io.File
import java.net.URL
import java.time.Duration
import java.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The server list from the backend, the imports and the legacy migration. */
@RunWith(RobolectricTestRunner::class)
class ServerListTest {
    private val vmess = "vmess://" + Base64.getEncoder().encodeToString(
        """{"v":"2","ps":"Clip VMess","add":"127.0.0.1","port":"10086","id":"b831381d-6324-4d53-ad4f-8cda48b30811","aid":"0","net":"tcp","type":"none","tls":""}""".toByteArray())
    /**
     * The fragment is percent-encoded, so the imported name reads "Clip VLESS" with a space.
     */
    private val vless = "vless://0c2a7e3e-4d3b-4f8e-9a59-1f3f0b7a2c11@127.0.0.1:10087?security=tls&sni=example.org#Clip%20VLESS"
    /**
     * A complete config with its own remarks; importing it keeps this exact text as the server's
     * fullConfig.
     */
    private val custom = """{"remarks":"My custom","outbounds":[{"tag":"proxy","protocol":"socks","settings":{"servers":[{"address":"127.0.0.1","port":1080}]}}]}"""

    private fun offline(): MainActivity {
        useProxy(closedPort())
        return startMain()
    }

    private fun names(activity: MainActivity) = activity.mainViewModel.serversCache.map { it.config.remarks }

    private fun setClipboard(text: String) {
        // Writes to the application's clipboard service, the same one the activity reads on
        // import.
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("", text))
    }

    @Test
    fun serversFromTheBackendAreListedAndATapSelectsOne() {
        val port = StandInBackend.port()
        useProxy(port)
        // Logs in at the backend's /verify endpoint and pulls the token out of the JSON reply with
        // a regex capturing everything up to the next quote; saving it in SharedPre before
        // startMain lets the activity fetch its server list.
        val token = Regex("\"token\":\"([^\"]+)\"").find(URL("http://127.0.0.1:$port/verify?u=app&p=app").readText())!!.groupValues[1]
        SharedPre(RuntimeEnvironment.getApplication()).setUserToken(token)
        val activity = startMain()
        val list = activity.findViewById<RecyclerView>(R.id.serverslist)
        // The backend list arrives asynchronously, so the test waits until the adapter holds all
        // three servers.
        waitUntil { list.adapter!!.itemCount == 3 }
        activity.findViewById<View>(R.id.selectserverir).performClick()
        // Row index 2 is the third server, Helsinki; rowOf is called again later because the
        // adapter rebinds rows after a selection.
        val helsinki = rowOf(list, 2)
        assertEquals("Helsinki", helsinki.findViewById<TextView>(R.id.tv_name).text.toString())
        assertEquals("trojan", helsinki.findViewById<TextView>(R.id.tv_type).text.toString())
        // The statistics line shows the address and port joined by " : ".
        assertEquals("127.0.0.1 : 10088", helsinki.findViewById<TextView>(R.id.tv_statistics).text.toString())
        // Tapping the row selects it: its guid becomes the selected server, its name is saved as
        // both status and id in SharedPre, and the panel closes back to the main view showing that
        // name.
        helsinki.findViewById<View>(R.id.info_container).performClick()
        assertEquals(activity.mainViewModel.serversCache[2].guid, MmkvManager.getSelectServer())
        assertEquals("Helsinki", SharedPre(activity).status)
        assertEquals("Helsinki", SharedPre(activity).getid())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.rootviewir).visibility)
        assertEquals("Helsinki", activity.findViewById<TextView>(R.id.servername).text.toString())
        // After the rebind only the selected row shows its indicator; the other rows hide it with
        // INVISIBLE.
        assertEquals(View.VISIBLE, rowOf(list, 2).findViewById<View>(R.id.layout_indicator).visibility)
        assertEquals(View.INVISIBLE, rowOf(list, 0).findViewById<View>(R.id.layout_indicator).visibility)
    }

    @Test
    fun clipboardWithSeveralLinksImportsEach() {
        val activity = offline()
        // Three lines, the last not a link: each link is imported in clipboard order, the bad line
        // is skipped, and importing selects no server.
        setClipboard("$vmess\n$vless\nnot a link")
        assertTrue(activity.importClipboard())
        assertEquals(listOf("Clip VMess", "Clip VLESS"), names(activity))
        assertNull(MmkvManager.getSelectServer())
    }

    @Test
    fun clipboardWithNothingImportableSaysFailure() {
        val activity = offline()
        setClipboard("hello")
        // The return value is not checked; the "Failure" toast and the empty list show that
        // nothing was imported.
        activity.importClipboard()
        assertEquals("Failure", ShadowToast.getTextOfLatestToast())
        assertTrue(names(activity).isEmpty())
    }

    @Test
    fun customConfigFromTheClipboardBecomesACustomServer() {
        val activity = offline()
        setClipboard(custom)
        // Custom JSON becomes a CUSTOM server named from its remarks field, with the clipboard
        // text stored verbatim.
        assertTrue(activity.importConfigCustomClipboard())
        assertEquals(listOf("My custom"), names(activity))
        assertEquals(EConfigType.CUSTOM, activity.mainViewModel.serversCache[0].config.configType)
        assertEquals(custom, activity.mainViewModel.serversCache[0].config.fullConfig)
    }

    @Test
    fun malformedCustomConfigAndEmptyClipboardAreRefused() {
        val activity = offline()
        activity.importCustomizeConfig("{not json")
        val toast = ShadowToast.getTextOfLatestToast()
        // The toast must carry the parser's message after the "Config malformed " prefix, not the
        // text "null", and that message names the line of the error.
        assertTrue(toast, toast.startsWith("Config malformed ") && !toast.endsWith("null"))
        assertTrue(toast, toast.contains("line 1"))
        setClipboard("")
        // An empty clipboard is refused by both the custom import and the custom-URL import, and
        // neither adds a server.
        assertFalse(activity.importConfigCustomClipboard())
        assertEquals("There is no data in the clipboard", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.importConfigCustomUrlClipboard())
        assertTrue(names(activity).isEmpty())
    }

    @Test
    fun customConfigFromAUrl() {
        // LocalServer serves the custom config at /config.json, and use closes it when the block
        // ends.
        LocalServer(mapOf("/config.json" to custom)).use { server ->
            val activity = offline()
            setClipboard("${server.url}/config.json")
            // true only means the URL was accepted; the download and import finish later, hence
            // the wait.
            assertTrue(activity.importConfigCustomUrlClipboard())
            waitUntil { names(activity).isNotEmpty() }
            assertEquals(listOf("My custom"), names(activity))
        }
    }

    @Test
    fun invalidUrlIsRefused() {
        val activity = offline()
        // Only http and https URLs are accepted; ftp is refused before any download, with an
        // "Invalid URL" toast.
        assertFalse(activity.importConfigCustomUrl("ftp://example.org/config.json"))
        assertEquals("Invalid URL", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun customConfigFromAFileTheUserPicks() {
        val activity = offline()
        // Granting storage permission first makes importConfigCustomLocal open a chooser directly
        // instead of asking for permission.
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val file = File(activity.cacheDir, "picked.json").apply { writeText(custom) }
        assertTrue(activity.importConfigCustomLocal())
        val chooser = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.action)
        // Answering the chooser with the file's URI makes the activity read and import the JSON
        // right away, so no wait is needed.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        assertEquals(listOf("My custom"), names(activity))
    }

    @Test
    fun qrCodeFromTheScannerIsImported() {
        val activity = offline()
        // With the camera already granted, importQRcode(true) launches ScannerActivity for a
        // result.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        activity.importQRcode(true)
        val scan = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ScannerActivity::class.java.name, scan.intent.component?.className)
        // The result uses the SCAN_RESULT extra, the same key ScannerActivity sets, and its text
        // is imported like a clipboard link.
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", vless))
        assertEquals(listOf("Clip VLESS"), names(activity))
    }

    @Test
    fun deniedCameraPermissionSaysSo() {
        val activity = offline()
        activity.importQRcode(true)
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        // The request is answered with -1, the value of PERMISSION_DENIED.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(-1))
        assertEquals("Permission denied", ShadowToast.getTextOfLatestToast())
        // Robolectric records the permission request as a started REQUEST_PERMISSIONS intent; once
        // it is popped the queue is empty, so the scanner was never launched.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).nextStartedActivityForResult.intent.action)
        assertNull(shadowOf(activity).nextStartedActivityForResult)
    }

    @Test
    fun enabledSubscriptionsAreFetchedAndImportedUnderTheirId() {
        // A subscription body is base64 of newline-separated links.
        val links = Base64.getEncoder().encodeToString("$vmess\n$vless".toByteArray())
        LocalServer(mapOf("/sub" to links)).use { server ->
            val activity = offline()
            // Subscriptions live in the MMKV store with id "SUB", one JSON entry per subscription
            // id holding remarks, url and the enabled flag.
            val subs = MMKV.mmkvWithID("SUB", MMKV.MULTI_PROCESS_MODE)
            subs.encode("sub1", """{"remarks":"Mine","url":"${server.url}/sub","enabled":true}""")
            subs.encode("sub2", """{"remarks":"Off","url":"${server.url}/off","enabled":false}""")
            assertTrue(activity.importConfigViaSub())
            waitUntil { names(activity).size == 2 }
            assertEquals(setOf("sub1"), activity.mainViewModel.serversCache.map { it.config.subscriptionId }.toSet())
            // Only the enabled subscription's URL is requested, and both imported servers carry
            // its id "sub1".
            assertEquals(listOf("/sub"), server.requests)
        }
    }

    @Test
    fun legacyServerListIsMigratedAtStart() {
        val context = RuntimeEnvironment.getApplication()
        // The legacy list is JSON in the default shared preferences with a "vmess" array; its
        // entry with configType 6 is expected back as EConfigType.TROJAN.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(AngConfigManager.PREF_LEGACY_CONFIG,
            """{"vmess":[{"configType":6,"remarks":"Old trojan","address":"127.0.0.1","port":10088,"id":"pw","streamSecurity":"tls"}]}""").commit()
        val activity = offline()
        waitUntil { names(activity).isNotEmpty() }
        assertEquals(listOf("Old trojan"), names(activity))
        assertEquals(EConfigType.TROJAN, activity.mainViewModel.serversCache[0].config.configType)
        assertEquals("Data migration success!", ShadowToast.getTextOfLatestToast())
        // After a successful migration the legacy key is removed, so the migration cannot run
        // twice.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(context).contains(AngConfigManager.PREF_LEGACY_CONFIG))
    }
}
