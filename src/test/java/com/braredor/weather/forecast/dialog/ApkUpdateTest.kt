/*
 * Covers update checking and APK download. A newer server record shows a badge on the settings
 * list and a dialog whose download fills the progress view to 100. It then starts an install
 * intent for a file byte-identical to the server's update.apk. An equal record shows no badge and
 * gives the latest-version toast. DownloadApkPopupwindow is also driven directly for a good file
 * and a missing one. The server's update code is shared state, and every path leaves it at 2.
 */
package com.braredor.weather.forecast.dialog

import android.content.Intent
import android.view.View
import android.widget.ListView
import com.braredor.weather.forecast.R
import com.braredor.weather.forecast.TestServer
import com.braredor.weather.forecast.activity.MemberCenterActivity
import com.braredor.weather.forecast.popup.DownloadApkPopupwindow
import com.braredor.weather.forecast.view.ProgressUnView
import com.braredor.weather.forecast.forgetFileProviderRoots
import com.braredor.weather.forecast.waitUntil
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** J9: check update, download the APK with progress, then the install intent. */
@RunWith(RobolectricTestRunner::class)
class ApkUpdateTest {

    /**
     * The settings screen checks for updates silently on creation. The list is populated only
     * after ResultModel is set, because row 1 binds its badge from that result.
     */
    private fun openSettings(): Pair<MemberCenterActivity, ListView> {
        val activity = Robolectric.buildActivity(MemberCenterActivity::class.java).setup().get()
        val list = activity.findViewById<ListView>(R.id.lv_member_center)
        waitUntil("the silent update check") { activity.ResultModel != null }
        shadowOf(list).populateItems()
        return activity to list
    }

    @Test
    fun newerRecordShowsBadgeAndDialogWhoseDownloadInstalls_equalOneIsLatest() {
        val server = TestServer.server
        // Empties FileProvider's cache so that the URI for base.apk is built from this test's
        // files directory, not from an earlier test's.
        forgetFileProviderRoots()
        // Code 2 gives a newer record with badge and dialog; code 1 gives no badge and the
        // latest-version toast.
        server.setUpdateCode(2)
        val (activity, list) = openSettings()
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById<View>(R.id.tv_have_new_apk).visibility)

        list.performItemClick(list.getChildAt(1), 1, 1)
        val dialog = ShadowDialog.getLatestDialog() as ApkUpdateDialog
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.update_btn).performClick()
        // peek waits without consuming; nextStartedActivity then takes the install intent, after
        // which the progress view must read 100.
        waitUntil("the install intent") { shadowOf(activity).peekNextStartedActivity() != null }
        val install = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals(100, dialog.findViewById<ProgressUnView>(R.id.progress_v).progress)
        val apk = File(activity.filesDir, "base.apk")
        assertArrayEquals(File("stubs/server/data/update.apk").readBytes(), apk.readBytes())

        server.setUpdateCode(1)
        try {
            val (current, currentList) = openSettings()
            assertEquals(View.GONE, currentList.getChildAt(1).findViewById<View>(R.id.tv_have_new_apk).visibility)
            currentList.performItemClick(currentList.getChildAt(1), 1, 1)
            waitUntil("the toast") { ShadowToast.getTextOfLatestToast() == current.getString(R.string.its_the_latest_version) }

            // a newer record that arrives after the list is drawn shows the badge there
            server.setUpdateCode(2)
            currentList.performItemClick(currentList.getChildAt(1), 1, 1)
            waitUntil("the newer record") { current.ResultModel!!.code == 2 }
            shadowOf(currentList).populateItems()
            assertEquals(View.VISIBLE, currentList.getChildAt(1).findViewById<View>(R.id.tv_have_new_apk).visibility)
        } finally {
            // Restores code 2 even on failure, since every test shares the server.
            server.setUpdateCode(2)
        }
    }

    @Test
    fun popupDownloadInstalls_failedDownloadShowsItsToast() {
        forgetFileProviderRoots()
        TestServer.server
        val activity = Robolectric.buildActivity(MemberCenterActivity::class.java).setup().get()
        val base = activity.getString(R.string.server_base_url)
        // Constructing the popup starts the download. Its install intent is recorded on the
        // application, not the activity, so the application's shadow is polled.
        DownloadApkPopupwindow(activity, base + "files/update.apk")
        waitUntil("the install intent") { shadowOf(activity.application).peekNextStartedActivity() != null }
        assertEquals("application/vnd.android.package-archive", shadowOf(activity.application).nextStartedActivity.type)

        DownloadApkPopupwindow(activity, base + "files/missing.apk")
        // A missing file gives the "下载失败" toast and starts no install intent.
        waitUntil("the failure toast") { ShadowToast.getTextOfLatestToast() == "下载失败" }
        assertNull(shadowOf(activity.application).peekNextStartedActivity())
    }
}
