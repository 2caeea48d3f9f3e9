/*
 * Draws the daily highs and lows as two polylines on one shared temperature scale, with a value
 * label at each day. Each day's point is centred in its slot of the width.
 */
package com.braredor.weather.forecast.view.WeatherTools

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import com.braredor.weather.forecast.basic.bean.WeatherForecast15Days
import com.braredor.weather.forecast.util.Tools

/** The 15-day temperature trend: the highs and the lows from today on, with their values. */
class WeatherScrollTools @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ForecastChartView(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun onDraw(canvas: Canvas) {
        if (days.isEmpty()) return
        // The scale runs from the highest day temperature to the lowest night temperature, so both
        // lines fit one axis.
        val max = days.maxOf { it.tempDay }
        val min = days.minOf { it.tempNight }
        val step = width / days.size.toFloat()
        val text = height / 10f
        // With a height of 200 the text is 20 px; for max 30 and min 10, a 20° value lands at 40 +
        // 120 × 10 / 20 = 100. The range is at least 1, so equal temperatures do not divide by
        // zero.
        fun y(t: Int) = text * 2 + (height - text * 4) * (max - t) / (max - min).coerceAtLeast(1).toFloat()
        paint.textSize = text
        paint.textAlign = Paint.Align.CENTER
        // The same loop draws the highs in orange and then the lows in blue, and each lambda picks
        // which temperature to plot.
        for ((line, color) in listOf({ d: WeatherForecast15Days.Forecast -> d.tempDay } to Color.rgb(255, 152, 0),
            { d: WeatherForecast15Days.Forecast -> d.tempNight } to Color.rgb(82, 161, 255))) {
            paint.color = color
            paint.strokeWidth = 3f
            for (i in days.indices) {
                val x = step * (i + 0.5f)
                // Each segment joins the point of the previous day, so the first day gets only its
                // label.
                if (i > 0) canvas.drawLine(x - step, y(line(days[i - 1])), x, y(line(days[i])), paint)
                canvas.drawText(Tools.instence.getTempValue(line(days[i])) + "°", x, y(line(days[i])) - text / 2, paint)
            }
        }
    }
}
