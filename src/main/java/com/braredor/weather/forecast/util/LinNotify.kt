package com.braredor.weather.forecast.util

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.braredor.weather.forecast.R

/** Posts plain notifications, each under an id of its channel, title and text, so the same one replaces itself. */
object LinNotify {
    /** Posts a notification with a title and a long text on the given channel, opening the intent when tapped. */
    @JvmStatic
    fun showMuch(context: Context, title: String?, content: String?, channelId: String, intent: PendingIntent?) {
        val manager = NotificationManagerCompat.from(context)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(channelId, context.getString(R.string.weather_warning_channel), NotificationManager.IMPORTANCE_HIGH)
            )
        }
        val notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.mipmap.app_logo)
            .setContentTitle(title)
            .setContentText(content)
            .setStyle(NotificationCompat.BigTextStyle().bigText(content))
            .setContentIntent(intent)
            .setAutoCancel(true)
            .build()
        manager.notify(listOf(channelId, title, content).hashCode(), notification)
    }
}
