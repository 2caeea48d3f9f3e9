/*
 * Handles the reply to a weather voice request. When the code is 200, it takes data.url, clears
 * the current city's folder under the app's external "weatherVoice" directory, downloads an mp3
 * named after the condition's update time, and plays it once the download succeeds. Any other code
 * goes to onError, which closes the loading dialog and shows a toast. A failed download only
 * closes the dialog.
 */
package com.braredor.weather.forecast.fragment

import com.braredor.weather.forecast.R
import com.braredor.weather.forecast.util.ShowLoadingDialogUtils
import com.braredor.weather.forecast.util.ToastUtil
import com.qxq.download.OnDownLoadListener
import com.qxq.http.OnHttpCallBackListener
import com.qxq.utils.QxqHttpUtil
import com.qxq.utils.QxqUtils

import java.io.File

import org.json.JSONObject

/**
 * 天气播报的数据监听
 */
class WeatherVoiceListener(private val fragment: HomePageParentFragment) :
    OnHttpCallBackListener {

    override fun onComplete(json: String?) {
        val jsonObject = JSONObject(json)
        // Only code 200 starts a download; any other code is reported as an error.
        if (jsonObject.getInt("code") == 200) {
            val url = jsonObject.getJSONObject("data").getString("url")
            // The activity and the external files directory must both be non-null, or the
            // assertions throw.
            val path = fragment.activity!!.getExternalFilesDir("weatherVoice")!!.absolutePath
            val fileName =
                fragment.currentCondition!!.city!!.name
            // Each city gets its own folder, so city "A" with update time T downloads to
            // path/A/T.mp3.
            val file = File("$path/$fileName")
            // The whole folder is removed first, so only the newest recording for that city is
            // kept.
            if (file.exists()) {
                QxqUtils.deleteDirectory(file)
            }
            QxqHttpUtil.getInstance()
                .downloadBuilder()
                .setDownLoadUrl(url)
                .setDownLoadFilePath("$path/$fileName")
                .setDownLoadFileName(
                    fragment.currentCondition!!.condition!!.updatetime + ".mp3"
                )
                .setDownLoadListener(object : OnDownLoadListener {
                    override fun onSuccess(outPutFilePath: String) {
                        ShowLoadingDialogUtils.dismissDialog()
                        // This path is rebuilt from currentCondition when the download completes,
                        // so it matches the downloaded file only while the update time is
                        // unchanged.
                        fragment.playSound(
                            path + "/" + fileName + "/" + fragment.currentCondition!!.condition!!.updatetime + ".mp3"
                        )
                    }

                    override fun onLoading(total: Long, current: Long) {

                    }

                    // Unlike onError, no toast is shown here.
                    override fun onFailure(error: String) {
                        ShowLoadingDialogUtils.dismissDialog()
                    }
                })
                .startDownload()
        } else onError(jsonObject.optString("msg"))
    }

    // The dialog shown for the request is closed, and the user is told.
    override fun onError(error: String?) {
        ShowLoadingDialogUtils.dismissDialog()
        // The error text passed in is not shown; the toast always uses the fixed network-failure
        // string.
        ToastUtil.toast(fragment.activity, fragment.getString(R.string.Network_request_failed))
    }
}
