/*
 * Robolectric tests for the custom ad popup and the ad screen. launch walks WelcomeActivity until
 * it finishes, then builds MainActivity from the intent it started, while the shared TestServer is
 * set to garble replies and to switch the custom ad on or off. The first test launches three times
 * in one application and reads the newest popup after each launch, so each launch must raise its
 * own popup. The second test presses CustomAdActivity's download button, first with no store
 * installed and then with two stores added to the shadow package manager.
 */
package com.braredor.weather.forecast.popup

import android.content.pm.PackageInfo
import android.view.View
import android.widget.TextView
import com.braredor.weather.forecast.R
import com.braredor.weather.forecast.activity.CustomAdActivity
import com.braredor.weather.forecast.TestServer
import com.braredor.weather.forecast.basic.activities.MainActivity
import com.braredor.weather.forecast.basic.activities.WelcomeActivity
import com.braredor.weather.forecast.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** J22: the custom ad popup over the main screen, and the ad screen. */
@RunWith(RobolectricTestRunner::class)
class CustomAdTest {

    /**
     * Runs before each test, so frame callbacks do not run on their own; launch waits on
     * conditions rather than on a frame having been drawn.
     */
    @Before
    fun pauseFrames() = ShadowChoreographer.setPaused(true)

    /** From the launcher to the main screen, with the weather server failing (no weather drawn). */
    private fun launch(): MainActivity {
        // WelcomeActivity finishes once it has the settings, and waitUntil keeps checking until
        // that happens.
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        waitUntil("the settings") { welcome.isFinishing }
        // The main screen is built from the exact intent the welcome screen started, so any extras
        // the welcome screen sets reach MainActivity as they would on a device.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(welcome).nextStartedActivity).setup().get()
        waitUntil("the first frame") { main.findViewById<View>(android.R.id.content).isAttachedToWindow }
        // The condition is true from the start, so this call only adds the work waitUntil does
        // before it checks, which gives what the main screen posted a chance to run.
        waitUntil("what it posts") { true }
        return main
    }

    @Test
    fun customAdOnPopsUpOverTheMainScreen_closeAndEnter_offNoPopup() {
        val app = RuntimeEnvironment.getApplication()
        val server = TestServer.server
        // Garbled replies leave the main screen with no weather, so the only popup checked is the
        // ad's; the finally block undoes this.
        server.setGarbled(true)
        try {
            launch()
            // With the custom ad state off, which is the server's state outside this test, a
            // launch raises no popup at all.
            assertNull(shadowOf(app).latestPopupWindow)

            server.setCustomAdState(true)
            launch()
            // The cast fails with ClassCastException if the newest popup is any other PopupWindow,
            // so this also checks that the ad popup is the last one shown.
            val popup = shadowOf(app).latestPopupWindow as CustomAdPopupwindow
            assertTrue(popup.isShowing)
            popup.contentView.findViewById<View>(R.id.iv_closed).performClick()
            assertFalse(popup.isShowing)

            // A third launch shows the popup again, so closing it with the close button does not
            // stop it on later launches.
            val main = launch()
            val again = shadowOf(app).latestPopupWindow as CustomAdPopupwindow
            again.mText!!.performClick()
            // Pressing the ad text starts CustomAdActivity from the main screen and, in the next
            // line, also dismisses the popup.
            assertEquals(CustomAdActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
            assertFalse(again.isShowing)
        } finally {
            // TestServer.server is shared by every test, so both switches are reset even when an
            // assertion fails.
            server.setCustomAdState(false)
            server.setGarbled(false)
        }
    }

    @Test
    fun downloadOpensFirstInstalledStoreInOrder_elseTheDownloadPopup() {
        val activity = Robolectric.buildActivity(CustomAdActivity::class.java).setup().get()
        val download = activity.findViewById<TextView>(R.id.tv_download)

        // No store package is installed yet, so pressing download opens the download popup instead
        // of a store.
        download.performClick()
        val popup = shadowOf(activity.application).latestPopupWindow
        assertTrue(popup is DownloadApkPopupwindow && popup.isShowing)
        // the package is fetched over an encrypted connection
        assertTrue((popup as DownloadApkPopupwindow).DownloadUrl.startsWith("https://"))

        // Both stores are installed, with xiaomi first, yet the expected intent goes to
        // com.baidu.appsearch, so the choice follows the activity's own order, not the order of
        // installation.
        for (store in listOf("com.xiaomi.market", "com.baidu.appsearch")) {
            shadowOf(activity.packageManager).installPackage(PackageInfo().apply { packageName = store })
        }
        download.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals("com.baidu.appsearch", intent.`package`)
        // The store intent opens the market details page for the same fixed package whatever store
        // is chosen.
        assertEquals("market://details?id=com.quxiu.android.tbk", intent.dataString)
    }
}
