package com.braredor.weather.forecast.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Dates as text. */
object TimeUtil {
    private fun now(pattern: String) = SimpleDateFormat(pattern, Locale.CHINA).format(Date())

    /** Today, "yyyy-MM-dd". */
    @JvmStatic
    fun getStringDateShort(): String = now("yyyy-MM-dd")

    /** Now, for file names: "yyyyMMddHHmmss". */
    @JvmStatic
    fun getStringDateFile(): String = now("yyyyMMddHHmmss")

    /** The seconds since the epoch of a "yyyy-MM-dd HH:mm:ss" time, as text; "" when it can't be read. */
    @JvmStatic
    fun changeStringTimeToLong(time: String): String =
        try {
            (SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time)!!.time / 1000).toString()
        } catch (e: Exception) {
            ""
        }
}
