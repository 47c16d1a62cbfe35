package com.aldefen.vpntwo

/** Actions and message codes (the `key` extra) between the UI, the services and the widget. */
object AppConfig {
    const val BROADCAST_ACTION_ACTIVITY = "com.aldefen.vpntwo.action.activity"
    const val BROADCAST_ACTION_SERVICE = "com.aldefen.vpntwo.action.service"
    const val PREF_MODE = "pref_mode"
    const val PORT_SOCKS = 10808

    const val MSG_REGISTER_CLIENT = 1
    const val MSG_STATE_RUNNING = 11
    const val MSG_STATE_NOT_RUNNING = 12
    const val MSG_STATE_START_SUCCESS = 31
    const val MSG_STATE_START_FAILURE = 32
    const val MSG_STATE_STOP = 4
    const val MSG_STATE_STOP_SUCCESS = 41
    const val MSG_STATE_RESTART = 5
    const val MSG_MEASURE_DELAY = 6
    const val MSG_MEASURE_DELAY_SUCCESS = 61
    const val MSG_MEASURE_CONFIG = 7
    const val MSG_MEASURE_CONFIG_SUCCESS = 71
    const val MSG_MEASURE_CONFIG_CANCEL = 72
}
