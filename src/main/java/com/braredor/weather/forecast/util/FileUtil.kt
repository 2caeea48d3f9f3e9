package com.braredor.weather.forecast.util

import android.content.Context
import com.braredor.weather.forecast.basic.activities.MyApplication
import java.io.File

/** The app's cache folder: where shared images are written, and clearing it. */
object FileUtil {

    /** The folder for images to share, made if missing. */
    @JvmStatic
    fun getCacheImgPath(): String {
        val dir = File(MyApplication.myApplication!!.cacheDir, "img")
        dir.mkdirs()
        return dir.absolutePath
    }

    @JvmStatic
    fun ClearAllCache(context: Context) {
        context.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
    }
}
