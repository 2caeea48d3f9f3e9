/*
 * Covers the 15-day tools tab and the calendar screen, both fed by the sticky weather events that
 * MainActivity posts for the located city. The test class registers itself on the default EventBus
 * in setUp. It keeps every CLICK_TO_MAIN_PAGE_SELECTED tab index that is posted, so taps that
 * switch the main tab can be checked through tabs.last(). tearDown unregisters it and clears
 * sticky events so later tests start without them. Expected values are worked out from the same
 * sticky beans and the lunar calendar library rather than written in.
 */
package com.braredor.weather.forecast.fragment

import android.view.View
import android.widget.FrameLayout
import android.widget.GridView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.braredor.weather.forecast.R
import com.braredor.weather.forecast.TestServer
import com.braredor.weather.forecast.activity.CalendarWeatherActivity
import com.braredor.weather.forecast.basic.activities.BaseActivity
import com.braredor.weather.forecast.basic.activities.MainActivity
import com.braredor.weather.forecast.basic.activities.MyApplication
import com.braredor.weather.forecast.bean.SoftSetting
import com.braredor.weather.forecast.basic.bean.AQIForecast5
import com.braredor.weather.forecast.basic.bean.Weather24Hours
import com.braredor.weather.forecast.basic.bean.WeatherForecast15Days
import com.braredor.weather.forecast.bean.CityAddressBean
import com.braredor.weather.forecast.bean.EventMessage
import com.braredor.weather.forecast.bean.EventbusCode
import com.braredor.weather.forecast.util.EventBusUtils
import com.braredor.weather.forecast.util.Storage
import com.braredor.weather.forecast.view.Hour24.ZzWeatherViewHour
import com.braredor.weather.forecast.view.WeatherTools.WeatherJiangShuiScrollTools
import com.braredor.weather.forecast.view.WeatherTools.WeatherScrollTools
import com.braredor.weather.forecast.view.diagram.LiveWeatherUtil
import com.braredor.weather.forecast.postStickyWeather
import com.braredor.weather.forecast.waitUntil
import com.nlf.calendar.Solar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/** J5 the 15-day tools tab, J6 the 15-day calendar: the weather of the located city (东城区). */
@RunWith(RobolectricTestRunner::class)
class ToolsTest {
    /**
     * Filled only by onEvent, so it holds only the tab indexes posted while the test is
     * registered.
     */
    private val tabs = ArrayList<Int>()

    @Subscribe
    fun onEvent(event: EventMessage<*>) {
        // The cast to Int assumes the event's data carries the tab index, as the posts in these
        // tests do.
        if (event.code == EventbusCode.CLICK_TO_MAIN_PAGE_SELECTED) tabs.add(event.data as Int)
    }

    @Before
    fun setUp() {
        ShadowChoreographer.setPaused(true)
        TestServer.server.setGarbled(false)
        // as WelcomeActivity leaves it
        MyApplication.softSetting = SoftSetting()
        // Registered after the settings reset, so events posted during setup of MainActivity are
        // caught as well.
        EventBus.getDefault().register(this)
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(this)
        EventBus.getDefault().removeAllStickyEvents()
    }

    /**
     * Setup alone does not mean the weather is in. This returns only once a sticky
     * WeatherForecast15Days has been posted, so the tools and calendar screens have data to read.
     */
    private fun loadedMain(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil("the weather posted") { EventBus.getDefault().getStickyEvent(WeatherForecast15Days::class.java) != null }
        return main
    }

    /**
     * Today in the yyyy-MM-dd form that the forecast beans use for predictDate.
     */
    private fun today() = SimpleDateFormat("yyyy-MM-dd").format(Date())

