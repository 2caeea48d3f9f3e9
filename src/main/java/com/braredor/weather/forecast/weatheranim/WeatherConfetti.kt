package com.braredor.weather.forecast.weatheranim

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.braredor.weather.forecast.basic.activities.MyApplication
import com.github.jinatonic.confetti.ConfettiSource
import com.github.jinatonic.confetti.ConfettoGenerator
import com.github.jinatonic.confetti.confetto.BitmapConfetto
import com.github.jinatonic.confetti.confetto.Confetto
import java.util.Random

/** The weather that new particles are made for. */
class ConfettoInfo(type: PrecipType) {
    var current = type
        private set

    fun setPrecipType(type: PrecipType) {
        current = type
    }
}

/** Makes each particle from the image of the current weather, decoded once per image. */
class WeatherConfettoGenerator(private val info: ConfettoInfo) : ConfettoGenerator {
    private val bitmaps = HashMap<Int, Bitmap>()

    override fun generateConfetto(random: Random): Confetto {
        val id = info.current.getDrawableId()
        val bitmap = bitmaps.getOrPut(id) { BitmapFactory.decodeResource(MyApplication.myApplication!!.resources, id) }
        return BitmapConfetto(bitmap)
    }
}

/** A line the particles start from, moved as the view is laid out. */
class MutableRectSource(x: Int, y: Int) : ConfettiSource(x, y) {
    private var left = x
    private var top = y
    private var right = x
    private var bottom = y

    fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        this.left = left
        this.top = top
        this.right = right
        this.bottom = bottom
    }

    override fun getInitialX(random: Float): Float = left + (right - left) * random

    override fun getInitialY(random: Float): Float = top + (bottom - top) * random
}
