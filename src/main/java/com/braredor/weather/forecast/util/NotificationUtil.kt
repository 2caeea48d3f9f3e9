/*
 * Builds and posts one ongoing weather notification and separate weather-warning notifications.
 * setnotification fills two RemoteViews, a compact one and an expanded one, from the location,
 * current conditions, 15-day forecast, AQI forecast and hourly data. It then posts them under a
 * fixed id on a minimum-importance channel. Both views go through setSmallRemoteView, so the
 * summary fields match in either state, and the expanded view adds six hourly slots through
 * setBigRemoteView and setListTemp. The AQI helpers turn one value into a matching color, label
 * and badge, while delNotification removes the ongoing notification by the same fixed id.
 */
package com.braredor.weather.forecast.util

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.baidu.location.BDLocation
import com.braredor.weather.forecast.R
import com.braredor.weather.forecast.activity.WeatherWarnActivity
import com.braredor.weather.forecast.basic.activities.MyApplication
import com.braredor.weather.forecast.basic.activities.WelcomeActivity
import com.braredor.weather.forecast.basic.bean.AQIForecast5
import com.braredor.weather.forecast.basic.bean.Weather24Hours
import com.braredor.weather.forecast.basic.bean.WeatherCondition
import com.braredor.weather.forecast.basic.bean.WeatherForecast15Days
import com.braredor.weather.forecast.basic.bean.WeatherWarning
import com.braredor.weather.forecast.view.diagram.LiveWeatherUtil

class NotificationUtil {
    /**
     * Every post and cancel uses this one id, so a new setnotification call replaces the existing
     * notification in place instead of stacking another, and delNotification removes exactly that
     * one.
     */
    private val NOTIFICATION_ID: Int = 314159267

    companion object {
        /**
         * The custom getter creates the instance on first read and returns the same one
         * afterwards, which is why the !! in getInstence does not throw.
         */
        private var notificationUtil: NotificationUtil? = null
            get() {
                if (field == null) {
                    field = NotificationUtil()
                }
                return field
            }

        fun getInstence(): NotificationUtil {
            return notificationUtil!!
        }
    }

    /**
     * Cancels only the ongoing weather notification; warnings posted through setWarnnotification
     * are not touched by this id.
     */
    fun delNotification(context: Context) {
        val mNotificationManager: NotificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        mNotificationManager.cancel(NOTIFICATION_ID)
    }

