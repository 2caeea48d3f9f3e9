/*
 * Shows a full-screen popup that starts downloading an APK from the given URL as soon as it is
 * constructed, and draws the progress on a ProgressUnView. On success it installs the file from
 * the application's files directory and dismisses itself. On failure it shows a toast and stays
 * open. Nothing has to be called after construction beyond showing the popup.
 */
package com.braredor.weather.forecast.popup

import android.app.Activity
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow

import com.braredor.weather.forecast.Okhttp.ApiService
import com.braredor.weather.forecast.R
import com.braredor.weather.forecast.basic.activities.MyApplication
import com.braredor.weather.forecast.util.LogUtil
import com.braredor.weather.forecast.util.ToastUtil
import com.braredor.weather.forecast.util.Tools
import com.braredor.weather.forecast.view.ProgressUnView

import java.io.File

//下载APK弹窗
class DownloadApkPopupwindow(mContext: Activity, url:String) : PopupWindow() {
    var mContext: Activity? = null
    var progress: ProgressUnView? = null
    var DownloadUrl:String=""

    init {
            // DownloadUrl must be set before DownLoad_apk runs at the end of init. An empty URL
            // makes the download return without doing anything, and the popup then never dismisses
            // itself.
            DownloadUrl=url
        this.mContext = mContext
        val contentView = LayoutInflater.from(mContext).inflate(R.layout.popup_window_download_apk, null)
        this.contentView = contentView
        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        this.height = ViewGroup.LayoutParams.MATCH_PARENT
        this.isTouchable = true
        this.isFocusable = true
        setBackgroundDrawable(BitmapDrawable())
        this.isOutsideTouchable = true
        progress = contentView.findViewById(R.id.progress_v)
        DownLoad_apk()


    }

    fun DownLoad_apk() {
        if (TextUtils.isEmpty(DownloadUrl)) {
            return
        }
        ApiService.startDownload(
            DownloadUrl, "券券优惠券.apk", object : ApiService.DownloadListener {

                override fun onSuccess(result: String) {
                    // The path is rebuilt from the application's files directory plus the same
                    // file name given to startDownload, so the two names must be changed together
                    // or the install points at a missing file.
                    val path =
                        "${MyApplication.myApplication!!.filesDir.absolutePath}/" + "券券优惠券.apk"
                    LogUtil.d("打印是否存在", File(path).exists())
                    Tools.getInstence().installAPK(mContext as Context, File(path))
                    dismiss()

                }

                override fun onLoading(progressnumber: Int) {
                    // progress is assigned in init before DownLoad_apk is called, so it is
                    // non-null by the time any progress callback arrives.
                    progress!!.setProgress(progressnumber)
                }

                override fun onFailure() {
                    ToastUtil.show(mContext, "下载失败", 1000)
                }
            })
    }
}
