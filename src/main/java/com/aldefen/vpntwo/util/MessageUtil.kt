package com.aldefen.vpntwo.util

import android.content.Context
import android.content.Intent
import com.aldefen.vpntwo.AppConfig
import com.aldefen.vpntwo.service.V2RayTestService
import java.io.Serializable

object MessageUtil {
    /** Broadcasts a message to the UI and the widget. */
    fun sendMsg2UI(ctx: Context, what: Int, content: Serializable) {
        sendMsg(ctx, AppConfig.BROADCAST_ACTION_ACTIVITY, what, content)
    }

    /** Broadcasts a message to the running V2Ray service. */
    fun sendMsg2Service(ctx: Context, what: Int, content: Serializable) {
        sendMsg(ctx, AppConfig.BROADCAST_ACTION_SERVICE, what, content)
    }

    fun sendMsg2TestService(ctx: Context, what: Int, content: Serializable) {
        ctx.startService(
            Intent(ctx, V2RayTestService::class.java).putExtra("key", what).putExtra("content", content)
        )
    }

    private fun sendMsg(ctx: Context, action: String, what: Int, content: Serializable) {
        val intent = Intent(action)
        intent.`package` = ctx.packageName
        intent.putExtra("key", what)
        intent.putExtra("content", content)
        ctx.applicationContext.sendBroadcast(intent)
    }
}
