/*
 * Shows the cached 24-hour weather on the fragment on the UI thread; a null value leaves that
 * section unchanged.
 */
package com.braredor.weather.forecast.fragment

import com.braredor.weather.forecast.basic.bean.Weather24Hours

internal class NativeWeather24HoursRunnable(private val outer: NativeDataRunnable, private val weather24Hours: Weather24Hours?) : Runnable {


    override fun run() {
        if (weather24Hours != null) {
            outer.fragment.setWeather24HoursView(weather24Hours)
        }

    }

}
