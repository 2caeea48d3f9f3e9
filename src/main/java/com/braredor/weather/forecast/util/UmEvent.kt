package com.braredor.weather.forecast.util

import android.content.Context
import com.umeng.analytics.MobclickAgent

/** The analytics events of the app. */
object UmEvent {
    /** A tap on a button, named by its text. */
    @JvmStatic
    fun buttonClickEvent(context: Context, name: String) {
        MobclickAgent.onEvent(context, "button_click_$name")
    }
}
