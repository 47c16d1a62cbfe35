/*
 * Home-screen widget that shows whether the V2Ray core is running and switches it on or off when
 * tapped. Both onUpdate and the app's state broadcasts funnel into updateWidgetBackground, which
 * rebuilds the RemoteViews with a click PendingIntent and a background picked by a running flag. A
 * tap is sent back to this same receiver, and onReceive starts or stops the service. A later
 * BROADCAST_ACTION_ACTIVITY broadcast carrying a state key then repaints every placed widget.
 */
package com.aldefen.vpntwo.receiver

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews

import com.aldefen.vpntwo.AppConfig
import com.aldefen.vpntwo.R
import com.aldefen.vpntwo.service.V2RayServiceManager
import com.aldefen.vpntwo.util.Utils

class WidgetProvider : AppWidgetProvider() {
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // Reads the live core state on each update, so a system-driven refresh matches the current
        // connection.
        updateWidgetBackground(context, appWidgetManager, appWidgetIds, V2RayServiceManager.v2rayPoint.isRunning)
    }

    private fun updateWidgetBackground(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray, isRunning: Boolean) {
        val views = RemoteViews(context.packageName, R.layout.widget_switch)
        val clickIntent = Intent(context, WidgetProvider::class.java)
        clickIntent.action = "com.aldefen.vpntwo.action.widget.click"
        // The fixed request code keeps one PendingIntent identity, so FLAG_UPDATE_CURRENT replaces
        // it instead of adding another. FLAG_IMMUTABLE is only added from API 23, the first level
        // that defines it.
        views.setOnClickPendingIntent(R.id.layout_switch, PendingIntent.getBroadcast(context, R.id.layout_switch, clickIntent, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT))
        if (isRunning) {
            views.setInt(R.id.layout_switch, "setBackgroundResource", R.drawable.ic_rounded_corner_theme)
        } else {
            views.setInt(R.id.layout_switch, "setBackgroundResource", R.drawable.ic_rounded_corner_grey)
        }
        // One RemoteViews instance is applied to every id, so all placed copies look the same.
        for (j in appWidgetIds) {
            appWidgetManager.updateAppWidget(j, views)
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        // The click action string must match the one set on clickIntent above, or taps are
        // ignored.
        if ("com.aldefen.vpntwo.action.widget.click" == intent.action) {
            // Toggle the VPN service from the widget
            if (V2RayServiceManager.v2rayPoint.isRunning) {
                Utils.stopVService(context)
            } else {
                Utils.startVServiceFromToggle(context)
            }
        } else if (AppConfig.BROADCAST_ACTION_ACTIVITY == intent.action) {
            // If no widget manager is available, the broadcast is dropped without a repaint.
            val mgr = AppWidgetManager.getInstance(context) ?: return
            // A missing extra reads as 0. Any key not listed below leaves the widget unchanged.
            val key = intent.getIntExtra("key", 0)
            when (key) {
                AppConfig.MSG_STATE_RUNNING,
                AppConfig.MSG_STATE_START_SUCCESS -> {
                    // The broadcast carries no widget ids, so they are looked up from this
                    // provider's component.
                    val appWidgetIds = mgr.getAppWidgetIds(ComponentName(context, WidgetProvider::class.java))
                    updateWidgetBackground(context, mgr, appWidgetIds, true)
                }
                AppConfig.MSG_STATE_NOT_RUNNING,
                AppConfig.MSG_STATE_START_FAILURE,
                AppConfig.MSG_STATE_STOP_SUCCESS -> {
                    val appWidgetIds = mgr.getAppWidgetIds(ComponentName(context, WidgetProvider::class.java))
                    updateWidgetBackground(context, mgr, appWidgetIds, false)
                }
            }
        }
    }
}
