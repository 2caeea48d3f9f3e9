package com.braredor.weather.forecast.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** The download's progress bar, with its percent in the middle. */
class ProgressUnView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    var progress = 0
        private set

    fun setProgress(progress: Int) {
        this.progress = progress.coerceIn(0, 100)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val radius = height / 2f
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        paint.color = Color.rgb(224, 224, 224)
        canvas.drawRoundRect(rect, radius, radius, paint)
        rect.right = width * progress / 100f
        paint.color = Color.rgb(10, 179, 249)
        canvas.drawRoundRect(rect, radius, radius, paint)
        paint.color = Color.rgb(51, 51, 51)
        paint.textSize = height * 0.6f
        paint.textAlign = Paint.Align.CENTER
        canvas.drawText("$progress%", width / 2f, height / 2f - (paint.descent() + paint.ascent()) / 2, paint)
    }
}
