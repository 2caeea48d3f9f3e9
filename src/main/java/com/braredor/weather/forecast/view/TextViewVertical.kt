/*
 * Lays the text out top to bottom, at most ten characters per column, with the first column on the
 * right. onMeasure sizes the height for ten rows at most, and onDraw splits the width evenly among
 * the columns.
 */
package com.braredor.weather.forecast.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** Text written top to bottom, ten characters a column, the columns from right to left. */
class TextViewVertical @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    override fun onDraw(canvas: Canvas) {
        val paint = paint
        paint.color = currentTextColor
        val step = paint.textSize * 1.1f
        // For 25 characters, (25 + 9) / 10 gives 3 columns, each a third of the width.
        val columnWidth = width / ((text.length + 9) / 10).coerceAtLeast(1).toFloat()
        for (i in text.indices) {
            val column = i / 10
            // Column 0 is the rightmost one, and each glyph is centred in its column by its own
            // measured width.
            val x = width - columnWidth * (column + 1) + (columnWidth - paint.measureText(text, i, i + 1)) / 2
            canvas.drawText(text, i, i + 1, x, paddingTop + step * (i % 10 + 1), paint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val rows = text.length.coerceAtMost(10)
        // The extra 0.3 of the text size leaves room below the last baseline.
        setMeasuredDimension(measuredWidth, (paddingTop + paddingBottom + textSize * 1.1f * rows + textSize * 0.3f).toInt())
    }
}
