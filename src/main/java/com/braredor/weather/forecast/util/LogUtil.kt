package com.braredor.weather.forecast.util

import android.util.Log

object LogUtil {
    private const val TAG = "weather"

    @JvmStatic
    fun d(msg: String?) {
        Log.d(TAG, msg.toString())
    }

    @JvmStatic
    fun d(tag: String?, msg: Any?) {
        Log.d(tag ?: TAG, msg.toString())
    }
}
