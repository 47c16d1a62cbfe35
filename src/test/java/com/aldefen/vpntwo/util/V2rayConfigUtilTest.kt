package com.aldefen.vpntwo.util

import com.aldefen.vpntwo.dto.EConfigType
import com.aldefen.vpntwo.dto.ServerConfig
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class V2rayConfigUtilTest {
    private fun build(config: ServerConfig) = JSONObject(V2rayConfigUtil.build(config))
    private fun proxy(json: JSONObject) = json.getJSONArray("outbounds").getJSONObject(0)

    @Test
    fun socksInboundOnThePortTheForwarderUsesAndADirectOutbound() {
        // Fields not named take the ServerConfig defaults, so this is the smallest config that
        // still builds.
        val json = build(ServerConfig(EConfigType.SOCKS, address = "s.example", port = 1080))
        val inbound = json.getJSONArray("inbounds").getJSONObject(0)
        // The inbound listens only on loopback, at port 10808.
        assertEquals(listOf("socks", "127.0.0.1", 10808), listOf(inbound.getString("protocol"), inbound.getString("listen"), inbound.getInt("port")))
        val direct = json.getJSONArray("outbounds").getJSONObject(1)
        assertEquals(listOf("direct", "freedom"), listOf(direct.getString("tag"), direct.getString("protocol")))
    }

    @Test
    fun vmessOverWebSocketWithTls() {
        // Every vmess field ends up in its own place: address and port on the vnext server, id,
        // alterId and security on its user, and network, ws path, Host header and TLS serverName
        // in streamSettings.
        val p = proxy(build(ServerConfig(EConfigType.VMESS, address = "v.example", port = 443, id = "uid", alterId = 1,
            security = "aes-128-gcm", network = "ws", host = "h.example", path = "/ws", tls = "tls", sni = "s.example")))
        assertEquals(listOf("proxy", "vmess"), listOf(p.getString("tag"), p.getString("protocol")))
        val server = p.getJSONObject("settings").getJSONArray("vnext").getJSONObject(0)
        val user = server.getJSONArray("users").getJSONObject(0)
        assertEquals(listOf("v.example", 443, "uid", 1, "aes-128-gcm"),
            listOf(server.getString("address"), server.getInt("port"), user.getString("id"), user.getInt("alterId"), user.getString("security")))
        val stream = p.getJSONObject("streamSettings")
        assertEquals(listOf("ws", "tls", "/ws", "h.example", "s.example"), listOf(stream.getString("network"), stream.getString("security"),
            stream.getJSONObject("wsSettings").getString("path"), stream.getJSONObject("wsSettings").getJSONObject("headers").getString("Host"),
            stream.getJSONObject("tlsSettings").getString("serverName")))
    }

    @Test
    fun vlessOverGrpcKeepsItsFlow() {
        // tls is left at its default here, which is why stream security comes out "none".
        val p = proxy(build(ServerConfig(EConfigType.VLESS, address = "v.example", port = 443, id = "uid",
            flow = "xtls-rprx-vision", network = "grpc", path = "svc")))
        val user = p.getJSONObject("settings").getJSONArray("vnext").getJSONObject(0).getJSONArray("users").getJSONObject(0)
        // The vless user gets encryption "none" without it being set, the flow is carried over,
        // and path becomes the grpc serviceName.
        assertEquals(listOf("vless", "none", "xtls-rprx-vision", "svc", "none"), listOf(p.getString("protocol"), user.getString("encryption"),
            user.getString("flow"), p.getJSONObject("streamSettings").getJSONObject("grpcSettings").getString("serviceName"),
            p.getJSONObject("streamSettings").getString("security")))
    }

    @Test
    fun trojanShadowsocksAndSocksUseServers() {
        val trojan = proxy(build(ServerConfig(EConfigType.TROJAN, address = "t.example", port = 443, id = "pw", tls = "tls")))
        // Trojan's id is written as the server's password.
        assertEquals("pw", trojan.getJSONObject("settings").getJSONArray("servers").getJSONObject(0).getString("password"))
        val ss = proxy(build(ServerConfig(EConfigType.SHADOWSOCKS, address = "s.example", port = 8388, id = "pw", security = "aes-256-gcm", network = "ws")))
        val ssServer = ss.getJSONObject("settings").getJSONArray("servers").getJSONObject(0)
        // The shadowsocks id becomes the password and security the method, and its stream network
        // is "tcp" even though the config says "ws".
        assertEquals(listOf("shadowsocks", "aes-256-gcm", "pw", "tcp"), listOf(ss.getString("protocol"), ssServer.getString("method"),
            ssServer.getString("password"), ss.getJSONObject("streamSettings").getString("network")))
        val socks = proxy(build(ServerConfig(EConfigType.SOCKS, address = "k.example", port = 1080, id = "user:pass")))
        val socksUser = socks.getJSONObject("settings").getJSONArray("servers").getJSONObject(0).getJSONArray("users").getJSONObject(0)
        // The socks id "user:pass" is split at the colon into the user and pass fields.
        assertEquals(listOf("socks", "user", "pass"), listOf(socks.getString("protocol"), socksUser.getString("user"), socksUser.getString("pass")))
    }

    @Test
    fun customProfileRunsItsConfigAsItIs() {
        val config = """{"outbounds":[{"tag":"proxy","protocol":"freedom"}]}"""
        // The returned string must equal fullConfig character for character, with no inbound or
        // outbound added.
        assertEquals(config, V2rayConfigUtil.build(ServerConfig(EConfigType.CUSTOM, fullConfig = config)))
    }
}
