package com.braredor.weather.forecast.view.Hour24ForecastView

/** A point of the 24-hour curve. */
class XyLocation {
    var xLocation = 0f
    var ylocation = 0f
}
