package com.braredor.weather.forecast.util

import android.content.Context

/**
 * The app's settings and caches, in one SharedPreferences file.
 */
object Storage {
    private const val NAME = "weather_storage"

    private fun prefs(context: Context?) = context!!.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    @JvmStatic
    @JvmOverloads
    fun getString(context: Context?, key: String, defValue: String = ""): String =
        prefs(context).getString(key, defValue) ?: defValue

    @JvmStatic
    fun saveString(context: Context?, key: String, value: String?) =
        prefs(context).edit().putString(key, value).apply()

    @JvmStatic
    @JvmOverloads
    fun getInt(context: Context?, key: String, defValue: Int = 0): Int = prefs(context).getInt(key, defValue)

    @JvmStatic
    fun saveInt(context: Context?, key: String, value: Int) = prefs(context).edit().putInt(key, value).apply()

    @JvmStatic
    @JvmOverloads
    fun getLong(context: Context?, key: String, defValue: Long = 0L): Long = prefs(context).getLong(key, defValue)

    @JvmStatic
    fun saveLong(context: Context?, key: String, value: Long) = prefs(context).edit().putLong(key, value).apply()

    @JvmStatic
    @JvmOverloads
    fun getBoolean(context: Context?, key: String, defValue: Boolean = false): Boolean =
        prefs(context).getBoolean(key, defValue)

    @JvmStatic
    fun saveBoolean(context: Context?, key: String, value: Boolean) =
        prefs(context).edit().putBoolean(key, value).apply()
}
