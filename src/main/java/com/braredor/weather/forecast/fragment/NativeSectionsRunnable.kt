/*
 * Fills the fragment's AQI forecast, life index, current condition and air quality sections from
 * cached data. Any value that is null is skipped, and the life index is also skipped when empty.
 */
package com.braredor.weather.forecast.fragment

import com.braredor.weather.forecast.basic.bean.AQIForecast5
import com.braredor.weather.forecast.basic.bean.AirQualityIndex
import com.braredor.weather.forecast.basic.bean.WeatherCondition

internal class NativeSectionsRunnable(private val outer: NativeDataRunnable, private val aqiForecast5: AQIForecast5?, private val lifeIndex: String, private val weatherCondition: WeatherCondition?, private val airQualityIndex: AirQualityIndex?) : Runnable {


    override fun run() {
        if (aqiForecast5 != null) {
            outer.fragment.setAQIForecast5View(aqiForecast5)
        }
        if (lifeIndex.isNotEmpty()) {
            outer.fragment.setLifeIndexView(lifeIndex)
        }
        if (weatherCondition != null) {
            outer.fragment.setWeatherConditionView(weatherCondition)
        }
        if (airQualityIndex != null) {
            outer.fragment.setAirQualityIndexView(airQualityIndex)
        }

        // Set after the section checks even when every value was skipped, so it records only that
        // this pass ran.
        outer.fragment.isLoadNativeData = true
    }

}
