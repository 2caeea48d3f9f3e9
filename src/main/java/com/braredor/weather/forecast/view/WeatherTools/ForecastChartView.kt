package com.braredor.weather.forecast.view.WeatherTools

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.braredor.weather.forecast.basic.bean.WeatherForecast15Days

/** A chart of the days of a 15-day forecast, from today on. */
abstract class ForecastChartView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    var days: List<WeatherForecast15Days.Forecast> = emptyList()
        private set

    /** Entry 0 is yesterday and is left out. */
    fun setArrayList(forecast: ArrayList<WeatherForecast15Days.Forecast>) {
        days = forecast.drop(1)
        invalidate()
    }
}
