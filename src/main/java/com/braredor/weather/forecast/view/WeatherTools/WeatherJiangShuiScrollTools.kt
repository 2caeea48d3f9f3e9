/*
 * Draws one bar per forecast day whose height follows the day's chance of rain, with the percent
 * above it. Each day gets an equal slot of the width.
 */
package com.braredor.weather.forecast.view.WeatherTools

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import com.braredor.weather.forecast.basic.bean.WeatherForecast15Days

/** The 15-day precipitation: a bar a day as tall as its chance of rain, with the percent. */
class WeatherJiangShuiScrollTools @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ForecastChartView(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun onDraw(canvas: Canvas) {
        if (days.isEmpty()) return
        val step = width / days.size.toFloat()
        val text = height / 8f
        paint.textSize = text
        paint.textAlign = Paint.Align.CENTER
        for (i in days.indices) {
            // A pop that is not a whole number counts as 0, so the day shows a flat 0% bar.
            val pop = days[i].pop.toIntOrNull() ?: 0
            // With a height of 160 the text is 20 px; 50% gives a top of 160 − 120 × 0.5 = 100,
            // and 100% still leaves two text heights for the label.
            val top = height - (height - text * 2) * pop / 100f
            paint.color = Color.rgb(82, 161, 255)
            // The bar fills the middle half of its slot.
            canvas.drawRect(step * i + step / 4, top, step * (i + 1) - step / 4, height.toFloat(), paint)
            paint.color = Color.rgb(102, 102, 102)
            canvas.drawText("$pop%", step * (i + 0.5f), top - text / 3, paint)
        }
    }
}
