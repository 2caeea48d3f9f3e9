package com.braredor.weather.forecast.weatheranim

/** The particle settings of a weather's background animation. */
interface WeatherData {
    fun getPrecipType(): PrecipType
    fun getEmissionRate(): Float
    fun getSpeed(): Int
    fun getDrawableId(): Int
    fun getAngle(): Int
    fun getStartColor(): Int
    fun getEndColor(): Int
    fun getFadeOutPercent(): Float
}
