/*
 * Receives Umeng push messages and, on each one, opens the app lock screen through
 * AppLockActivityold instead of posting a notification. It also offers setnotification, which
 * posts an auto-cancelling notification that launches a given intent. On Android O and later,
 * setnotification first creates the channel the notification needs.
 */
package com.braredor.weather.forecast.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat

import com.braredor.weather.forecast.R
import com.braredor.weather.forecast.activity.AppLockActivityold
import com.umeng.message.UmengMessageService

class UmengNotificationService : UmengMessageService() {
    override fun onMessage(context: Context?, intent: Intent?) {
        // Both the intent and its body extra must be present; if either is missing, the non-null
        // assertions throw.
        val message: String = intent!!.getStringExtra("body")!!
        Log.i("UmengNotificationService", "onMessage")
        AppLockActivityold.startActivity(context!!)
    }



    /**
     * The notification id is fixed, so each call to setnotification replaces the previous
     * notification instead of adding another.
     */
    private var id: Int = 223221
    fun setnotification(intent: Intent, title: String?, content: String?) {
        val mManager: NotificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Because the request code is always 0 and FLAG_UPDATE_CURRENT is set, each call
        // overwrites the extras of the previously created PendingIntent.
        val pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        val builder =
            NotificationCompat.Builder(this, "fengyun_weather_rsident_notice")
                .setContentTitle(title)
                .setContentText(content)
                .setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.app_logo))
                .setSmallIcon(R.mipmap.app_logo)
                .setContentIntent(pendingIntent)
                .setWhen(System.currentTimeMillis())
                .setDefaults(NotificationCompat.DEFAULT_ALL)//设置它的默认铃声
                .setAutoCancel(true)
                .setOngoing(false) /** ongoing 为true 时 设置通知为常驻通知栏通知 ，常驻状态 */

        // Channels exist only from API 26, and the channel id here matches the one given to the
        // builder. Creating a channel that already exists does not duplicate it, so repeating this
        // on every call is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = "subscribeName"
            val description = "description"
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val mChannel = NotificationChannel("fengyun_weather_rsident_notice", name, importance)
            mChannel.description = description
            mManager.createNotificationChannel(mChannel)
        }
        val notification = builder.build()
        mManager.notify(id, notification)
    }
}
