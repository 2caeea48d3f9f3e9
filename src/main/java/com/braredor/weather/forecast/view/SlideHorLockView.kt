package com.braredor.weather.forecast.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.braredor.wechat.adbaselib.listener.TouchInterface

/**
 * Slide to unlock: the distance slid to the right is reported as the finger moves; lifting it
 * past a third of the width unlocks, short of it the slide ends.
 */
class SlideHorLockView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private var listener: TouchInterface? = null
    private var downX = 0f

    fun setOnLockListener(listener: TouchInterface) {
        this.listener = listener
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val distance = (event.x - downX).coerceAtLeast(0f).toInt()
        when (event.action) {
            MotionEvent.ACTION_DOWN -> downX = event.x
            MotionEvent.ACTION_MOVE -> listener?.onTouch(distance, false)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                if (distance > width / 3) listener?.onSkip(false) else listener?.onTouch(0, true)
        }
        return true
    }
}
