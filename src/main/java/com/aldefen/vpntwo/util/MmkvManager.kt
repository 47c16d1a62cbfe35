package com.aldefen.vpntwo.util

import com.aldefen.vpntwo.dto.ServerConfig
import com.aldefen.vpntwo.dto.SubscriptionItem
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import java.util.UUID

object MmkvManager {
    const val ID_MAIN = "MAIN"
    const val ID_SETTING = "SETTING"
    private const val ID_SERVER_CONFIG = "SERVER_CONFIG"
    private const val ID_SERVER_AFF = "SERVER_AFF"
    private const val ID_SUB = "SUB"
    const val KEY_SELECTED_SERVER = "SELECTED_SERVER"
    private const val KEY_ANG_CONFIGS = "ANG_CONFIGS"

    private val mainStorage get() = MMKV.mmkvWithID(ID_MAIN, MMKV.MULTI_PROCESS_MODE)
    private val serverStorage get() = MMKV.mmkvWithID(ID_SERVER_CONFIG, MMKV.MULTI_PROCESS_MODE)
    private val serverAffStorage get() = MMKV.mmkvWithID(ID_SERVER_AFF, MMKV.MULTI_PROCESS_MODE)
    private val subStorage get() = MMKV.mmkvWithID(ID_SUB, MMKV.MULTI_PROCESS_MODE)

    /** The profile ids in the order they were added. */
    fun decodeServerList(): MutableList<String> {
        val json = mainStorage.decodeString(KEY_ANG_CONFIGS) ?: return mutableListOf()
        return Gson().fromJson(json, Array<String>::class.java).toMutableList()
    }

    fun decodeServerConfig(guid: String): ServerConfig? {
        if (guid.isEmpty()) return null
        val json = serverStorage.decodeString(guid) ?: return null
        return Gson().fromJson(json, ServerConfig::class.java)
    }

    /** Stores config under guid, or under a new id when guid is empty; returns the id. */
    fun encodeServerConfig(guid: String, config: ServerConfig): String {
        val key = guid.ifEmpty { UUID.randomUUID().toString().replace("-", "") }
        serverStorage.encode(key, Gson().toJson(config))
        val serverList = decodeServerList()
        if (!serverList.contains(key)) {
            serverList.add(key)
            mainStorage.encode(KEY_ANG_CONFIGS, Gson().toJson(serverList))
        }
        return key
    }

    fun getSelectServer(): String? = mainStorage.decodeString(KEY_SELECTED_SERVER)

    fun removeServer(guid: String) {
        if (getSelectServer() == guid) {
            mainStorage.removeValueForKey(KEY_SELECTED_SERVER)
        }
        val serverList = decodeServerList()
        serverList.remove(guid)
        mainStorage.encode(KEY_ANG_CONFIGS, Gson().toJson(serverList))
        serverStorage.removeValueForKey(guid)
        serverAffStorage.removeValueForKey(guid)
    }

    fun removeServerViaSubid(subid: String) {
        decodeServerList().forEach { guid ->
            if (decodeServerConfig(guid)?.subscriptionId == subid) {
                removeServer(guid)
            }
        }
    }

    /** Removes every profile and its delay, and clears the selection. */
    fun removeAllServer() {
        mainStorage.removeValueForKey(KEY_ANG_CONFIGS)
        mainStorage.removeValueForKey(KEY_SELECTED_SERVER)
        serverStorage.clearAll()
        serverAffStorage.clearAll()
    }

    /** The delay of a server in ms (-1 a failure), or null when it was not tested. */
    fun decodeServerTestDelayMillis(guid: String): Long? = serverAffStorage.decodeString(guid)?.toLongOrNull()

    fun encodeServerTestDelayMillis(guid: String, testResult: Long) {
        serverAffStorage.encode(guid, testResult.toString())
    }

    fun clearAllTestDelayResults() {
        serverAffStorage.clearAll()
    }

    fun decodeSubscriptions(): List<Pair<String, SubscriptionItem>> {
        return subStorage.allKeys().mapNotNull { key ->
            subStorage.decodeString(key)?.let { Pair(key, Gson().fromJson(it, SubscriptionItem::class.java)) }
        }
    }
}
