/*
 * Stateless singleton listener that writes a MediaPlayer's buffering percentage to the debug log.
 */
package com.braredor.weather.forecast.fragment

import android.media.MediaPlayer
import android.util.Log

/**
 * 实现监听器的对象
 */
object MediaBufferingLogger : MediaPlayer.OnBufferingUpdateListener {
    override fun onBufferingUpdate(player: MediaPlayer?, percent: Int) {
        Log.d("Progress:", "缓存进度" + percent + "%")
    }
}
