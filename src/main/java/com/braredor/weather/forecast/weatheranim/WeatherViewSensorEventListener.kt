package com.braredor.weather.forecast.weatheranim

import android.hardware.SensorEvent
import android.hardware.SensorEventListener

/** Tilts the falling particles of a WeatherView with the phone, from the accelerometer. */
class WeatherViewSensorEventListener(private val weatherView: WeatherView) : SensorEventListener {

    override fun onSensorChanged(event: SensorEvent) {
        weatherView.angle = Math.toDegrees(Math.atan2(event.values[0].toDouble(), event.values[1].toDouble())).toInt()
    }

    override fun onAccuracyChanged(sensor: android.hardware.Sensor?, accuracy: Int) {
    }
}
