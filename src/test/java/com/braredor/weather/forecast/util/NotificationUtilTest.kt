/*
 * Robolectric tests for the resident weather notification. The first test posts sticky weather and
 * location events to EventBus and opens MemberCenterActivity. It then presses the toggle twice:
 * off must store false and remove the notification, and on must store true, create the channel,
 * and post an ongoing notification that opens WelcomeActivity. Its big view is inflated and read
 * against the sticky data. The second test calls NotificationUtil with most of its inputs null and
 * checks how an AQI of 0 is shown. Sticky events outlive a test, so clearSticky removes them after
 * each one.
 */
package com.braredor.weather.forecast.util

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.baidu.location.BDLocation
import com.braredor.weather.forecast.R
import com.braredor.weather.forecast.activity.MemberCenterActivity
import com.braredor.weather.forecast.basic.bean.AQIForecast5
import com.braredor.weather.forecast.basic.bean.WeatherForecast15Days
import com.braredor.weather.forecast.basic.activities.WelcomeActivity
import com.braredor.weather.forecast.postStickyWeather
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Date

/** J10, the resident part: the settings toggle and the ongoing weather notification. */
@RunWith(RobolectricTestRunner::class)
class NotificationUtilTest {

    @After
    fun clearSticky() = EventBus.getDefault().removeAllStickyEvents()

    @Test
    fun toggleOffCancelsAndStores_onPostsTheWeatherFromTheStickyEvents() {
        // Posts the sticky weather that the notification draws from; the expected values below,
        // such as 4° and today's AQI entry, come from it.
        postStickyWeather(2)
        // Both city and district are set, and the title must show the district, 东城区, not the city.
        EventBus.getDefault().postSticky(BDLocation().apply { city = "北京市"; district = "东城区" })
        val activity = Robolectric.buildActivity(MemberCenterActivity::class.java).setup().get()
        val manager = activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val toggle = activity.findViewById<ImageView>(R.id.iv_tongzhilan_weather)

        toggle.performClick()
        // The default passed here is true, so the assertion fails unless false was actually
        // stored, not just left unset.
        assertFalse(Storage.getBoolean(activity, "resident_notice_isopen", true))
        // The toggle is pressed with the notification on by default, so the first press must
        // cancel the notification posted under this id.
        assertNull(shadowOf(manager).getNotification(314159267))

        toggle.performClick()
        assertTrue(Storage.getBoolean(activity, "resident_notice_isopen", true))
        // The channel id is the package name; the manager returns null for a channel that was
        // never created.
        assertNotNull(manager.getNotificationChannel("com.braredor.weather.forecast"))
        val notification = shadowOf(manager).getNotification(314159267)
        // Notification.FLAG_ONGOING_EVENT is a bit flag, so it is tested with a bitwise and
        // against the flags.
        assertTrue(notification.flags and Notification.FLAG_ONGOING_EVENT != 0)
        assertEquals(WelcomeActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component!!.className)

        // RemoteViews.apply inflates the big layout into real views under a FrameLayout parent, so
        // the texts, colours and drawables can be read.
        val big = notification.bigContentView.apply(activity.applicationContext, FrameLayout(activity.applicationContext))
        fun text(id: Int) = big.findViewById<TextView>(id).text.toString()
        assertEquals("东城区", text(R.id.tv_notication_temp))
        assertEquals("4°", text(R.id.tv_weather_temp))
        assertTrue(text(R.id.tv_weather_des).endsWith("发布  " + activity.getString(R.string.app_name)))
        // This is today's date in the device's default time zone, written in the same yyyy-MM-dd
        // form as the AQI entries' dates.
        val today = SimpleDateFormat("yyyy-MM-dd").format(Date())
        // Picks the AQI entry dated today from the sticky event; first throws
        // NoSuchElementException if no entry has today's date.
        assertEquals("优  " + EventBus.getDefault().getStickyEvent(AQIForecast5::class.java).aqiForecast!!.first { it.date == today }.value, text(R.id.txt_notification))
        // the AQI text reads on its badge
        val badge = (big.findViewById<ImageView>(R.id.iv_notification).drawable as BitmapDrawable).bitmap
        // Each colour's relative luminance plus 0.05, as in the usual contrast-ratio formula. The
        // next line needs the badge's centre to be more than twice the text's value; for example,
        // a white badge gives 1.05 and black text 0.05, a ratio of 21.
        val light = listOf(badge.getPixel(badge.width / 2, badge.height / 2), big.findViewById<TextView>(R.id.txt_notification).currentTextColor).map { Color.luminance(it) + 0.05f }
        assertTrue(light[0] / light[1] > 2)
        // A description with no spaces, then three spaces, then the low and high temperatures,
        // each of which may be negative, joined by ～.
        assertTrue(text(R.id.tv_weather_value).matches(Regex("\\S+   -?\\d+°～-?\\d+°")))
        // The first hourly slot shows a whole hour, such as 14:00.
        assertTrue(text(R.id.tv_time_1).matches(Regex("\\d\\d:00")))
        assertTrue(text(R.id.tv_temperature_6).endsWith("°"))
    }

    @Test
    fun oneDayListsLeaveTheirSections_zeroAqiIsExcellent() {
        val app = RuntimeEnvironment.getApplication()
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Builds an AQIForecast5 whose entries carry the given values in order and have no other
        // fields set.
        fun aqi(vararg values: Long) = AQIForecast5().apply { aqiForecast = ArrayList(values.map { AQIForecast5.AqiForecast().apply { value = it } }) }
        // entry 0 is yesterday: a list of that alone shows no day
        val yesterdayOnly = WeatherForecast15Days().apply { forecast = arrayListOf(WeatherForecast15Days.Forecast()) }
        NotificationUtil.getInstence().setnotification(app, null, null, yesterdayOnly, aqi(0), null)
        // Even with only a yesterday entry and null location and weather, the notification is
        // still posted under the same id.
        assertNotNull(shadowOf(manager).getNotification(314159267))

        // The values are 80 then 0, and the view shows 0, so the second entry is the one
        // displayed, just as entry 0 is yesterday for the weather list.
        NotificationUtil.getInstence().setnotification(app, null, null, null, aqi(80, 0), null)
        val text = shadowOf(manager).getNotification(314159267).bigContentView.apply(app, FrameLayout(app)).findViewById<TextView>(R.id.txt_notification)
        // An AQI of 0 counts as excellent: the label, two spaces and the value, drawn in the
        // excellent colour.
        assertEquals(app.getString(R.string.air_quality_you) + "  0", text.text.toString())
        assertEquals(app.getColor(R.color.air_quality_excellent), text.currentTextColor)
        // The same value of 0 passed to WeatherValueUtils gives the matching text, label alone,
        // colour and background.
        assertEquals(app.getString(R.string.air_quality_you) + "  0", WeatherValueUtils.getContent(app, 0))
        assertEquals(app.getString(R.string.air_quality_you), WeatherValueUtils.getContent2(app, 0))
        assertEquals(app.getColor(R.color.air_quality_excellent), WeatherValueUtils.getTxtColor(app, 0))
        assertEquals(R.drawable.air_quality_excellent, WeatherValueUtils.getBg(app, 0))
    }
}