    @Test
    fun toolsTabListsTheDaysAndShowsTodaysPage() {
        // Saved before MainActivity is built, so the tools pages show Fahrenheit from the start.
        Storage.saveInt(RuntimeEnvironment.getApplication(), "temperaure_type", 1)
        val main = loadedMain()
        val tools = main.supportFragmentManager.fragments.first { it is ToolsFragment } as ToolsFragment
        EventBusUtils.post(EventMessage(EventbusCode.CLICK_TO_MAIN_PAGE_SELECTED, 1))
        waitUntil("the days") { tools.forecast.size == 16 }
        // 16 days are listed with today at index 1, not 0. Exactly that entry is selected, and the
        // pager opens on the same index.
        assertEquals(listOf(1), tools.forecast.indices.filter { tools.forecast[it].isSelected })
        assertEquals(today(), tools.forecast[1].predictDate)
        val pager = main.findViewById<ViewPager>(R.id.vp_weather_for15_select)
        assertEquals(1, pager.currentItem)

        val day = tools.forecast[1]
        val page = tools.listFragment[1]
        waitUntil("today's page") { page.view?.findViewById<View>(R.id.weatherLayout)?.visibility == View.VISIBLE }
        fun text(id: Int) = page.requireView().findViewById<TextView>(id).text.toString()
        // Rounds the Fahrenheit conversion. For example, 10 °C gives 10 * 9 / 5f + 32 = 50.0, so
        // "50". Integer multiplication happens first, which is exact for whole Celsius values.
        fun f(c: Int) = Math.round(c * 9 / 5f + 32).toString()
        assertEquals(day.conditionDay, text(R.id.tv_tool_weather_intro))
        assertEquals(f(day.tempNight) + "～" + f(day.tempDay) + "°", text(R.id.tv_tool_temp_intro))
        // the AQI forecast of the same date
        val aqi = EventBus.getDefault().getStickyEvent(AQIForecast5::class.java).aqiForecast!!.first { it.date == today() }
        assertTrue(text(R.id.tv_tool_air_quality).startsWith("空气质量：") && text(R.id.tv_tool_air_quality).endsWith(aqi.value.toString()))
        assertEquals(day.windLevelDay + "级", text(R.id.tv_tool_wind_level))
        assertEquals(day.humidity + "%", text(R.id.tv_tool_humidity_percent))
        assertEquals("07:31/16:53", text(R.id.tv_tool_sunrise_drop))
        val hours = page.requireView().findViewById<FrameLayout>(R.id.fl_24hour_forect).getChildAt(0) as ZzWeatherViewHour
        assertEquals(24, hours.list.size)
        // the hourly wind comes as compass codes: the first hour's "SE" is 东南风
        assertEquals("SE", EventBus.getDefault().getStickyEvent(Weather24Hours::class.java).hourly!![0].windDir)
        assertEquals("东南风", hours.list[0].windOrientation)
        val now = Calendar.getInstance()
        val lunar = Solar.fromYmd(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH)).lunar
        assertEquals(lunar.monthInChinese + "月" + lunar.dayInChinese, text(R.id.tv_lunar_date))
        assertEquals(lunar.dayYi.joinToString("  "), text(R.id.tv_yi_txt))
        assertEquals(lunar.dayJi.joinToString("  "), text(R.id.tv_ji_txt))

        val list = main.findViewById<RecyclerView>(R.id.rv_weather_for15_list)
        // Measuring and laying out the RecyclerView by hand binds its rows, so
        // findViewHolderForAdapterPosition(3) returns a holder instead of null.
        list.measure(0, 0); list.layout(0, 0, 2000, 100)
        list.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        assertEquals(3, pager.currentItem)
        assertTrue(tools.forecast[3].isSelected && !tools.forecast[1].isSelected)

        // The 黄历 link on a day page posts the tab switch to index 3, which onEvent records.
        page.requireView().findViewById<View>(R.id.ll_huangli_string).performClick()
        assertEquals(3, tabs.last())

        // A new CityAddressBean changes the location label right away and drops the old 15-day
        // data. Pages are rebuilt only once new weather arrives.
        EventBusUtils.post(CityAddressBean("广州市"))
        assertEquals("广州市", tools.mLocationTxt.text.toString())
        assertEquals(null, tools.Current15Days)
        // the new city's weather rebuilds the pages, and the pager shows those, not the old ones
        postStickyWeather(2)
        waitUntil("the new city's page") { tools.listFragment[pager.currentItem].view?.findViewById<View>(R.id.weatherLayout)?.visibility == View.VISIBLE }
        // indexOfChild is -1 when the pager still holds the old page's view, so this fails on
        // stale pages.
        assertTrue(pager.indexOfChild(tools.listFragment[pager.currentItem].requireView()) >= 0)

