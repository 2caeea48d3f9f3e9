/*
 * Drives the home screen end to end under Robolectric: the weather pages built from the location
 * city and the cities saved through the DAO, the resident notification, sharing the weather card
 * and adding or deleting a city. Each test builds MainActivity through its whole start-up and then
 * finds the HomePageParentFragment that it hosts. The fragment's page list, pager adapter and
 * title are read back as the pages load. Test state lives in shared singletons: the TestServer
 * garbled flag, MyApplication's DAO and static fields, Storage preferences and EventBus sticky
 * events. So setUp and tearDown reset the flag and the sticky events.
 */
package com.braredor.weather.forecast.fragment

import android.app.NotificationManager
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.braredor.weather.forecast.R
import com.braredor.weather.forecast.TestServer
import com.braredor.weather.forecast.activity.AddCityActivity
import com.braredor.weather.forecast.activity.MemberCenterActivity
import com.braredor.weather.forecast.basic.activities.MainActivity
import com.braredor.weather.forecast.basic.activities.MyApplication
import com.braredor.weather.forecast.basic.bean.WeatherCondition
import com.braredor.weather.forecast.bean.EventMessage
import com.braredor.weather.forecast.bean.EventbusCode
import com.braredor.weather.forecast.bean.LocalLocationBean
import com.braredor.weather.forecast.util.EventBusUtils
import com.braredor.weather.forecast.forgetFileProviderRoots
import com.braredor.weather.forecast.util.Storage
import com.braredor.weather.forecast.waitUntil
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.io.File
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date

/** J2 the home weather pages, J3 sharing the weather card, J4 adding and deleting a city. */
@RunWith(RobolectricTestRunner::class)
class HomePageTest {

    @Before
    fun setUp() {
        // With the choreographer paused, frame callbacks run only when the main looper's clock is
        // advanced, not on their own.
        ShadowChoreographer.setPaused(true)
        forgetFileProviderRoots()
        // Every test starts with the server answering normally, because a test that made it
        // garbled may have failed before turning that off.
        TestServer.server.setGarbled(false)
    }

    @After
    fun tearDown() {
        TestServer.server.setGarbled(false)
        // Sticky weather events outlive the activity in the default bus, so they are cleared to
        // keep one test's city out of the next.
        EventBus.getDefault().removeAllStickyEvents()
    }

    /**
     * Saves a city as a LocalLocationBean row; each saved row later becomes one page after the
     * location page, in insert order.
     */
    private fun store(cityId: Int, city: String, district: String) =
        MyApplication.getDaoSession()!!.localLocationBeanDao.insert(LocalLocationBean(null, cityId, city, district, district, city + district))

