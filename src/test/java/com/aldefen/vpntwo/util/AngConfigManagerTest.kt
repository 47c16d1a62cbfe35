/*
 * Unit tests for AngConfigManager.parseConfig across share-link schemes, importBatchConfig's
 * replace-or-append rule, migrateLegacyConfig on missing and broken data, and Utils.decode and
 * Utils.isValidUrl. parseConfig takes a link and a subscription id and returns a server config, or
 * null for anything it cannot read; importBatchConfig parses text line by line and returns how
 * many servers it stored. Expected and actual values are compared as lists, so a failure shows
 * every field at once.
 */
package com.aldefen.vpntwo.util

import com.aldefen.vpntwo.dto.EConfigType
import java.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AngConfigManagerTest {
    private fun b64(text: String) = Base64.getEncoder().encodeToString(text.toByteArray())

    @Test
    fun vmessLinkIsBase64Json() {
        // The vmess JSON's string fields are mapped and converted: port "443" and aid "2" become
        // Ints, ps becomes remarks, add the address, scy the security.
        val c = AngConfigManager.parseConfig("vmess://" + b64(
            """{"v":"2","ps":"DE","add":"a.example","port":"443","id":"uid","aid":"2","scy":"aes-128-gcm","net":"ws","type":"none","host":"h.example","path":"/p","tls":"tls","sni":"s.example"}"""), "sub")!!
        assertEquals(listOf(EConfigType.VMESS, "sub", "DE", "a.example", 443, "uid", 2, "aes-128-gcm", "ws", "h.example", "/p", "tls", "s.example"),
            listOf(c.configType, c.subscriptionId, c.remarks, c.address, c.port, c.id, c.alterId, c.security, c.network, c.host, c.path, c.tls, c.sni))
    }

    @Test
    fun vlessAndTrojanLinksAreUrisWithQueryAndName() {
        val v = AngConfigManager.parseConfig(
            "vless://uid@[2001:db8::1]:8443?encryption=none&flow=xtls-rprx-vision&security=tls&sni=s.example&type=grpc&serviceName=svc#My%20VLESS", "")!!
        assertEquals(listOf(EConfigType.VLESS, "My VLESS", "2001:db8::1", 8443, "uid", "xtls-rprx-vision", "grpc", "svc", "tls", "s.example"),
            listOf(v.configType, v.remarks, v.address, v.port, v.id, v.flow, v.network, v.path, v.tls, v.sni))
        // The trojan password is percent-decoded ("p%40ss" gives "p@ss"); with no query, tls
        // defaults to "tls" and network to "tcp".
        val t = AngConfigManager.parseConfig("trojan://p%40ss@t.example:443#T", "")!!
        assertEquals(listOf(EConfigType.TROJAN, "p@ss", "tls", "tcp"), listOf(t.configType, t.id, t.tls, t.network))
        // security=none leaves tls empty.
        assertEquals("", AngConfigManager.parseConfig("vless://uid@v.example:443?security=none#V", "")!!.tls)
    }

    @Test
    fun shadowsocksLinkInBothBase64Forms() {
        // Two layouts: base64 of only method:password before the "@host:port", or base64 of the
        // whole method:password@host:port; both must give the same fields.
        for (link in listOf("ss://" + b64("aes-256-gcm:pw") + "@s.example:8388#SS%201",
                "ss://" + b64("aes-256-gcm:pw@s.example:8388") + "#SS%201")) {
            val c = AngConfigManager.parseConfig(link, "")!!
            assertEquals(listOf(EConfigType.SHADOWSOCKS, "SS 1", "s.example", 8388, "pw", "aes-256-gcm"),
                listOf(c.configType, c.remarks, c.address, c.port, c.id, c.security))
        }
    }

    @Test
    fun socksLinkWithAndWithoutAUser() {
        // The base64 user info is decoded and kept as one "user:pass" id; a socks link with no
        // user info gives an empty id.
        val c = AngConfigManager.parseConfig("socks://" + b64("user:pass") + "@127.0.0.1:1080#S", "")!!
        assertEquals(listOf(EConfigType.SOCKS, "127.0.0.1", 1080, "user:pass"), listOf(c.configType, c.address, c.port, c.id))
        assertEquals("", AngConfigManager.parseConfig("socks://127.0.0.1:1080#S", "")!!.id)
    }

    @Test
    fun malformedLinksAreSkipped() {
        // In order: invalid base64, vmess JSON without the needed fields, a vless host without
        // port, shadowsocks user info without a colon, an unsupported scheme, and empty input;
        // each must yield null.
        for (link in listOf("vmess://not base64!", "vmess://" + b64("{\"add\":\"a\"}"), "vless://uid@host-without-port",
                "ss://" + b64("no-password") + "@h:1", "http://example.org", "")) {
            assertNull(link, AngConfigManager.parseConfig(link, ""))
        }
        // Text with no parseable line stores nothing and returns 0.
        assertEquals(0, AngConfigManager.importBatchConfig("nothing here\nat all", "", true))
    }

    @Test
    fun importWithoutAppendReplacesOnlyThatSubscription() {
        AngConfigManager.importBatchConfig("socks://127.0.0.1:1#old", "sub", true)
        AngConfigManager.importBatchConfig("socks://127.0.0.1:2#other", "", true)
        // Without append, only servers under "sub" are replaced: "old" goes, "other" from another
        // subscription stays, and the two new ones are added after it, so the call returns 2.
        assertEquals(2, AngConfigManager.importBatchConfig("socks://127.0.0.1:3#new\nsocks://127.0.0.1:4#new2", "sub", false))
        val names = MmkvManager.decodeServerList().map { MmkvManager.decodeServerConfig(it)!!.remarks }
        assertEquals(listOf("other", "new", "new2"), names)
    }

    @Test
    fun unreadableLegacyListIsNotMigrated() {
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        // With no legacy key the result is null; with an unparseable value it is false, so callers
        // can tell "nothing to migrate" from "failed".
        assertNull(AngConfigManager.migrateLegacyConfig(context))
        android.preference.PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString(AngConfigManager.PREF_LEGACY_CONFIG, "{broken").commit()
        assertEquals(false, AngConfigManager.migrateLegacyConfig(context))
    }

    @Test
    fun decodeTakesEitherBase64AlphabetWithOrWithoutPadding() {
        // decode accepts padded input, unpadded input, and the URL-safe alphabet, where "-" stands
        // in the place of "+".
        assertEquals("a?b>c", Utils.decode("YT9iPmM="))
        assertEquals("a?b>c", Utils.decode("YT9iPmM"))
        assertEquals("a?b>c", Utils.decode("YT9iPmM".replace('+', '-').replace('/', '_')))
        assertEquals("??>", Utils.decode("Pz8-"))
        // Input that is not base64 decodes to an empty string instead of throwing.
        assertEquals("", Utils.decode("vmess://x"))
    }

    @Test
    fun onlyHttpAndHttpsUrlsAreValid() {
        assertTrue(Utils.isValidUrl("http://127.0.0.1:8080/sub"))
        assertTrue(Utils.isValidUrl("https://example.org/sub?x=1"))
        assertFalse(Utils.isValidUrl("ftp://example.org/sub"))
        assertFalse(Utils.isValidUrl("not a url"))
        // null is accepted and is simply not a valid URL.
        assertFalse(Utils.isValidUrl(null))
    }
}
