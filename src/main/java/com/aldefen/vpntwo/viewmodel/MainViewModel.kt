package com.aldefen.vpntwo.viewmodel

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.aldefen.vpntwo.AppConfig
import com.aldefen.vpntwo.R
import com.aldefen.vpntwo.dto.EConfigType
import com.aldefen.vpntwo.dto.ServerConfig
import com.aldefen.vpntwo.extension.toast
import com.aldefen.vpntwo.util.MessageUtil
import com.aldefen.vpntwo.util.MmkvManager
import com.aldefen.vpntwo.util.V2rayConfigUtil
import com.google.gson.JsonParser

class MainViewModel(application: Application) : AndroidViewModel(application) {
    data class ServersCache(val guid: String, val config: ServerConfig)

    /** The subscription whose profiles are listed; "" is all of them. */
    var subscriptionId = ""
    val serversCache = mutableListOf<ServersCache>()
    val isRunning by lazy { MutableLiveData<Boolean>() }
    val updateListAction by lazy { MutableLiveData<Int>() }
    val updateTestResultAction by lazy { MutableLiveData<String>() }
    private var listening = false

    fun startListenBroadcast() {
        val filter = IntentFilter(AppConfig.BROADCAST_ACTION_ACTIVITY)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getApplication<Application>().registerReceiver(mMsgReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            getApplication<Application>().registerReceiver(mMsgReceiver, filter)
        }
        listening = true
        MessageUtil.sendMsg2Service(getApplication(), AppConfig.MSG_REGISTER_CLIENT, "")
    }

    override fun onCleared() {
        if (listening) {
            getApplication<Application>().unregisterReceiver(mMsgReceiver)
            listening = false
        }
        super.onCleared()
    }

    fun reloadServerList() {
        serversCache.clear()
        MmkvManager.decodeServerList().forEach { guid ->
            val config = MmkvManager.decodeServerConfig(guid) ?: return@forEach
            if (subscriptionId.isEmpty() || config.subscriptionId == subscriptionId) {
                serversCache.add(ServersCache(guid, config))
            }
        }
        updateListAction.value = -1
    }

    /** Adds a whole JSON config as a custom profile; malformed JSON throws. */
    fun appendCustomConfigServer(server: String) {
        val json = JsonParser.parseString(server).asJsonObject
        val remarks = json.get("remarks")?.let { if (it.isJsonPrimitive) it.asString else it.toString() }
        val config = ServerConfig(EConfigType.CUSTOM, subscriptionId,
            remarks = remarks.orEmpty().ifEmpty { EConfigType.CUSTOM.name.lowercase() },
            fullConfig = server)
        MmkvManager.encodeServerConfig("", config)
    }

    fun testAllRealPing() {
        MessageUtil.sendMsg2TestService(getApplication(), AppConfig.MSG_MEASURE_CONFIG_CANCEL, "")
        MmkvManager.clearAllTestDelayResults()
        updateListAction.value = -1
        serversCache.toList().forEach { item ->
            val config = V2rayConfigUtil.getV2rayConfig(item.guid)
            if (config.status) {
                MessageUtil.sendMsg2TestService(getApplication(), AppConfig.MSG_MEASURE_CONFIG,
                    Pair(item.guid, config.content))
            }
        }
    }

    fun testCurrentServerRealPing() {
        MessageUtil.sendMsg2Service(getApplication(), AppConfig.MSG_MEASURE_DELAY, "")
    }

    private val mMsgReceiver = object : BroadcastReceiver() {
        override fun onReceive(ctx: Context?, intent: Intent?) {
            when (intent?.getIntExtra("key", 0)) {
                AppConfig.MSG_STATE_RUNNING, AppConfig.MSG_STATE_START_SUCCESS -> isRunning.value = true
                AppConfig.MSG_STATE_NOT_RUNNING, AppConfig.MSG_STATE_STOP_SUCCESS -> isRunning.value = false
                AppConfig.MSG_STATE_START_FAILURE -> {
                    getApplication<Application>().toast(R.string.toast_services_failure)
                    isRunning.value = false
                }
                AppConfig.MSG_MEASURE_DELAY_SUCCESS ->
                    updateTestResultAction.value = intent.getStringExtra("content")
                AppConfig.MSG_MEASURE_CONFIG_SUCCESS -> {
                    @Suppress("UNCHECKED_CAST")
                    val result = intent.getSerializableExtra("content") as Pair<String, Long>
                    MmkvManager.encodeServerTestDelayMillis(result.first, result.second)
                    updateListAction.value = serversCache.indexOfFirst { it.guid == result.first }
                }
            }
        }
    }
}
