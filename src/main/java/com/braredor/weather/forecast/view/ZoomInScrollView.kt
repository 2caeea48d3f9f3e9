/*
 * A ScrollView that starts a refresh when the user drags down far enough after touching at the
 * top, and reports each new vertical offset. isRefreshing stays set until endRefresh, which blocks
 * further pulls in the meantime.
 */
package com.braredor.weather.forecast.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView

/**
 * A scroll view that refreshes when pulled down from its top, and reports how far it has
 * scrolled.
 */
class ZoomInScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ScrollView(context, attrs) {
    var onRefreshListener: (() -> Unit)? = null
    var onScrollListener: ((Int) -> Unit)? = null
    var isRefreshing = false
        private set
    private var downY = -1f

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            // A press counts as a pull only when it starts at the top; −1 marks that no pull is in
            // progress.
            MotionEvent.ACTION_DOWN -> downY = if (scrollY == 0) ev.y else -1f
            MotionEvent.ACTION_UP -> {
                // The finger must go down more than a sixth of the view's height; for a height of
                // 600 that is 100 px.
                if (downY >= 0 && ev.y - downY > height / 6 && !isRefreshing) startRefresh()
                downY = -1f
            }
        }
        // Every event still goes to ScrollView, so normal scrolling goes on during a pull.
        return super.onTouchEvent(ev)
    }

    /**
     * The flag is set before the listener runs, and startRefresh may also be called directly.
     */
    fun startRefresh() {
        isRefreshing = true
        onRefreshListener?.invoke()
    }

    fun endRefresh() {
        isRefreshing = false
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // t is the new vertical scroll offset.
        onScrollListener?.invoke(t)
    }
}
