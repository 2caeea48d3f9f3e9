package com.braredor.weather.forecast.popup

import android.content.pm.PackageInfo
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.braredor.weather.forecast.R
import com.braredor.weather.forecast.activity.CustomAdActivity
import com.braredor.weather.forecast.activity.WeatherCardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J22: the custom ad popup and screen. */
@RunWith(RobolectricTestRunner::class)
class CustomAdTest {

    @Test
    fun popupCloseShowsTheViewAgain_textOpensTheAdScreen() {
        val host = Robolectric.buildActivity(WeatherCardActivity::class.java).setup().get()
        val anchor = host.findViewById<View>(R.id.iv_weather_card_2)
        anchor.visibility = View.GONE
        val popup = CustomAdPopupwindow(host, anchor)
        popup.showAtLocation(anchor.rootView, Gravity.CENTER, 0, 0)
        popup.contentView.findViewById<View>(R.id.iv_closed).performClick()
        assertEquals(View.VISIBLE, anchor.visibility)
        assertFalse(popup.isShowing)

        anchor.visibility = View.GONE
        val again = CustomAdPopupwindow(host, anchor)
        again.showAtLocation(anchor.rootView, Gravity.CENTER, 0, 0)
        again.mText!!.performClick()
        assertEquals(CustomAdActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
        assertFalse(again.isShowing)
    }

    @Test
    fun downloadOpensFirstInstalledStoreInOrder_elseTheDownloadPopup() {
        val activity = Robolectric.buildActivity(CustomAdActivity::class.java).setup().get()
        val download = activity.findViewById<TextView>(R.id.tv_download)

        download.performClick()
        val popup = shadowOf(activity.application).latestPopupWindow
        assertTrue(popup is DownloadApkPopupwindow && popup.isShowing)

        for (store in listOf("com.xiaomi.market", "com.baidu.appsearch")) {
            shadowOf(activity.packageManager).installPackage(PackageInfo().apply { packageName = store })
        }
        download.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals("com.baidu.appsearch", intent.`package`)
        assertEquals("market://details?id=com.quxiu.android.tbk", intent.dataString)
    }
}
