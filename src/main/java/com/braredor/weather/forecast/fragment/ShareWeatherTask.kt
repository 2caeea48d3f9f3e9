package com.braredor.weather.forecast.fragment

import android.widget.LinearLayout

import com.braredor.weather.forecast.util.ToastUtil
import com.braredor.weather.forecast.util.Tools

import java.io.File

import kotlin.jvm.internal.Ref

/**
 * 天气分享任务
 */
class ShareWeatherTask(
    private val fragment: HomePageParentFragment,
    private val mRootView: Ref.ObjectRef<Any>
) : Runnable {

    override fun run() {
        var file: File? = null
        // Rendering the view to a file is done here, off the UI thread. The cast fails if the
        // element is not a LinearLayout.
        file = fragment.viewSaveToImage(mRootView.element as LinearLayout)
        fragment.baseActivity.runOnUiThread(object : Runnable {
            override fun run() {
                if (null != file) {
                    Tools.instence.shareImg(
                        fragment.baseActivity,
                        file!!
                    )
                } else {
                    ToastUtil.toast(
                        fragment.baseActivity,
                        "分享失败"
                    )
                }
                // Runs on both branches so the dialog always closes.
                fragment.baseActivity.dismissDialog()
            }
        })
    }
}
