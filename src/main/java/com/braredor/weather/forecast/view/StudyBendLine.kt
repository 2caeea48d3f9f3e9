/*
 * Draws a rain-intensity curve scaled to its largest value, with the time labels spread along the
 * bottom edge. updateTime replaces both lists and asks for a redraw, and onDraw reads them.
 * Nothing is drawn while the series is empty.
 */
package com.braredor.weather.forecast.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.view.View

/** The two-hour rain: a line of the intensities, with the times under it. */
class StudyBendLine(context: Context) : View(context) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var series: List<Float> = emptyList()
    private var times: List<String> = emptyList()

    /**
     * The view keeps the caller's lists and does not copy them, so later changes to those lists
     * show up at the next redraw.
     */
    fun updateTime(series: ArrayList<Float>, times: ArrayList<String>) {
        this.series = series
        this.times = times
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (series.isEmpty()) return
        // With a height of 120 the text is 20 px, and the curve uses the top 90 px, which leaves
        // 30 px for the times.
        val text = height / 6f
        val chart = height - text * 1.5f
        // The scale is at least 1, so an all-zero series lies flat on the baseline; with values 0,
        // 2, 4 and a chart 90 px tall, 4 sits at y 0 and 2 at y 45.
        val max = series.maxOrNull()!!.coerceAtLeast(1f)
        val path = Path()
        series.forEachIndexed { i, v ->
            val x = width * i / (series.size - 1).coerceAtLeast(1).toFloat()
            val y = chart - chart * v / max
            if (i == 0) path.moveTo(x, y) else path.lineTo(x, y)
        }
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 3f
        paint.color = Color.rgb(82, 161, 255)
        canvas.drawPath(path, paint)
        paint.style = Paint.Style.FILL
        paint.color = Color.GRAY
        paint.textSize = text
        paint.textAlign = Paint.Align.CENTER
        // The labels are centred between text and width − text, so the first and last stay inside
        // the view.
        times.forEachIndexed { i, t ->
            canvas.drawText(t, (width - text * 2) * i / (times.size - 1).coerceAtLeast(1).toFloat() + text, height.toFloat(), paint)
        }
    }
}
