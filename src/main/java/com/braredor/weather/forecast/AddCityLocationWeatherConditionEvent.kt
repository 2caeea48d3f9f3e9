/*
 * Carries one optional WeatherCondition as a mutable payload, null until set.
 */
package com.braredor.weather.forecast

import com.braredor.weather.forecast.basic.bean.WeatherCondition

class AddCityLocationWeatherConditionEvent {
    var condition: WeatherCondition? = null
}
