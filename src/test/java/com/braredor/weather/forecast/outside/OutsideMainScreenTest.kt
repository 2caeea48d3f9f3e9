/*
 * Checks the screens and services that run outside the main screen: the local travel indexes and
 * card sharing, the scheduled desktop-weather work and its dialog, the lock screen started on
 * screen off, a pushed message, and the weather warning notification. They share a saved city held
 * both in Storage and in MyApplication's static fields, and weather caches that a MainActivity
 * load writes to Storage. saveCity and cacheWeather set those up before the code under test reads
 * them. tearDown clears the static city id and the sticky events, which outlive each test.
 */
package com.braredor.weather.forecast.outside

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import com.braredor.weather.forecast.R
import com.braredor.weather.forecast.TestServer
import com.braredor.weather.forecast.activity.AppLockActivityold
import com.braredor.weather.forecast.activity.DesktopWeatherDialogActivity
import com.braredor.weather.forecast.activity.LocalTravelActivity
import com.braredor.weather.forecast.activity.WeatherWarnActivity
import com.braredor.weather.forecast.basic.activities.MainActivity
import com.braredor.weather.forecast.basic.activities.MyApplication
import com.braredor.weather.forecast.basic.activities.WelcomeActivity
import com.braredor.weather.forecast.bean.LocalLocationBean
import com.braredor.weather.forecast.bean.SoftSetting
import com.braredor.weather.forecast.forgetFileProviderRoots
import com.braredor.weather.forecast.fragment.HomePageParentFragment
import com.braredor.weather.forecast.service.UmengNotificationService
import com.braredor.weather.forecast.util.Storage
import com.braredor.weather.forecast.view.SlideHorLockView
import com.braredor.weather.forecast.waitUntil
import com.braredor.weather.forecast.work.DesktopWeatherWork
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import java.io.File

/** J7 local travel, J18 desktop weather, J19 lock screen, J20 push message, J21 weather warning. */
@RunWith(RobolectricTestRunner::class)
class OutsideMainScreenTest {
    /**
     * Read on every access, so it always refers to the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        ShadowChoreographer.setPaused(true)
        TestServer.server.setGarbled(false)
        MyApplication.softSetting = SoftSetting()
    }

    @After
    fun tearDown() {
        EventBus.getDefault().removeAllStickyEvents()
        // The located city id is static in MyApplication and would carry over into the next test
        // if it were not reset here.
        MyApplication.locationCityid = 0
    }

    /**
     * The desktop work and the push service read the saved city, so it is written to both the
     * Storage preferences and the static fields.
     */
    private fun saveCity() {
        Storage.saveInt(app, "locationCityid", 2)
        Storage.saveString(app, "locationCityName", "北京市")
        MyApplication.locationCityid = 2
        MyApplication.locationCityName = "北京市"
    }

