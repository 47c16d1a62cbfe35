package com.aldefen.vpntwo.util

import com.aldefen.vpntwo.AppConfig
import com.aldefen.vpntwo.dto.EConfigType
import com.aldefen.vpntwo.dto.ServerConfig
import org.json.JSONArray
import org.json.JSONObject

/** Builds the JSON config the V2Ray core runs from a profile. */
object V2rayConfigUtil {
    data class Result(val status: Boolean, val content: String)

    fun getV2rayConfig(guid: String): Result {
        val config = MmkvManager.decodeServerConfig(guid) ?: return Result(false, "")
        return try {
            Result(true, build(config))
        } catch (e: Exception) {
            Result(false, e.toString())
        }
    }

    /**
     * A SOCKS inbound on 127.0.0.1:10808, the profile as the outbound tagged proxy, and a direct
     * outbound; a custom profile's config as it is.
     */
    fun build(config: ServerConfig): String {
        if (config.configType == EConfigType.CUSTOM) {
            return config.fullConfig.orEmpty()
        }
        val inbound = JSONObject()
            .put("tag", "socks")
            .put("listen", "127.0.0.1")
            .put("port", AppConfig.PORT_SOCKS)
            .put("protocol", "socks")
            .put("settings", JSONObject().put("auth", "noauth").put("udp", true))
        val direct = JSONObject().put("tag", "direct").put("protocol", "freedom").put("settings", JSONObject())
        return JSONObject()
            .put("remarks", config.remarks)
            .put("log", JSONObject().put("loglevel", "warning"))
            .put("inbounds", JSONArray().put(inbound))
            .put("outbounds", JSONArray().put(proxyOutbound(config)).put(direct))
            .toString(2)
    }

    private fun proxyOutbound(config: ServerConfig): JSONObject {
        val settings = when (config.configType) {
            EConfigType.VMESS -> vnext(config, JSONObject().put("id", config.id).put("alterId", config.alterId)
                .put("security", config.security.ifEmpty { "auto" }))
            EConfigType.VLESS -> vnext(config, JSONObject().put("id", config.id)
                .put("encryption", config.security.ifEmpty { "none" }).put("flow", config.flow))
            EConfigType.TROJAN -> servers(JSONObject().put("password", config.id).put("flow", config.flow), config)
            EConfigType.SHADOWSOCKS -> servers(JSONObject().put("method", config.security).put("password", config.id), config)
            else -> servers(JSONObject().apply {
                if (config.id.contains(':')) {
                    put("users", JSONArray().put(JSONObject()
                        .put("user", config.id.substringBefore(':')).put("pass", config.id.substringAfter(':'))))
                }
            }, config)
        }
        val protocol = if (config.configType == EConfigType.SOCKS) "socks" else config.configType.name.lowercase()
        val outbound = JSONObject().put("tag", "proxy").put("protocol", protocol).put("settings", settings)
        if (config.configType != EConfigType.SOCKS) {
            outbound.put("streamSettings", streamSettings(config))
        }
        return outbound
    }

    private fun vnext(config: ServerConfig, user: JSONObject) = JSONObject().put("vnext", JSONArray().put(
        JSONObject().put("address", config.address).put("port", config.port).put("users", JSONArray().put(user))))

    private fun servers(server: JSONObject, config: ServerConfig) = JSONObject().put("servers", JSONArray().put(
        server.put("address", config.address).put("port", config.port)))

    private fun streamSettings(config: ServerConfig): JSONObject {
        val network = if (config.configType == EConfigType.SHADOWSOCKS) "tcp" else config.network.ifEmpty { "tcp" }
        val stream = JSONObject().put("network", network).put("security", config.tls.ifEmpty { "none" })
        if (config.tls.isNotEmpty()) {
            stream.put("${config.tls}Settings", JSONObject().put("allowInsecure", false)
                .put("serverName", config.sni.ifEmpty { config.host.ifEmpty { config.address } }))
        }
        val header = JSONObject().put("type", config.headerType.ifEmpty { "none" })
        when (network) {
            "tcp" -> {
                if (config.headerType == "http") {
                    header.put("request", JSONObject()
                        .put("path", JSONArray().put(config.path.ifEmpty { "/" }))
                        .put("headers", JSONObject().put("Host", JSONArray().put(config.host))))
                }
                stream.put("tcpSettings", JSONObject().put("header", header))
            }
            "kcp" -> stream.put("kcpSettings", JSONObject().put("header", header).put("seed", config.path))
            "ws" -> stream.put("wsSettings", JSONObject().put("path", config.path.ifEmpty { "/" })
                .put("headers", JSONObject().put("Host", config.host)))
            "h2", "http" -> stream.put("httpSettings", JSONObject().put("path", config.path.ifEmpty { "/" })
                .put("host", JSONArray().put(config.host)))
            "quic" -> stream.put("quicSettings", JSONObject().put("security", config.host.ifEmpty { "none" })
                .put("key", config.path).put("header", header))
            "grpc" -> stream.put("grpcSettings", JSONObject().put("serviceName", config.path))
        }
        return stream
    }
}