        // a page that the system makes again from its saved state keeps its day
        val first = Robolectric.buildActivity(BaseActivity::class.java).setup()
        first.get().supportFragmentManager.beginTransaction().add(android.R.id.content, ToolsDateSelection(day, null, page.weather24, 1)).commitNow()
        val state = android.os.Bundle()
        first.saveInstanceState(state).pause().stop().destroy()
        val host = Robolectric.buildActivity(BaseActivity::class.java).setup(state)
        val again = host.get().supportFragmentManager.fragments.single() as ToolsDateSelection
        // The page fills itself only once it is marked visible, so the hint is set before its text
        // is read.
        again.setUserVisibleHint(true)
        assertEquals(day.conditionDay, again.requireView().findViewById<TextView>(R.id.tv_tool_weather_intro).text.toString())
        host.pause().stop().destroy()
    }

    @Test
    fun calendarGridSelectionFoldChartsAndTabs() {
        loadedMain()
        val forecast = EventBus.getDefault().getStickyEvent(WeatherForecast15Days::class.java).forecast!!
        val calendar = Robolectric.buildActivity(CalendarWeatherActivity::class.java).setup().get()
        val cells = calendar.forecast
        val start = Calendar.getInstance().apply { time = SimpleDateFormat("yyyy-MM-dd").parse(today())!! }
        // DAY_OF_WEEK counts from 1 on Sunday, so the number of leading cells runs from 0 to 6.
        // For example, a Wednesday (4) gives 3 blank cells before today.
        val leading = start.get(Calendar.DAY_OF_WEEK) - 1
        assertEquals(28, cells.size)
        assertEquals(today(), cells[leading].predictDate)
        assertTrue(cells[leading].isSelected)
        assertEquals("", cells[0].conditionDay)
        // every cell's lunar label is its own date's
        val grid = calendar.findViewById<GridView>(R.id.grid_calendar_weather)
        shadowOf(grid).populateItems()
        for (i in cells.indices) {
            val (y, m, d) = cells[i].predictDate.split("-").map { it.toInt() }
            val lunar = Solar.fromYmd(y, m, d).lunar
            // Each cell shows its lunar day, except on 初一, where the lunar month name is shown
            // instead.
            val label = if (lunar.dayInChinese == "初一") lunar.monthInChinese + "月" else lunar.dayInChinese
            assertEquals(cells[i].predictDate, label, grid.getChildAt(i).findViewById<TextView>(R.id.lunarDate).text.toString())
        }
        fun text(id: Int) = calendar.findViewById<TextView>(id).text.toString()
        // Turns yyyy-MM-dd into yyyy年MM月dd by replacing the first two dashes in turn; the detail
        // header must contain that.
        assertTrue(text(R.id.tv_detail_calendar_date).contains(today().replaceFirst("-", "年").replaceFirst("-", "月")))
        assertEquals(cells[leading].conditionDay, text(R.id.tv_detail_calendar_weather_condition))

        // Nine cells after today, which is always in the grid's second or third week.
        val other = leading + 9
        shadowOf(grid).performItemClick(other)
        // The selected cell is the very object stored in Originalforecast, not a copy. Its flag
        // therefore holds when the grid folds to 7 cells and opens back to 28.
        assertTrue(cells.single { it.isSelected } === calendar.Originalforecast[other])
        // the first pick folds the grid to that day's week
        assertEquals(7, cells.size)
        assertEquals(View.VISIBLE, calendar.findViewById<View>(R.id.cv_detail_calendar).visibility)
        calendar.findViewById<View>(R.id.tv_right_txt_close_calendar).performClick()
        assertEquals(28, cells.size)
        assertTrue(cells[other].isSelected)

        // The average skips index 0 and uses integer division. For example, day temperatures of
        // 10, 11 and 13 give 34 / 3 = 11.
        val average = (1 until forecast.size).sumOf { forecast[it].tempDay } / (forecast.size - 1)
        assertEquals("$average°", text(R.id.tv_pingjun_temp))
        // Days count as rainy when their day condition id is a rain id according to
        // LiveWeatherUtil, again skipping index 0.
        val rainy = (1 until forecast.size).count { LiveWeatherUtil.getWeatherIsRain(forecast[it].conditionIdDay) }
        assertEquals("$rainy", text(R.id.tv_jiangshui_num))
        assertEquals(15, calendar.findViewById<WeatherScrollTools>(R.id.wst_temp_qushi).days.size)
        assertEquals(15, calendar.findViewById<WeatherJiangShuiScrollTools>(R.id.jiangshuiScroTools).days.size)

        // The tools shortcut posts tab 1 to the main screen and then finishes the calendar, and
        // the finish may come later.
        calendar.findViewById<View>(R.id.tv_calendar_tools).performClick()
        assertEquals(1, tabs.last())
        waitUntil("the calendar to close") { calendar.isFinishing }
    }
}
