package com.aldefen.vpntwo.ui

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import com.aldefen.vpntwo.R
import com.aldefen.vpntwo.databinding.ActivityServerCustomConfigBinding
import com.aldefen.vpntwo.databinding.ActivityServerShadowsocksBinding
import com.aldefen.vpntwo.databinding.ActivityServerSocksBinding
import com.aldefen.vpntwo.databinding.ActivityServerTrojanBinding
import com.aldefen.vpntwo.databinding.ActivityServerVlessBinding
import com.aldefen.vpntwo.databinding.ActivityServerVmessBinding
import com.aldefen.vpntwo.dto.EConfigType
import com.aldefen.vpntwo.dto.ServerConfig
import com.aldefen.vpntwo.extension.toast
import com.aldefen.vpntwo.util.MmkvManager
import org.json.JSONObject

/** The form of one server type (extra createConfigType); save stores it under extra subscriptionId. */
class ServerActivity : BaseActivity() {
    private val configType by lazy {
        EConfigType.fromInt(intent.getIntExtra("createConfigType", EConfigType.VMESS.value)) ?: EConfigType.VMESS
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(when (configType) {
            EConfigType.VMESS -> ActivityServerVmessBinding.inflate(layoutInflater).root
            EConfigType.VLESS -> ActivityServerVlessBinding.inflate(layoutInflater).root
            EConfigType.TROJAN -> ActivityServerTrojanBinding.inflate(layoutInflater).root
            EConfigType.SHADOWSOCKS -> ActivityServerShadowsocksBinding.inflate(layoutInflater).root
            EConfigType.SOCKS -> ActivityServerSocksBinding.inflate(layoutInflater).root
            EConfigType.CUSTOM -> ActivityServerCustomConfigBinding.inflate(layoutInflater).root
        })
        title = configType.name
        spinner(R.id.sp_security, if (configType == EConfigType.SHADOWSOCKS) R.array.ss_securitys else R.array.securitys)
        spinner(R.id.sp_network, R.array.networks)
        spinner(R.id.sp_header_type, R.array.header_types)
        spinner(R.id.sp_flow, R.array.flows)
    }

    private fun spinner(id: Int, choices: Int) {
        findViewById<Spinner?>(id)?.adapter =
            ArrayAdapter(this, android.R.layout.simple_spinner_item, resources.getStringArray(choices))
    }

    private fun text(id: Int) = findViewById<EditText?>(id)?.text?.toString()?.trim().orEmpty()

    private fun choice(id: Int) = findViewById<Spinner?>(id)?.selectedItem?.toString().orEmpty()

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.action_server, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        R.id.save_config -> {
            saveServer()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    /** Stores the form as a profile and finishes; an empty address, port or user id is refused. */
    fun saveServer(): Boolean {
        val subscriptionId = intent.getStringExtra("subscriptionId").orEmpty()
        val config = ServerConfig(configType, subscriptionId, remarks = text(R.id.et_remarks))
        if (configType == EConfigType.CUSTOM) {
            val json = findViewById<EditText>(R.id.editor)?.text.toString()
            try {
                JSONObject(json)
            } catch (e: Exception) {
                toast(R.string.toast_malformed_josn)
                return false
            }
            config.fullConfig = json
        } else {
            config.address = text(R.id.et_address)
            config.port = text(R.id.et_port).toIntOrNull() ?: 0
            config.id = text(R.id.et_id)
            if (configType == EConfigType.SOCKS && text(R.id.et_security).isNotEmpty()) {
                config.id = "${config.id}:${text(R.id.et_security)}"
            }
            if (config.address.isEmpty() || config.port !in 1..65535 ||
                (config.id.isEmpty() && configType != EConfigType.SOCKS)) {
                toast(R.string.toast_incorrect_input)
                return false
            }
            config.alterId = text(R.id.et_alterId).toIntOrNull() ?: 0
            config.security = choice(R.id.sp_security)
            config.flow = choice(R.id.sp_flow)
            config.network = choice(R.id.sp_network).ifEmpty { "tcp" }
            config.headerType = choice(R.id.sp_header_type).ifEmpty { "none" }
            config.host = text(R.id.et_request_host)
            config.path = text(R.id.et_path)
            if (configType == EConfigType.TROJAN) config.tls = "tls"
        }
        MmkvManager.encodeServerConfig("", config)
        toast(R.string.toast_success)
        finish()
        return true
    }
}
