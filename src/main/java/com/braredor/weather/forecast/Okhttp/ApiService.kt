/*
 * Runs the download on a new plain thread through the OkHttp client that RetrofitServiceManager
 * shares, streaming the body in 8 KB chunks into the named file. Every DownloadListener call goes
 * through MyApplication's main-thread handler. Progress is posted only when the whole percent
 * changes. onSuccess gets the file's absolute path after both streams have closed. Any exception
 * deletes the partly written file and posts onFailure instead.
 */
package com.braredor.weather.forecast.Okhttp

import com.braredor.weather.forecast.basic.activities.MyApplication
import okhttp3.Request
import java.io.File
import java.io.IOException

/**
 * Downloads a file into the app's files folder, reporting the progress in percent and the end on
 * the main thread.
 */
object ApiService {

    interface DownloadListener {
        fun onSuccess(result: String)
        fun onLoading(progressnumber: Int)
        fun onFailure()
    }

    @JvmStatic
    fun startDownload(url: String, fileName: String, listener: DownloadListener) {
        // The !! throws unless MyApplication.onCreate has already run.
        val app = MyApplication.myApplication!!
        val handler = MyApplication.mHandler
        val target = File(app.filesDir, fileName)
        Thread {
            try {
                // execute() blocks, which is why this runs off the main thread; use closes the
                // response even when the copy throws.
                RetrofitServiceManager.getClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
                    val body = response.body()
                    // A non-2xx code or a missing body is turned into an IOException, so it takes
                    // the same delete-and-onFailure path as a network error.
                    if (!response.isSuccessful || body == null) throw IOException("HTTP " + response.code())
                    // contentLength is -1 when the server gives no length; every percent is then
                    // 0, so onLoading(0) is posted once.
                    val total = body.contentLength()
                    var done = 0L
                    var shown = -1
                    body.byteStream().use { input ->
                        target.outputStream().use { output ->
                            val buffer = ByteArray(8192)
                            while (true) {
                                val n = input.read(buffer)
                                if (n < 0) break
                                output.write(buffer, 0, n)
                                done += n
                                // For example, with a total of 1,000,000 and 8192 bytes done,
                                // 819200 / 1000000 gives 0, and the integer division rounds down.
                                val percent = if (total > 0) (done * 100 / total).toInt() else 0
                                // Posting only on a change keeps the main thread to at most 101
                                // progress calls, whatever the number of chunks.
                                if (percent != shown) {
                                    shown = percent
                                    handler.post { listener.onLoading(percent) }
                                }
                            }
                        }
                    }
                }
                handler.post { listener.onSuccess(target.absolutePath) }
            } catch (e: Exception) {
                // Removes whatever part was written, so a failed download never leaves a file that
                // looks complete.
                target.delete()
                handler.post { listener.onFailure() }
            }
        }.start()
    }
}