    fun setnotification(
        context: Context,
        location: BDLocation?,
        currentCondtion: WeatherCondition?,
        for15Days: WeatherForecast15Days?,
        airQuality: AQIForecast5?,
        weather24Hours: Weather24Hours?
    ) {
        // A tap opens WelcomeActivity; request code 0 and the same target on every call mean each
        // call refers to the same PendingIntent.
        val pendingIntent: PendingIntent? = PendingIntent.getActivity(
            context, 0, Intent(context, WelcomeActivity::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        // Two RemoteViews are needed because the collapsed and expanded states use different
        // layouts; both get the same summary fields.
        val bigContentViews: RemoteViews? = getBigRemoteView(
            context, location, currentCondtion,
            for15Days, airQuality, weather24Hours
        )
        val remoteViews: RemoteViews? = getSmallRemoteView(
            context, location, currentCondtion,
            for15Days, airQuality
        )
        // The channel id here must equal the id of the channel created below. setOngoing(true)
        // together with setAutoCancel(false) keeps the notification after a tap or swipe, so it
        // stays until delNotification or a new post replaces it.
        val mBuilder: NotificationCompat.Builder =
            NotificationCompat
                .Builder(context, "com.braredor.weather.forecast")
                .setSmallIcon(R.mipmap.app_logo)
                .setStyle(NotificationCompat.DecoratedCustomViewStyle())
                .setCustomContentView(remoteViews)
                .setCustomBigContentView(bigContentViews)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setContent(bigContentViews)//设置内容,通知栏的主体内容
                .setContentIntent(pendingIntent)//设置点击事件.点击后执行的操作
                .setAutoCancel(false)
                .setOngoing(true);//固定通知栏（无法被清除）
        val manager: NotificationManagerCompat = NotificationManagerCompat.from(context)
        // The channel is created before the first post, which Android 8 and later would
        // otherwise drop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Running this on every call does no harm: creating a channel whose id already exists
            // does not reset the settings the user has changed for it.
            val notificationChannel = NotificationChannel(
                "com.braredor.weather.forecast",
                context.getString(R.string.app_name),
                NotificationManager.IMPORTANCE_MIN
            )
            manager.createNotificationChannel(notificationChannel)
        }
        manager.notify(NOTIFICATION_ID, mBuilder.build())

    }

    /**
     * Fills the expanded layout in two passes, first with the same summary fields as the compact
     * view, then with the hourly slots, so the expanded state shows the summary as well as the
     * hourly strip.
     */
    private fun getBigRemoteView(
        mContext: Context,
        location: BDLocation?,
        currentCondtion: WeatherCondition?,
        for15Days: WeatherForecast15Days?,
        aqiForecast5: AQIForecast5?,
        weather24Hours: Weather24Hours?
    ): RemoteViews? {
        // The !! throws if MyApplication.getMyApplication() returns null, which would abort the
        // whole notification update.
        val remoteViews = RemoteViews(    //得到RemoteViews对象
            MyApplication.getMyApplication()!!.packageName,
            R.layout.actionbar_self_build_big
        )
        setSmallRemoteView(
            mContext,
            location,
            currentCondtion,
            for15Days,
            aqiForecast5,
            remoteViews
        )
        setBigRemoteView(mContext, weather24Hours, remoteViews)
        return remoteViews
    }

    private fun getSmallRemoteView(
        mContext: Context,
        location: BDLocation?,
        currentCondtion: WeatherCondition?,
        for15Days: WeatherForecast15Days?,
        aqiForecast5: AQIForecast5?
    ): RemoteViews? {
        val remoteViews = RemoteViews(    //得到RemoteViews对象
            MyApplication.getMyApplication()!!.packageName,
            R.layout.actionbar_self_build
        )
        setSmallRemoteView(
            mContext,
            location,
            currentCondtion,
            for15Days,
            aqiForecast5,
            remoteViews
        )
        return remoteViews
    }

    private fun setBigRemoteView(
        mContext: Context,
        weather24Hours: Weather24Hours?,
        remoteView: RemoteViews?
    ) {
        // At least seven entries are required because indices 1 to 6 are read and entry 0 is
        // skipped; with fewer, nothing is set and the hourly views keep what the layout defines.
        if (weather24Hours != null && weather24Hours.hourly != null&& weather24Hours.hourly!!.size > 6) {
            val ly1: Weather24Hours.HourLy = weather24Hours.hourly!!.get(1)
            val ly2: Weather24Hours.HourLy = weather24Hours.hourly!!.get(2)
            val ly3: Weather24Hours.HourLy = weather24Hours.hourly!!.get(3)
            val ly4: Weather24Hours.HourLy = weather24Hours.hourly!!.get(4)
            val ly5: Weather24Hours.HourLy = weather24Hours.hourly!!.get(5)
            val ly6: Weather24Hours.HourLy = weather24Hours.hourly!!.get(6)

            setListTemp(ly1, remoteView, R.id.tv_time_1, R.id.iv_stick_condition_1, R.id.tv_temperature_1)
            setListTemp(ly2, remoteView, R.id.tv_time_2, R.id.iv_stick_condition_2, R.id.tv_temperature_2)
            setListTemp(ly3, remoteView, R.id.tv_time_3, R.id.iv_stick_condition_3, R.id.tv_temperature_3)
            setListTemp(ly4, remoteView, R.id.tv_time_4, R.id.iv_stick_condition_4, R.id.tv_temperature_4)
            setListTemp(ly5, remoteView, R.id.tv_time_5, R.id.iv_stick_condition_5, R.id.tv_temperature_5)
            setListTemp(ly6, remoteView, R.id.tv_time_6, R.id.iv_stick_condition_6, R.id.tv_temperature_6)
        }
    }

    /**
     * Formats one hourly slot: hour 7 becomes "7:00" and then "07:00", while hour 14 stays
     * "14:00". The icon comes from LiveWeatherUtil.getWeatherPic for the condition id, and the
     * temperature passes through Tools.getTempValue before the degree sign is appended.
     */
    private fun setListTemp(
        hourLy: Weather24Hours.HourLy,
        remoteView: RemoteViews?,
        tvTimeN: Int,
        ivStickN: Int,
        tvTemperatureN: Int
    ) {
        val hour: String = hourLy.hour.toString() + ":00"
        remoteView?.setTextViewText(tvTimeN, if (hourLy.hour < 10) "0$hour" else hour)
        remoteView?.setImageViewResource(
            ivStickN,
            LiveWeatherUtil.getWeatherPic(hourLy.conditionId)
        )
        remoteView?.setTextViewText(
            tvTemperatureN,
            Tools.getInstence().getTempValue(hourLy.temp).toString() + "°"
        )
    }

    /**
     * Writes the fields both layouts share. Each block runs only when its data is present, so a
     * null argument leaves those views as the layout defines them, except the title, which always
     * receives a value.
     */
    private fun setSmallRemoteView(
        mContext: Context,
        location: BDLocation?,
        currentCondtion: WeatherCondition?,
        for15Days: WeatherForecast15Days?,
        aqiForecast5: AQIForecast5?,
        remoteView: RemoteViews?
    ) {
        if (for15Days != null && for15Days.forecast != null && for15Days.forecast!!.size > 1) {
            val forecastBean: WeatherForecast15Days.Forecast = for15Days.forecast!!.get(1)
            // The text is the day condition, three spaces, then the night-to-day range; if
            // getTempValue returns 12 and 20, it reads "<condition>   12°～20°".
            remoteView?.setTextViewText(
                R.id.tv_weather_value,
                forecastBean.conditionDay.toString() + "   " +
                        Tools.getInstence().getTempValue(forecastBean.tempNight)
                            .toString() + "°～" +
                        Tools.getInstence().getTempValue(forecastBean.tempDay)
                            .toString() + "°"
            )
        }
        // Both lists start with yesterday, so entry 1 is today and each needs two entries.
        // The AQI value sets three things: badge background, text color and label. They all come
        // from the same element, so they always agree.
        if (aqiForecast5!=null&& aqiForecast5.aqiForecast!=null && aqiForecast5.aqiForecast!!.size > 1) {
            remoteView?.setImageViewResource(
                R.id.iv_notification,
                getBg(mContext, aqiForecast5.aqiForecast!!.get(1).value)
            )
            remoteView?.setTextColor(
                R.id.txt_notification,
                getTxtColor(mContext, aqiForecast5.aqiForecast!!.get(1).value)
            )
            remoteView?.setTextViewText(
                R.id.txt_notification,
                getContent(mContext, aqiForecast5.aqiForecast!!.get(1).value)
            )
        }
        var place: String = Tools.getInstence().getAppName(mContext)
        if (location != null) {
            // Without a district the app name stays as the title
            place = location.district ?: place
        }
        remoteView?.setTextViewText(R.id.tv_notication_temp, place)
        if (currentCondtion != null) {
            val currentCondition = currentCondtion.condition
            if (currentCondition != null) {
                val temp = currentCondition.temp//温度
                // Takes characters 11 through 15 of updatetime, five characters, then appends "发布
                // " and the app name. An updatetime shorter than 16 characters makes substring
                // throw, which stops the post.
                val time = StringBuilder()
                    .append(currentCondition.updatetime.substring(11, 16))
                    .append("发布  ")
                    .append(Tools.getInstence().getAppName(mContext))
                    .toString()
                remoteView?.setTextViewText(R.id.tv_weather_des, time)
                remoteView?.setImageViewResource(
                    R.id.iv_weather_icon,
                    LiveWeatherUtil.getWeatherPic(currentCondition.conditionId)
                )
                remoteView?.setTextViewText(
                    R.id.tv_weather_temp,
                    Tools.getInstence().getTempValue(temp.toInt())
                        .toString() + "°"
                )
            }
        }
    }

    /**
     * AQI bands, upper bound inclusive: 0–50, 51–100, 101–150, 151–200, 201–300, 301–500, then
     * above. For example, 120 falls in the "light" band. getContent and getBg use the same bounds,
     * and they must stay aligned so color, label and icon match.
     */
    protected fun getTxtColor(context: Context, value: Long): Int {
        return if (value < 0) {
            context.resources.getColor(R.color.air_quality_unknown)
        } else if (value >= 0 && value <= 50) {
            context.resources.getColor(R.color.air_quality_excellent)
        } else if (value > 50 && value <= 100) {
            context.resources.getColor(R.color.air_quality_good)
        } else if (value > 100 && value <= 150) {
            context.resources.getColor(R.color.air_quality_light)
        } else if (value > 150 && value <= 200) {
            context.resources.getColor(R.color.air_quality_middle)
        } else if (value > 200 && value <= 300) {
            context.resources.getColor(R.color.air_quality_high)
        } else if (value > 300 && value <= 500) {
            context.resources.getColor(R.color.air_quality_serious)
        } else {
            context.resources.getColor(R.color.air_quality_poisonous)
        }
    }

    /**
     * Returns the band label, two spaces and the raw value. For example, 75 gives the good label
     * then "  75", and -3 gives the unknown label then "  -3".
     */
    protected fun getContent(context: Context, value: Long): String? {
        return if (value < 0) {
            context.resources.getString(R.string.air_quality_weizhi) + "  " + value
        } else if (value >= 0 && value <= 50) {
            context.resources.getString(R.string.air_quality_you) + "  " + value
        } else if (value > 50 && value <= 100) {
            context.resources.getString(R.string.air_quality_liang) + "  " + value
        } else if (value > 100 && value <= 150) {
            context.resources.getString(R.string.air_quality_qingdu) + "  " + value
        } else if (value > 150 && value <= 200) {
            context.resources.getString(R.string.air_quality_centerdu) + "  " + value
        } else if (value > 200 && value <= 300) {
            context.resources.getString(R.string.air_quality_zhongdu) + "  " + value
        } else if (value > 300 && value <= 500) {
            context.resources.getString(R.string.air_quality_yanzhong) + "  " + value
        } else {
            context.resources.getString(R.string.air_quality_youdu) + "  " + value
        }
    }

    /**
     * Returns a drawable resource id that is passed directly to setImageViewResource. Band edges
     * fall into the lower band: 300 gives high, 301 gives serious, and 501 or more gives
     * poisonous.
     */
    protected fun getBg(context: Context, value: Long): Int {
        return if (value < 0) {
            R.drawable.air_quality_unknow
        } else if (value >= 0 && value <= 50) {
            R.drawable.air_quality_excellent
        } else if (value > 50 && value <= 100) {
            R.drawable.air_quality_good
        } else if (value > 100 && value <= 150) {
            R.drawable.air_quality_light
        } else if (value > 150 && value <= 200) {
            R.drawable.air_quality_middle
        } else if (value > 200 && value <= 300) {
            R.drawable.air_quality_high
        } else if (value > 300 && value <= 500) {
            R.drawable.air_quality_serious
        } else {
            R.drawable.air_quality_poisonous
        }
    }

    /**
     * Hands each alert field to WeatherWarnActivity as an extra, then passes the title, content,
     * channel "warn_channel_id" and the tap intent to LinNotify.showMuch. The id is the
     * PendingIntent request code, and PendingIntents with the same request code and target match
     * regardless of extras. Without FLAG_UPDATE_CURRENT, a second alert with the same id would get
     * back the first alert's PendingIntent and extras, so each alert needs its own id.
     */
    fun setWarnnotification(context: Context, alert: WeatherWarning.Alert, id: Int) {
        val aintent = Intent(context, WeatherWarnActivity::class.java)
        aintent.putExtra("content", alert.content)
        aintent.putExtra("level", alert.level)
        aintent.putExtra("infoid", alert.infoid)
        aintent.putExtra("name", alert.name)
        aintent.putExtra("pub_time", alert.pub_time)
        aintent.putExtra("title", alert.title)
        aintent.putExtra("type", alert.type)
        val pendingIntent =
            PendingIntent.getActivity(context, id, aintent, PendingIntent.FLAG_IMMUTABLE)
        LinNotify.showMuch(
            context,
            alert.title,
            alert.content, "warn_channel_id",
            pendingIntent
        )
    }
}
