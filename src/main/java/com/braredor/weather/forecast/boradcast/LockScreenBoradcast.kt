/*
 * Receives screen broadcasts and acts only when the screen turns off, logging and then opening
 * AppLockActivityold through its startActivity helper. The screen-on, user-present and
 * close-system-dialogs branches do nothing.
 */
package com.braredor.weather.forecast.boradcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

import com.braredor.weather.forecast.activity.AppLockActivityold

class LockScreenBoradcast : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        when {
            // The !! on intent here lets the later branches read intent.action without further
            // null checks.
            Intent.ACTION_SCREEN_ON == intent!!.action -> {

            }
            Intent.ACTION_SCREEN_OFF == intent.action -> { //锁屏啦
                Log.i("onReceiveLocation", "屏幕解锁广播")
                AppLockActivityold.startActivity(context!!)
            }
            Intent.ACTION_USER_PRESENT == intent.action -> {

            }
            Intent.ACTION_CLOSE_SYSTEM_DIALOGS == intent.action -> {
            }
        }
    }
}
