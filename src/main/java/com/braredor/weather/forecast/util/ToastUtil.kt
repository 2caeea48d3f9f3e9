package com.braredor.weather.forecast.util

import android.content.Context
import android.widget.Toast

object ToastUtil {
    @JvmStatic
    fun toast(context: Context?, text: String?) {
        if (context != null) Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }

    /** A duration over two seconds shows the long toast. */
    @JvmStatic
    fun show(context: Context?, text: String?, duration: Int) {
        if (context != null) {
            Toast.makeText(context, text, if (duration > 2000) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
        }
    }
}
