package com.aldefen.vpntwo.util

import android.content.Context
import android.preference.PreferenceManager
import android.util.Log
import com.aldefen.vpntwo.dto.EConfigType
import com.aldefen.vpntwo.dto.ServerConfig
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.net.URI
import java.net.URLDecoder

object AngConfigManager {
    /** The default shared preferences key under which an earlier version kept its server list. */
    const val PREF_LEGACY_CONFIG = "pref_ang_config"

    /**
     * Imports each line of servers that is a share link as a profile of subid; returns the count.
     * With append false, the profiles of subid are removed first.
     */
    fun importBatchConfig(servers: String?, subid: String, append: Boolean): Int {
        if (servers.isNullOrEmpty()) return 0
        val configs = servers.lines().mapNotNull { parseConfig(it.trim(), subid) }
        if (configs.isNotEmpty() && !append) {
            MmkvManager.removeServerViaSubid(subid)
        }
        configs.forEach { MmkvManager.encodeServerConfig("", it) }
        return configs.size
    }

    /** The profile of one share link, or null when it is none. */
    fun parseConfig(link: String, subid: String): ServerConfig? {
        return try {
            when {
                link.startsWith(EConfigType.VMESS.protocolScheme) -> parseVmess(link, subid)
                link.startsWith(EConfigType.VLESS.protocolScheme) -> parseUri(EConfigType.VLESS, link, subid)
                link.startsWith(EConfigType.TROJAN.protocolScheme) -> parseUri(EConfigType.TROJAN, link, subid)
                link.startsWith(EConfigType.SHADOWSOCKS.protocolScheme) -> parseShadowsocks(link, subid)
                link.startsWith(EConfigType.SOCKS.protocolScheme) -> parseSocks(link, subid)
                else -> null
            }?.takeIf { it.address.isNotEmpty() && it.port in 1..65535 }
        } catch (e: Exception) {
            Log.d("com.aldefen.vpntwo", "not a share link: $e")
            null
        }
    }

    private fun parseVmess(link: String, subid: String): ServerConfig? {
        val json = Gson().fromJson(Utils.decode(link.removePrefix(EConfigType.VMESS.protocolScheme)), JsonObject::class.java)
            ?: return null
        fun field(name: String) = json.text(name)
        return ServerConfig(
            EConfigType.VMESS, subid,
            remarks = field("ps"),
            address = field("add"),
            port = field("port").toInt(),
            id = field("id"),
            alterId = field("aid").toIntOrNull() ?: 0,
            security = field("scy").ifEmpty { "auto" },
            network = field("net").ifEmpty { "tcp" },
            headerType = field("type").ifEmpty { "none" },
            host = field("host"),
            path = field("path"),
            tls = field("tls"),
            sni = field("sni")
        )
    }

    private fun parseUri(type: EConfigType, link: String, subid: String): ServerConfig {
        val uri = URI(link)
        val query = queryOf(uri.rawQuery)
        return ServerConfig(
            type, subid,
            remarks = uri.fragment.orEmpty(),
            address = uri.host.orEmpty().removeSurrounding("[", "]"),
            port = uri.port,
            id = URLDecoder.decode(uri.rawUserInfo.orEmpty(), "UTF-8"),
            security = query["encryption"] ?: if (type == EConfigType.VLESS) "none" else "",
            flow = query["flow"].orEmpty(),
            network = query["type"] ?: "tcp",
            headerType = query["headerType"] ?: "none",
            host = query["host"].orEmpty(),
            path = query["path"] ?: query["serviceName"].orEmpty(),
            tls = (query["security"] ?: if (type == EConfigType.TROJAN) "tls" else "").let { if (it == "none") "" else it },
            sni = query["sni"].orEmpty()
        )
    }

    /** ss://BASE64(method:password)@host:port#name, or ss://BASE64(method:password@host:port)#name. */
    private fun parseShadowsocks(link: String, subid: String): ServerConfig? {
        val body = link.removePrefix(EConfigType.SHADOWSOCKS.protocolScheme)
        val remarks = URLDecoder.decode(body.substringAfter('#', ""), "UTF-8")
        var main = body.substringBefore('#').substringBefore('?')
        if (!main.contains('@')) {
            main = Utils.decode(main)
        } else {
            val userInfo = main.substringBeforeLast('@')
            val plain = if (userInfo.contains(':')) URLDecoder.decode(userInfo, "UTF-8") else Utils.decode(userInfo)
            main = plain + "@" + main.substringAfterLast('@')
        }
        val userInfo = main.substringBeforeLast('@')
        val hostPort = main.substringAfterLast('@')
        if (!userInfo.contains(':')) return null
        return ServerConfig(
            EConfigType.SHADOWSOCKS, subid,
            remarks = remarks,
            address = hostPort.substringBeforeLast(':').removeSurrounding("[", "]"),
            port = hostPort.substringAfterLast(':').toInt(),
            id = userInfo.substringAfter(':'),
            security = userInfo.substringBefore(':')
        )
    }

    /** socks://BASE64(user:password)@host:port#name, or socks://host:port#name. */
    private fun parseSocks(link: String, subid: String): ServerConfig {
        val uri = URI(link)
        val userInfo = uri.rawUserInfo?.let { Utils.decode(it).ifEmpty { URLDecoder.decode(it, "UTF-8") } }.orEmpty()
        return ServerConfig(
            EConfigType.SOCKS, subid,
            remarks = uri.fragment.orEmpty(),
            address = uri.host.orEmpty().removeSurrounding("[", "]"),
            port = uri.port,
            id = userInfo
        )
    }

    private fun JsonObject.text(name: String) = get(name)?.takeUnless { it.isJsonNull }?.asString.orEmpty()

    private fun queryOf(rawQuery: String?): Map<String, String> {
        if (rawQuery.isNullOrEmpty()) return emptyMap()
        return rawQuery.split('&').filter { it.contains('=') }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
        }
    }

    /**
     * Moves the server list an earlier version kept (JSON {"vmess": [server, ...]} under
     * PREF_LEGACY_CONFIG, each server with configType, remarks, address, port, id, alterId,
     * security, network, headerType, requestHost, path, streamSecurity, sni and subid) into the
     * store. null when none is stored; false when it can't be read.
     */
    fun migrateLegacyConfig(c: Context): Boolean? {
        val prefs = PreferenceManager.getDefaultSharedPreferences(c)
        val legacy = prefs.getString(PREF_LEGACY_CONFIG, null)
        if (legacy.isNullOrBlank()) return null
        return try {
            val servers = Gson().fromJson(legacy, JsonObject::class.java).getAsJsonArray("vmess")
            servers.map { it.asJsonObject }.forEach { bean ->
                fun field(name: String) = bean.text(name)
                val type = EConfigType.fromInt(field("configType").toIntOrNull() ?: EConfigType.VMESS.value) ?: EConfigType.VMESS
                MmkvManager.encodeServerConfig("", ServerConfig(
                    type, field("subid"),
                    remarks = field("remarks"),
                    address = field("address"),
                    port = field("port").toInt(),
                    id = field("id"),
                    alterId = field("alterId").toIntOrNull() ?: 0,
                    security = field("security"),
                    network = field("network").ifEmpty { "tcp" },
                    headerType = field("headerType").ifEmpty { "none" },
                    host = field("requestHost"),
                    path = field("path"),
                    tls = field("streamSecurity"),
                    sni = field("sni")
                ))
            }
            prefs.edit().remove(PREF_LEGACY_CONFIG).apply()
            true
        } catch (e: Exception) {
            Log.e("com.aldefen.vpntwo", "legacy config can't be read", e)
            false
        }
    }
}
