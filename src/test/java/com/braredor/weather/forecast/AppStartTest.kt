/*
 * Drives a cold start through Robolectric. The welcome activity is built, and the main looper is
 * pumped until it finishes. The intent it started is then reused to build the main screen. Tabs
 * are switched only by posting event bus messages. The weather tab is awaited until it binds its
 * texts, and then the decor view's visible text is printed and the view is rendered into a PNG.
 * The shared stub server must be read first so that its lazy start happens before the welcome
 * screen's settings request. Frame callbacks are paused before each test.
 */
package com.braredor.weather.forecast

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.braredor.weather.forecast.basic.activities.MainActivity
import com.braredor.weather.forecast.basic.activities.MyApplication
import com.braredor.weather.forecast.basic.activities.WelcomeActivity
import com.braredor.weather.forecast.bean.EventMessage
import com.braredor.weather.forecast.bean.EventbusCode
import com.braredor.weather.forecast.util.EventBusUtils
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.io.File

/**
 * J1, and the README's start command: the launcher reaches the main screen, whose visible text is
 * printed and drawn to target/app-start.png.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Before
    fun pauseFrames() = ShadowChoreographer.setPaused(true)

    @Test
    fun launcherFetchesSettingsReachesMainScreenAndTabsFollowTheEvent() {
        // Reading the lazy property starts the stub server on the configured port if no earlier
        // test has already done so, so that the app's first request has something to answer it.
        TestServer.server
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        // The welcome screen finishes once it has handed over to the next screen; waitUntil keeps
        // idling the looper so that the network callback can land meanwhile.
        waitUntil("the main screen") { welcome.isFinishing }
        // nextStartedActivity pops the recorded intent, and the same intent, extras included, is
        // passed to buildActivity for MainActivity.
        val next = shadowOf(welcome).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // the server's soft settings
        assertEquals(3, MyApplication.softSetting!!.ad_max_times)
        assertEquals(false, MyApplication.softSetting!!.ad_state)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        // The switch happens synchronously during post, as the assertion placed straight after
        // each post shows; 0 is the tab the screen starts on.
        assertEquals(0, main.currentTab)
        EventBusUtils.post(EventMessage(EventbusCode.CLICK_TO_MAIN_PAGE_SELECTED, 1))
        assertEquals(1, main.currentTab)
        // no page for "mine" (2): the tab stays
        EventBusUtils.post(EventMessage(EventbusCode.CLICK_TO_MAIN_PAGE_SELECTED, 2))
        assertEquals(1, main.currentTab)
        EventBusUtils.post(EventMessage(EventbusCode.CLICK_TO_MAIN_PAGE_SELECTED, 0))
        assertEquals(0, main.currentTab)
        // the weather tab: the located city's weather from the server
        val title = main.findViewById<TextView>(R.id.tv_home_location)
        // The wait needs three things together: a non-empty location title, some visible text
        // ending in "°", and some visible text containing "～". Only then have the server's values
        // been bound into the views.
        waitUntil("the weather") { title.text.isNotEmpty() && visibleText(main.window.decorView).let { t -> t.any { it.endsWith("°") } && t.any { it.contains("～") } } }

        val root = main.window.decorView
        println("Visible text of the main screen:\n" + visibleText(root).joinToString("\n"))
        drawPng(root, File("target/app-start.png"))
    }

    /**
     * Walks the tree depth first, with a parent's text before its children's. A view that is not
     * VISIBLE prunes its whole subtree, so GONE or INVISIBLE containers add nothing, and blank
     * TextViews are skipped.
     */
    private fun visibleText(view: View): List<String> {
        if (view.visibility != View.VISIBLE) return emptyList()
        val own = if (view is TextView && view.text.isNotBlank()) listOf(view.text.toString()) else emptyList()
        val children = if (view is ViewGroup) (0 until view.childCount).flatMap { visibleText(view.getChildAt(it)) } else emptyList()
        return own + children
    }

    /**
     * Measures with EXACTLY specs at the window's current size so that the drawing matches the
     * screen's layout. Each side is clamped to at least 1 because createBitmap rejects a zero
     * size; a decor view still 0×0 yields a 1×1 image. PNG is lossless, so the quality 100 has no
     * effect.
     */
    private fun drawPng(root: View, file: File) {
        root.measure(View.MeasureSpec.makeMeasureSpec(root.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(root.height, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, root.width, root.height)
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen drawn to " + file.absolutePath)
    }
}
