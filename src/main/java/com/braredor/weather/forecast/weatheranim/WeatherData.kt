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

// The settings read as properties, as WeatherView reads them.
val WeatherData.precipType get() = getPrecipType()
val WeatherData.emissionRate get() = getEmissionRate()
val WeatherData.speed get() = getSpeed()
val WeatherData.drawableId get() = getDrawableId()
val WeatherData.angle get() = getAngle()
val WeatherData.fadeOutPercent get() = getFadeOutPercent()