    /**
     * Fetches the life indexes for city 2. Row 3 is the traffic limit, seven lines long, each
     * ending with the limited plate numbers. Sharing draws the card on the main thread. Without a
     * cityid extra, the screen shows a toast and finishes.
     */
    @Test
    fun localTravelRowsLimitLineAndShare_withoutCityCloses() {
        forgetFileProviderRoots()
        TestServer.server
        val intent = Intent(app, LocalTravelActivity::class.java).putExtra("cityid", 2).putExtra("topAdress", "北京市东城区")
        val activity = Robolectric.buildActivity(LocalTravelActivity::class.java, intent).setup().get()
        val list = activity.findViewById<ListView>(R.id.lvfsv_local_trave_list)
        // Row 4's title and row 3's limit text arrive from separate requests, so the wait checks
        // both.
        waitUntil("the indexes") { activity.TypeArray[4].title.isNotEmpty() && activity.TypeArray[3].content.contains("限行尾号") }
        assertEquals("感冒指数：较易发", activity.TypeArray[0].title)
        assertEquals("穿衣指数：冷", activity.TypeArray[1].title)
        assertEquals("洗车指数：适宜", activity.TypeArray[2].title)
        assertEquals("紫外线指数：弱", activity.TypeArray[4].title)
        assertEquals(7, activity.TypeArray[3].content.lines().size)
        assertTrue(activity.TypeArray[3].content.lines()[0].endsWith("：限行尾号 1和6"))
        shadowOf(list).populateItems()
        assertEquals("感冒指数：较易发", list.getChildAt(0).findViewById<TextView>(R.id.tv_life_index_name).text.toString())

        // the card is drawn on the main thread, where its views are laid out
        val drawnOn = java.util.Collections.synchronizedSet(HashSet<Thread>())
        // The probe view records every thread that runs its onDraw. Only the main looper thread
        // may appear, which shows the share capture does not draw views from a background thread.
        val probe = object : View(activity) { override fun onDraw(canvas: android.graphics.Canvas) { drawnOn.add(Thread.currentThread()) } }
        activity.findViewById<android.widget.LinearLayout>(R.id.ll_root_parent).addView(probe, 10, 10)
        // A non-zero height means a layout pass has run, so the card's views have sizes before
        // share is tapped.
        waitUntil("the layout") { probe.height > 0 }
        activity.rightImg.performClick()
        waitUntil("the share") { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(setOf(android.os.Looper.getMainLooper().thread), drawnOn.toSet())
        assertEquals(Intent.ACTION_SEND, shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
        assertTrue(File(activity.cacheDir, "img").listFiles()!!.single().name.endsWith("share.png"))

        val closed = Robolectric.buildActivity(LocalTravelActivity::class.java, Intent(app, LocalTravelActivity::class.java).putExtra("topAdress", "北京市")).setup().get()
        assertEquals("城市地址获取失败", ShadowToast.getTextOfLatestToast())
        assertTrue(closed.isFinishing)
    }

    /**
     * Runs the worker straight away rather than through WorkManager, and requires a success
     * result.
     */
    private fun runDesktopWork() {
        assertEquals(ListenableWorker.Result.success(), DesktopWeatherWork(app, Workers.parameters()).doWork())
    }

    @Test
    fun desktopWeatherIsScheduledAndOpensTheDialogForTheSavedCity() {
        TestServer.server
        // The unique work is enqueued once at application start, so the name must map to exactly
        // one entry.
        val scheduled = WorkManager.getInstance(app).getWorkInfosForUniqueWork(MyApplication.DESKTOP_WEATHER_WORK).get()
        assertEquals(1, scheduled.size)
        runDesktopWork()
        // With no saved city, the work succeeds but opens nothing.
        assertNull(shadowOf(app).nextStartedActivity)

        saveCity()
        Storage.saveInt(app, "temperaure_type", 1)
        runDesktopWork()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(DesktopWeatherDialogActivity::class.java.name, intent.component!!.className)
        val dialog = Robolectric.buildActivity(DesktopWeatherDialogActivity::class.java, intent).setup().get()
        fun text(id: Int) = dialog.findViewById<TextView>(id).text.toString()
        waitUntil("the weather") { text(R.id.wendu).isNotEmpty() && text(R.id.kqzl).isNotEmpty() && text(R.id.tq2).isNotEmpty() }
        assertEquals("北京市", text(R.id.locationAddress))
        assertEquals("39°", text(R.id.wendu))
        assertTrue(text(R.id.info), text(R.id.info).startsWith("西北风"))
        assertTrue(text(R.id.kqzl).contains("40"))
        // Expects the forecast line in the form "low°～high° | condition", where either temperature
        // may be negative.
        assertTrue(text(R.id.tq2).matches(Regex("-?\\d+°～-?\\d+° \\| \\S+")))

        dialog.findViewById<View>(R.id.layout).performClick()
        assertEquals(WelcomeActivity::class.java.name, shadowOf(dialog).nextStartedActivity.component!!.className)
        assertTrue(dialog.isFinishing)

        val again = Robolectric.buildActivity(DesktopWeatherDialogActivity::class.java, intent).setup().get()
        // Back does not finish at once; the dialog slides out first, which is why the finish is
        // waited for.
        again.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        waitUntil("the slide out") { again.isFinishing }
    }

    /**
     * Depends on MainActivity saving 284609 as the located city and writing four of its answers to
     * Storage. The lock screen reads those caches later.
     */
    private fun cacheWeather() {
        // the location page saves its city (东城区) and caches its weather
        Robolectric.buildActivity(MainActivity::class.java).setup()
        waitUntil("the caches") {
            MyApplication.locationCityid == 284609 && listOf("getAirQualityIndex_", "getWeatherForecast15Days_", "getWeatherCondition_", "getWeather24Hours_")
                .all { Storage.getString(app, it + 284609).isNotEmpty() }
        }
    }

    @Test
    fun screenOffOpensTheLockScreenWithTheCityWeather_slideCloses() {
        TestServer.server
        // Without cached weather, screen off starts nothing.
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        waitUntil("the broadcast") { true }
        assertNull(shadowOf(app).nextStartedActivity)

        cacheWeather()
        shadowOf(app).clearNextStartedActivities()
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
        val network = connectivity.activeNetworkInfo
        // With no active network, screen off also starts nothing. The original network info is put
        // back afterwards so the third broadcast gets through.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        waitUntil("the broadcast") { true }
        assertNull(shadowOf(app).nextStartedActivity)
        shadowOf(connectivity).setActiveNetworkInfo(network)
        // The server is then garbled so the lock screen can show only cached values, which is why
        // the temperature is "3".
        TestServer.server.setGarbled(true)
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        waitUntil("the lock screen") { shadowOf(app).peekNextStartedActivity()?.component?.className == AppLockActivityold::class.java.name }
        val lock = Robolectric.buildActivity(AppLockActivityold::class.java, shadowOf(app).nextStartedActivity).setup().get()
        fun text(id: Int) = lock.findViewById<TextView>(id).text.toString()
        waitUntil("the cached weather") { text(R.id.tv_weather_current_temp).isNotEmpty() }
        assertEquals("3", text(R.id.tv_weather_current_temp))
        assertEquals("东城区", text(R.id.tv_weather_current_location))
        assertTrue(text(R.id.txtv_LockTime).matches(Regex("\\d\\d:\\d\\d")))
        assertTrue(text(R.id.txtv_LockDate).contains(Regex("星期[一二三四五六日]")))
        assertTrue(text(R.id.txtv_nongli).startsWith("农历"))
        assertTrue(text(R.id.tv_weather_current_intro).startsWith("西南风"))
        assertTrue(text(R.id.tv_temp_1).endsWith("℃"))

        val slide = lock.findViewById<SlideHorLockView>(R.id.slideHorLockView)
        waitUntil("the layout") { slide.width > 0 }
        // All events share this down time. MotionEvent.obtain takes it as the gesture's start, and
        // each move adds its own event time.
        val t = SystemClock.uptimeMillis()
        slide.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 300f, 0))
        // the content follows the finger: 60 px slid in two moves
        val content = lock.findViewById<View>(R.id.llConent)
        val left = content.left
        slide.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 40f, 300f, 0))
        slide.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_MOVE, 70f, 300f, 0))
        assertEquals(left + 60, content.left)
        // Releasing at 80% of the slider's width counts as a full slide, and the lock screen
        // finishes.
        slide.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, slide.width * 0.8f, 300f, 0))
        slide.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, slide.width * 0.8f, 300f, 0))
        assertTrue(lock.isFinishing)
    }

    @Test
    fun pushedMessageOpensTheLockScreen() {
        saveCity()
        // The body is the JSON text of the pushed message; with a saved city, handling it must
        // start the lock screen.
        Robolectric.buildService(UmengNotificationService::class.java, Intent().putExtra("body", "{\"title\":\"天气\"}"))
            .create().startCommand(0, 1)
        assertEquals(AppLockActivityold::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun warningFromTheServerPostsANotificationThatOpensTheWarningScreen() {
        TestServer.server
        // City 2 is saved as a second page. The wait below needs all six cached answers for both
        // it and the located city 284609, as well as a notification on the warning channel.
        MyApplication.getDaoSession()!!.localLocationBeanDao.insert(LocalLocationBean(null, 2, "北京市", "北京市", "北京市", "北京市北京市"))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val keys = listOf("getWeatherCondition_", "getWeather24Hours_", "getWeatherForecast15Days_", "getAQIForecast5_", "getAirQualityIndex_", "getLifeIndex_")
        waitUntil("the warning and every answer") { shadowOf(manager).allNotifications.any { it.channelId == "warn_channel_id" } &&
            listOf(2, 284609).all { id -> keys.all { Storage.getString(app, it + id).isNotEmpty() } } }
        // a second load of the page posts the same alert again: it replaces its own notification
        val home = main.supportFragmentManager.fragments.first { it is HomePageParentFragment } as HomePageParentFragment
        // Page 1 is city 2. Loading it again posts the same alert, and exactly one warning
        // notification must remain.
        home.viewPager.currentItem = 1
        home.refreshShowWeatherCondition()
        waitUntil("the second load") { main.findViewById<View>(R.id.refreshLayout).visibility == View.GONE }
        assertEquals(1, shadowOf(manager).allNotifications.count { it.channelId == "warn_channel_id" })
        val warning = shadowOf(manager).allNotifications.first { it.channelId == "warn_channel_id" }
        // The shadow exposes the intent saved in the notification's PendingIntent, so the warning
        // screen can be built from it.
        val intent = shadowOf(warning.contentIntent).savedIntent
        assertEquals(WeatherWarnActivity::class.java.name, intent.component!!.className)
        val controller = Robolectric.buildActivity(WeatherWarnActivity::class.java, intent).setup()
        val screen = controller.get()
        fun text(id: Int) = screen.findViewById<TextView>(id).text.toString()
        assertEquals("大风蓝色预警", text(R.id.tv_weather_warn_type_name))
        assertTrue(text(R.id.tv_weather_warn_updatetime).endsWith("    发布"))
        assertTrue(text(R.id.tv_weather_warn_intro).startsWith("受冷空气影响"))
        assertTrue((screen.findViewById<ImageView>(R.id.iv_weather_warn_type_img).drawable as BitmapDrawable).bitmap != null)

        // A new intent on the running screen must replace its text. The title is built from name
        // plus level plus 预警, so 暴雨 and 红色 give 暴雨红色预警.
        controller.newIntent(Intent(intent).putExtra("name", "暴雨").putExtra("level", "红色").putExtra("content", "强降雨"))
        assertEquals("暴雨红色预警", text(R.id.tv_weather_warn_type_name))
        assertEquals("强降雨", text(R.id.tv_weather_warn_intro))
    }
}
