package com.braredor.weather.forecast.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.braredor.wechat.adbaselib.listener.TouchInterface

/**
 * Slide to unlock: as the finger moves, the step slid since the previous report is reported;
 * lifting it past a third of the width unlocks, short of it the slide ends.
 */
class SlideHorLockView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private var listener: TouchInterface? = null
    private var downX = 0f
    private var reported = 0

    fun setOnLockListener(listener: TouchInterface) {
        this.listener = listener
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val distance = (event.x - downX).coerceAtLeast(0f).toInt()
        when (event.action) {
            MotionEvent.ACTION_DOWN -> { downX = event.x; reported = 0 }
            MotionEvent.ACTION_MOVE -> { listener?.onTouch(distance - reported, false); reported = distance }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                if (distance > width / 3) listener?.onSkip(false) else listener?.onTouch(0, true)
        }
        return true
    }
}
