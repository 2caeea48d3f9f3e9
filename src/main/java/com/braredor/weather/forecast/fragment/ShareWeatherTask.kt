/*
 * Saves the given layout as an image file on the thread running this task, then switches to the UI
 * thread. There it either shares the file or shows a "share failed" toast.
 */
package com.braredor.weather.forecast.fragment

import android.widget.LinearLayout

import com.braredor.weather.forecast.util.ToastUtil
import com.braredor.weather.forecast.util.Tools

/**
 * 天气分享任务
 */
class ShareWeatherTask(
    private val fragment: HomePageParentFragment,
    private val mRootView: LinearLayout
) : Runnable {

    override fun run() {
        // Rendering the view to a file is done here, off the UI thread.
        val file = fragment.viewSaveToImage(mRootView)
        fragment.baseActivity.runOnUiThread(object : Runnable {
            override fun run() {
                // A null file means the image could not be produced.
                if (null != file) {
                    Tools.instence.shareImg(
                        fragment.baseActivity,
                        file
                    )
                } else {
                    ToastUtil.toast(
                        fragment.baseActivity,
                        "分享失败"
                    )
                }
                // The dialog is dismissed in both branches, so it closes whether sharing started
                // or failed.
                fragment.baseActivity.dismissDialog()
            }
        })
    }
}
