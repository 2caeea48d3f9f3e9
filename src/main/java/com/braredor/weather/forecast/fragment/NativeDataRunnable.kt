/*
 * Loads cached weather for the fragment's current city from Storage and hands each parsed piece to
 * the UI thread. Each key is a prefix plus getLocationCityid(). The 15-day forecast acts as the
 * gate: if it parses to null, nothing else is read and RefreshIntro() runs instead. Otherwise the
 * 15-day, 24-hour and section runnables are posted in that order, and the last of them marks
 * native data as loaded.
 */
package com.braredor.weather.forecast.fragment

import com.braredor.weather.forecast.basic.bean.AQIForecast5
import com.braredor.weather.forecast.basic.bean.AirQualityIndex
import com.braredor.weather.forecast.basic.bean.Weather24Hours
import com.braredor.weather.forecast.basic.bean.WeatherCondition
import com.braredor.weather.forecast.basic.bean.WeatherForecast15Days
import com.braredor.weather.forecast.util.GsonUtils
import com.braredor.weather.forecast.util.Storage

internal class NativeDataRunnable(val fragment: HomePageNewFragment2) : Runnable {
    override fun run() {
        // Key example: a city id of 101 reads the entry getWeatherForecast15Days_101.
        val weatherForecast15Days = GsonUtils.fromJson(Storage.getString(fragment.context, "getWeatherForecast15Days_" + fragment.getLocationCityid()), WeatherForecast15Days::class.java)
        if (weatherForecast15Days != null) {
            // activity!! requires the fragment to still be attached while this runs.
            fragment.activity!!.runOnUiThread(NativeForecast15DaysRunnable(this, weatherForecast15Days))

            // The 24-hour data may be null; NativeWeather24HoursRunnable checks for that before
            // using it.
            val weather24Hours = GsonUtils.fromJson(Storage.getString(fragment.context, "getWeather24Hours_" + fragment.getLocationCityid()), Weather24Hours::class.java)
            fragment.activity!!.runOnUiThread(NativeWeather24HoursRunnable(this, weather24Hours))

            val aqiForecast5 = GsonUtils.fromJson(Storage.getString(fragment.context, "getAQIForecast5_" + fragment.getLocationCityid()), AQIForecast5::class.java)
            // The life index stays a raw string, and NativeSectionsRunnable skips it when it is
            // empty.
            val lifeIndex = Storage.getString(fragment.context, "getLifeIndex_" + fragment.getLocationCityid())
            val weatherCondition = GsonUtils.fromJson(Storage.getString(fragment.context, "getWeatherCondition_" + fragment.getLocationCityid()), WeatherCondition::class.java)
            val airQualityIndex = GsonUtils.fromJson(Storage.getString(fragment.context, "getAirQualityIndex_" + fragment.getLocationCityid()), AirQualityIndex::class.java)
            fragment.activity!!.runOnUiThread(NativeSectionsRunnable(this, aqiForecast5, lifeIndex, weatherCondition, airQualityIndex))
        } else {
            // Called directly on whatever thread runs this runnable, not through runOnUiThread.
            fragment.RefreshIntro()
        }
    }

}
