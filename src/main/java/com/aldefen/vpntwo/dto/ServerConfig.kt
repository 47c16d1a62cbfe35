package com.aldefen.vpntwo.dto

/**
 * A server profile: what its share link or form gives, or (CUSTOM) a whole JSON config.
 * id is the user id (VMess, VLESS), the password (Trojan, Shadowsocks) or user:password (SOCKS);
 * security is the VMess cipher or the Shadowsocks method; tls is "tls" or "".
 */
data class ServerConfig(
    val configType: EConfigType,
    var subscriptionId: String = "",
    var remarks: String = "",
    var address: String = "",
    var port: Int = 0,
    var id: String = "",
    var alterId: Int = 0,
    var security: String = "",
    var flow: String = "",
    var network: String = "tcp",
    var headerType: String = "none",
    var host: String = "",
    var path: String = "",
    var tls: String = "",
    var sni: String = "",
    var fullConfig: String? = null,
    val addedTime: Long = System.currentTimeMillis()
)
