/*
 * Walks the settings screen: temperature unit, voice toggle, day and night reminder times, the
 * widget screen, and the list rows for rating, feedback and about. Each sub-screen is built from
 * the intent the settings screen recorded, and the settings labels change while those screens run,
 * without the settings screen being rebuilt. The test registers on EventBus only after the
 * settings screen is set up, so it records only events caused by the taps.
 */
package com.braredor.weather.forecast.activity

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import com.braredor.weather.forecast.R
import com.braredor.weather.forecast.TestServer
import com.braredor.weather.forecast.bean.EventMessage
import com.braredor.weather.forecast.bean.EventbusCode
import com.braredor.weather.forecast.util.Storage
import com.braredor.weather.forecast.waitUntil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J8: the settings screen and the screens it opens. */
@RunWith(RobolectricTestRunner::class)
class MemberCenterActivityTest {
    /**
     * Keeps whole messages rather than codes, so the voice event's data can be checked.
     */
    private val posted = ArrayList<EventMessage<*>>()

    @Subscribe
    fun onEvent(event: EventMessage<*>) {
        posted.add(event)
    }

    /**
     * Each call pops one recorded intent, so it must follow its click exactly once and in order.
     */
    private fun next(activity: MemberCenterActivity): Intent = shadowOf(activity).nextStartedActivity

    @Test
    fun unitVoiceRemindTimesAndRowsOpenTheirScreens() {
        TestServer.server
        val activity = Robolectric.buildActivity(MemberCenterActivity::class.java).setup().get()
        EventBus.getDefault().register(this)

        // unit: the row opens its screen, a choice there updates the label through the event
        assertEquals(activity.getString(R.string.centigrade), activity.findViewById<TextView>(R.id.tv_temp_intro).text.toString())
        activity.findViewById<View>(R.id.ll_temp_layout).performClick()
        val unitIntent = next(activity)
        assertEquals(TempTypeSelectedActivity::class.java.name, unitIntent.component!!.className)
        // Tapping Fahrenheit stores 1 under "temperaure_type" and finishes the unit screen, and
        // the settings label has already switched by the next line.
        val unit = Robolectric.buildActivity(TempTypeSelectedActivity::class.java, unitIntent).setup().get()
        unit.findViewById<View>(R.id.tv_temp_type_fahrenheit).performClick()
        assertEquals(1, Storage.getInt(activity, "temperaure_type"))
        assertTrue(unit.isFinishing)
        assertEquals(activity.getString(R.string.fahrenheit_degree), activity.findViewById<TextView>(R.id.tv_temp_intro).text.toString())

        // voice
        val voice = activity.findViewById<ImageView>(R.id.iv_voic_open)
        // Voice starts off; one tap stores true, swaps the icon and posts OPERATER_VOICE_OPEN
        // carrying true. last throws if no such event was posted.
        assertEquals(R.drawable.tools_setting_close, shadowOf(voice.drawable).createdFromResId)
        voice.performClick()
        assertTrue(Storage.getBoolean(activity, "voicereadingisopen"))
        assertEquals(R.drawable.tools_setting_open, shadowOf(voice.drawable).createdFromResId)
        val voiceEvent = posted.last { it.code == EventbusCode.OPERATER_VOICE_OPEN }
        assertEquals(true, voiceEvent.data)

        // day and night reminder times
        val times = activity.findViewById<TextView>(R.id.tv_day_and_night_intro_txt)
        // The defaults read day/night as "07:00/18:30". setTime("day", 6, 5) gives "06:05" with
        // two-digit fields and leaves the night half unchanged.
        assertEquals("07:00/18:30", times.text.toString())
        activity.findViewById<View>(R.id.ll_day_and_night_layout).performClick()
        val remindIntent = next(activity)
        assertEquals(DayAndNightWeatherRemind::class.java.name, remindIntent.component!!.className)
        Robolectric.buildActivity(DayAndNightWeatherRemind::class.java, remindIntent).setup().get().setTime("day", 6, 5)
        assertEquals("06:05/18:30", times.text.toString())

        activity.findViewById<View>(R.id.ll_zhuomian_tools_layout).performClick()
        assertEquals(DesktopWidget::class.java.name, next(activity).component!!.className)

        // the list: 0 rate, 2 feedback, 3 about
        val list = activity.findViewById<ListView>(R.id.lv_member_center)
        shadowOf(list).populateItems()
        // Position and id are both passed as the row index; rows 0, 2 and 3 are used here, and row
        // 1, the update row, is driven in ApkUpdateTest.
        list.performItemClick(list.getChildAt(0), 0, 0)
        val rate = next(activity)
        assertEquals(Intent.ACTION_VIEW, rate.action)
        // Rating opens a market: URI built from the app's own package name.
        assertEquals(Uri.parse("market://details?id=" + activity.packageName), rate.data)
        list.performItemClick(list.getChildAt(2), 2, 2)
        assertEquals(FeedActivity::class.java.name, next(activity).component!!.className)
        list.performItemClick(list.getChildAt(3), 3, 3)
        val about = Robolectric.buildActivity(AboutActivity::class.java, next(activity)).setup().get()
        assertEquals("V 1.0", about.findViewById<TextView>(R.id.tv_about_version).text.toString())
        EventBus.getDefault().unregister(this)
    }
}