    /**
     * setup() takes the activity through create, start, resume and visible. first throws if no
     * HomePageParentFragment was attached, so a missing home tab fails here.
     */
    private fun home(): Pair<MainActivity, HomePageParentFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = main.supportFragmentManager.fragments.first { it is HomePageParentFragment } as HomePageParentFragment
        return main to home
    }

    /**
     * Falls back to an empty string while the page has no view or no text yet, so the waits can
     * poll a page before it exists without throwing.
     */
    private fun pageText(page: HomePageNewFragment2, id: Int) = page.view?.findViewById<TextView>(id)?.text?.toString() ?: ""

    /**
     * Expects three pages: the location page (city 284609) followed by the two saved cities. Each
     * page must show a temperature, an AQI and the 15-day rows before any value is compared.
     */
    @Test
    fun threePagesEachWithItsCityTitleFollowsCachesAndStickyWeather() {
        store(39, "上海市", "上海市")
        store(1150, "广州市", "广州市")
        val (main, home) = home()
        val pager = main.findViewById<ViewPager>(R.id.vp_homepage_parent_viewpager)
        waitUntil("three pages") { pager.adapter!!.count == 3 }
        val pages = home.list_pager
        waitUntil("the weather of each page") {
            pages.all {
                pageText(it, R.id.tv_homepage_temp).isNotEmpty() && pageText(it, R.id.tv_homepage_aqi).isNotEmpty() &&
                    it.requireView().findViewById<LinearLayout>(R.id.ll_homepage_15days).childCount > 0
            }
        }
        // The order of the temperatures follows the page order, so "10°" belongs to the 上海市 page
        // at index 1.
        assertEquals(listOf("3°", "10°", "20°"), pages.map { pageText(it, R.id.tv_homepage_temp) })
        // the location page's weather posts the resident notification (on by default)
        val manager = main.getSystemService(NotificationManager::class.java)
        waitUntil("the resident notification") { shadowOf(manager).getNotification(314159267) != null }
        // The notification's expanded RemoteViews is inflated into a throwaway FrameLayout so its
        // text can be read like a normal view.
        val resident = shadowOf(manager).getNotification(314159267).bigContentView.apply(main.applicationContext, FrameLayout(main.applicationContext))
        assertEquals("3°", resident.findViewById<TextView>(R.id.tv_weather_temp).text.toString())
        assertEquals(listOf(284609, 39, 1150), pages.map { it.getLocationCityid() })
        assertEquals("多云", pageText(pages[1], R.id.tv_homepage_condition))
        assertEquals("空气 良 65", pageText(pages[1], R.id.tv_homepage_aqi))
        // the AQI forecast from today on, as the 15 days
        assertTrue(pageText(pages[1], R.id.tv_homepage_aqi_forecast).startsWith(SimpleDateFormat("MM-dd").format(Date())))
        assertEquals(15, pages[1].requireView().findViewById<LinearLayout>(R.id.ll_homepage_15days).childCount)
        // the card follows the weather card options and the unit, redrawn on their events
        assertEquals("西风 3级", pageText(pages[1], R.id.tv_homepage_wind))
        // Turning off the wind speed and air quality options has no effect until
        // REFRESH_MAIN_WEATHER is posted; the next lines check that the redraw drops the level and
        // hides the AQI line.
        Storage.saveBoolean(main, "wind_speed", false)
        Storage.saveBoolean(main, "air_quality", false)
        EventBusUtils.post(EventMessage(EventbusCode.REFRESH_MAIN_WEATHER, ""))
        assertEquals("西风", pageText(pages[1], R.id.tv_homepage_wind))
        assertEquals(View.GONE, pages[1].requireView().findViewById<View>(R.id.tv_homepage_aqi).visibility)
        Storage.saveInt(main, "temperaure_type", 1)
        // Unit type 1 is Fahrenheit. For example, 10 °C becomes 10 * 9 / 5 + 32 = 50, which gives
        // the "50°" checked next. The type is set back to 0 afterwards so later steps read
        // Celsius.
        EventBusUtils.post(EventMessage(EventbusCode.REFRESH_MAIN_TEMP_TYPE_SELECTED, 1))
        assertEquals("50°", pageText(pages[1], R.id.tv_homepage_temp))
        Storage.saveInt(main, "temperaure_type", 0)
        val title = main.findViewById<TextView>(R.id.tv_home_location)
        waitUntil("the location title") { title.text.toString() == "东城区东长安街" }
        assertEquals(284609, Storage.getInt(main, "locationCityid"))
        assertEquals("东城区", MyApplication.locationCityName)

        // Selecting page 1 switches the title to its city, and that page's answers are written to
        // Storage under the endpoint prefix plus the city id, for example
        // "getWeatherCondition_39".
        pager.currentItem = 1
        assertEquals("上海市", title.text.toString())
        val keys = listOf("getWeatherCondition_", "getWeather24Hours_", "getWeatherForecast15Days_", "getAQIForecast5_", "getAirQualityIndex_", "getLifeIndex_")
        waitUntil("the caches") { keys.all { Storage.getString(main, it + 39).isNotEmpty() } }
        // The sticky WeatherCondition follows the page being shown. MemberCenterActivity built
        // afterwards reads that sticky weather, so it sees city 39.
        waitUntil("the sticky weather of the page shown") {
            EventBus.getDefault().getStickyEvent(WeatherCondition::class.java)?.city?.cityId == 39
        }
        val settings = Robolectric.buildActivity(MemberCenterActivity::class.java).setup().get()
        assertEquals(39, settings.CurrentCondition!!.city!!.cityId)
        assertEquals(39, settings.weather24Hours!!.city!!.cityId)

        // the refresh bar shows, then hides when the page shown has its answers
        pager.currentItem = 2
        assertEquals("广州市", title.text.toString())
        // Waiting for the bar to hide first makes sure the VISIBLE check below comes from this
        // call, not from the page switch.
        waitUntil("no refresh in flight") { main.findViewById<View>(R.id.refreshLayout).visibility == View.GONE }
        home.refreshShowWeatherCondition()
        val bar = main.findViewById<View>(R.id.refreshLayout)
        assertEquals(View.VISIBLE, bar.visibility)
        waitUntil("the bar to hide") { bar.visibility == View.GONE }

        // with the server failing, a new page shows the cached values
        TestServer.server.setGarbled(true)
        val (_, again) = home()
        waitUntil("cached pages") { again.list_pager.size == 3 && pageText(again.list_pager[2], R.id.tv_homepage_temp).isNotEmpty() }
        assertEquals("20°", pageText(again.list_pager[2], R.id.tv_homepage_temp))
    }

    /**
     * Destroys the activity just after it shows 更新完成. It then lets 1500 ms of delayed main-looper
     * work run against the destroyed screen; the test passes only if nothing throws.
     */
    @Test
    fun closingTheMainScreenRightAfterUpdateDoneIsQuiet() {
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        val text = screen.get().findViewById<TextView>(R.id.refreshText)
        waitUntil("更新完成") { text.text.toString() == "更新完成" }
        screen.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
    }

    @Test
    fun shareWritesTheCardAndSendsIt_pageWithoutDataSharesNothing() {
        // Nothing loads while the server is garbled, so the first screen's page has no data and
        // the share click must start no activity.
        TestServer.server.setGarbled(true)
        val (bare, _) = home()
        bare.findViewById<View>(R.id.iv_share).performClick()
        // The sleep lets background work run, and the wait that is true at once lets the main
        // looper drain what that work posted before the check.
        Thread.sleep(200)
        waitUntil("nothing") { true }
        assertNull(shadowOf(bare).nextStartedActivity)

        TestServer.server.setGarbled(false)
        val (main, home) = home()
        // Sharing needs the AQI, the 15-day forecast and the condition of page 0, so all three
        // must be loaded before the click.
        waitUntil("the weather") { home.list_pager.isNotEmpty() && home.list_pager[0].getCurrentairQualityIndex() != null &&
            home.list_pager[0].getCurrentWeatherForecast15DaysModel() != null && home.list_pager[0].getCurrentCondition() != null }
        main.findViewById<View>(R.id.iv_share).performClick()
        waitUntil("the share intent") { shadowOf(main).peekNextStartedActivity() != null }
        val chooser = shadowOf(main).nextStartedActivity
        // The started activity is a chooser, and the ACTION_SEND intent travels inside it as
        // EXTRA_INTENT.
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        // single() requires exactly one file in cacheDir/img. A second file, or an empty
        // directory, fails the test.
        val png = File(main.cacheDir, "img").listFiles()!!.single()
        assertTrue(png.name.endsWith("share.png") && png.length() > 0)
        // each text of the card is laid out inside its row and drawn: its box in the PNG is not one colour
        val card = main.findViewById<View>(R.id.ll_rootview)
        val bytes = png.readBytes()
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        // For each text view, the loop adds up left and top offsets through the parents until it
        // reaches the card root. That gives the view's box in the PNG, which must hold more than
        // one colour. A box of a single colour means nothing was drawn there.
        for (id in listOf(R.id.tv_weather_month, R.id.tv_weather_day, R.id.tv_weather_location_text, R.id.tv_weather_temp_txt,
                R.id.tv_weather_contidion, R.id.tv_weather_air_quality, R.id.tvv_share_tips_left, R.id.tvv_share_tips_right)) {
            val text = card.findViewById<View>(id)
            assertTrue("$id inside its row", text.top >= 0 && text.bottom <= (text.parent as View).height)
            var x = 0; var y = 0; var v: View = text
            while (v !== card) { x += v.left; y += v.top; v = v.parent as View }
            val colours = HashSet<Int>()
            for (i in x until x + text.width) for (j in y until y + text.height) colours.add(bitmap.getPixel(i, j))
            assertTrue("$id drawn", colours.size > 1)
        }
        assertEquals(listOf("天气较冷", "出门注意保暖"), listOf(R.id.tvv_share_tips_right, R.id.tvv_share_tips_left).map { (card.findViewById<TextView>(it)).text.toString() })
    }

    /**
     * Starts with the location page plus the 上海市 page, so two pages. Adding 广州市 makes three pages
     * and selects the new one at index 2. Deleting 上海市 goes back to two pages and to page 0.
     */
    @Test
    fun addingACityAddsAndSelectsItsPage_deletingReturnsToPageZero() {
        store(39, "上海市", "上海市")
        val (main, home) = home()
        val pager = main.findViewById<ViewPager>(R.id.vp_homepage_parent_viewpager)
        waitUntil("the condition") { pager.adapter!!.count == 2 && home.CurrentCondition != null }
        // Tapping the title starts AddCityActivity. The shadow hands over the intent that was
        // started so the activity can be built with it.
        main.findViewById<View>(R.id.tv_home_location).performClick()
        val add = Robolectric.buildActivity(AddCityActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        assertEquals("3° 阴", add.findViewById<TextView>(R.id.tv_add_city_condition).text.toString())
        add.findViewById<EditText>(R.id.et_add_city_search).setText("广州")
        val results = add.findViewById<ListView>(R.id.lv_add_city_result)
        // populateItems lays out the ListView's rows so the item click can reach the adapter; the
        // search for 广州 must give exactly one match.
        shadowOf(results).populateItems()
        assertEquals(1, results.adapter.count)
        shadowOf(results).performItemClick(0)
        assertTrue(add.isFinishing)
        waitUntil("the new page") { pager.adapter!!.count == 3 }
        assertEquals(2, pager.currentItem)
        assertEquals(1150, home.list_pager[2].getLocationCityid())
        // The pager must hold exactly the views of the current page fragments. A stale view left
        // from before the add or the delete would make the sets differ.
        val shown = { (0 until pager.childCount).map { pager.getChildAt(it) }.toSet() }
        assertEquals(home.list_pager.map { it.view }.toSet(), shown())

        val manage = Robolectric.buildActivity(AddCityActivity::class.java).setup().get()
        val stored = manage.findViewById<ListView>(R.id.lv_add_city_stored)
        shadowOf(stored).populateItems()
        assertEquals(2, stored.adapter.count)
        // Row 0 of the stored list is 上海市 (city 39), so deleting it leaves only 1150 in the DAO.
        stored.getChildAt(0).findViewById<View>(R.id.tv_add_city_delete).performClick()
        waitUntil("the page removed") { pager.adapter!!.count == 2 }
        assertEquals(0, pager.currentItem)
        assertEquals(listOf(1150), MyApplication.getDaoSession()!!.localLocationBeanDao.loadAll().map { it.cityid })
        assertEquals(home.list_pager.map { it.view }.toSet(), shown())
        waitUntil("the page of the city left") { pageText(home.list_pager[1], R.id.tv_homepage_temp) == "20°" }
        // share works on the page after the reload, with its own city on the card
        pager.currentItem = 1
        waitUntil("its weather") { home.list_pager[1].let { it.getCurrentairQualityIndex() != null && it.getCurrentWeatherForecast15DaysModel() != null && it.getCurrentCondition() != null } }
        main.findViewById<View>(R.id.iv_share).performClick()
        waitUntil("the share intent") { shadowOf(main).peekNextStartedActivity() != null }
        assertTrue(main.findViewById<TextView>(R.id.tv_weather_location_text).text.startsWith("广州市"))
    }
}
