package com.braredor.weather.forecast.util

import android.content.Context

/** Screen sizes and dp conversion. */
object UIUtils {
    @JvmStatic
    fun getScreenWidth(context: Context?): Int = context!!.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context?): Int = context!!.resources.displayMetrics.heightPixels

    @JvmStatic
    fun dp2px(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun getScreenWidthDp(context: Context?): Float =
        context!!.resources.displayMetrics.widthPixels / context.resources.displayMetrics.density
}
