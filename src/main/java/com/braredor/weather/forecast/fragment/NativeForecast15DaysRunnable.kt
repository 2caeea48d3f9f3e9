/*
 * Applies the non-null 15-day forecast read by NativeDataRunnable to the fragment, on the UI
 * thread where it is posted.
 */
package com.braredor.weather.forecast.fragment

import com.braredor.weather.forecast.basic.bean.WeatherForecast15Days

internal class NativeForecast15DaysRunnable(private val outer: NativeDataRunnable, private val weatherForecast15Days: WeatherForecast15Days) : Runnable {
    override fun run() {
        outer.fragment.setWeatherForecast15DaysView(weatherForecast15Days)
    }

}
