package com.braredor.weather.forecast.view.LineChart

import android.content.Context

/** Converts sizes to pixels. */
object DisplayUtil {
    @JvmStatic
    fun sp2px(context: Context, sp: Float): Float = sp * context.resources.displayMetrics.scaledDensity
}
