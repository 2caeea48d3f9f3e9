/*
 * Checks that WelcomeActivity registers a GlideImageLoader with Unicorn and that this loader
 * reports to Qiyu's listener. The test writes a 12 by 8 red PNG to the cache directory and loads
 * it by path, and exactly one Bitmap of that size must come back. It then loads a path where no
 * file exists, and exactly one exception must come back. Both callbacks add to one list, so
 * single() fails if a load reports twice or reports both ways.
 */
package com.braredor.weather.forecast.util

import android.graphics.Bitmap
import android.graphics.Color
import com.braredor.weather.forecast.TestServer
import com.braredor.weather.forecast.basic.activities.WelcomeActivity
import com.braredor.weather.forecast.waitUntil
import com.qiyukf.unicorn.api.Unicorn
import com.qiyukf.unicorn.api.ImageLoaderListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** J25: the customer-service image loader that the launcher hands to Qiyu runs on Glide. */
@RunWith(RobolectricTestRunner::class)
class GlideImageLoaderTest {

    @Test
    fun localImageReachesTheListener_missingFileFails() {
        val app = RuntimeEnvironment.getApplication()
        val file = File(app.cacheDir, "kf.png")
        // Width and height differ, so a bitmap that comes back swapped fails the size checks
        // below.
        val source = Bitmap.createBitmap(12, 8, Bitmap.Config.ARGB_8888)
        source.eraseColor(Color.RED)
        // PNG is lossless, so the quality of 100 is ignored and the decoded bitmap keeps the
        // source's 12 by 8 pixels.
        file.outputStream().use { source.compress(Bitmap.CompressFormat.PNG, 100, it) }

        val results = ArrayList<Any>()
        val listener = object : ImageLoaderListener {
            override fun onLoadComplete(bitmap: Bitmap) {
                results.add(bitmap)
            }

            override fun onLoadFailed(e: Throwable) {
                results.add(e)
            }
        }
        // the launcher hands the customer service the settings' key and the app's loader
        TestServer.server
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        waitUntil("the settings") { welcome.isFinishing }
        assertEquals("standin-qiyu-key", Unicorn.getAppKey())
        // The cast fails with ClassCastException if the launcher registered any other loader with
        // Unicorn.
        val loader = Unicorn.getImageLoader() as GlideImageLoader
        // Both sizes are 0 here, and the checks below expect the file's own 12 by 8, so a zero
        // size must not scale the image down.
        loader.loadImage(file.absolutePath, 0, 0, listener)
        // Loading is asynchronous, so the test waits for either callback instead of reading
        // results at once.
        waitUntil("the bitmap") { results.isNotEmpty() }
        val bitmap = results.single() as Bitmap
        assertEquals(12, bitmap.width)
        assertEquals(8, bitmap.height)

        // The list is cleared so that single() below sees only what the missing file produced.
        results.clear()
        loader.loadImage(File(app.cacheDir, "missing.png").absolutePath, 0, 0, listener)
        waitUntil("the failure") { results.isNotEmpty() }
        // This is Kotlin's assert, not JUnit's, so it throws AssertionError only when the JVM runs
        // with assertions enabled.
        assert(results.single() is Exception)
    }
}
