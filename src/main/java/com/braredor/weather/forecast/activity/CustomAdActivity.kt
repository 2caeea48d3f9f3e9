package com.braredor.weather.forecast.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import com.braredor.weather.forecast.R
import com.braredor.weather.forecast.basic.activities.BaseActivity
import com.braredor.weather.forecast.popup.DownloadApkPopupwindow

class CustomAdActivity : BaseActivity() {

    val TAG = "CustomAdActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_custom_ad)
        setView()
    }

    fun setView() {
        RemoveTopView()
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }

        val downLoad = findViewById<TextView>(R.id.tv_download)
        downLoad.paint.isFakeBoldText = true

        // Stores are tried in this order and only the first installed one is used. Each check
        // rescans the whole package list.
        downLoad.setOnClickListener {
            if (isAvailable(this, "com.tencent.android.qqdownloader")) {
                launchAppDetail(this, "com.quxiu.android.tbk", "com.tencent.android.qqdownloader")
            } else if (isAvailable(this, "com.qihoo.appstore")) {
                launchAppDetail(this, "com.quxiu.android.tbk", "com.qihoo.appstore")
            } else if (isAvailable(this, "com.baidu.appsearch")) {
                launchAppDetail(this, "com.quxiu.android.tbk", "com.baidu.appsearch")
            } else if (isAvailable(this, "com.xiaomi.market")) {
                launchAppDetail(this, "com.quxiu.android.tbk", "com.xiaomi.market")
            } else if (isAvailable(this, "com.huawei.appmarket")) {
                launchAppDetail(this, "com.quxiu.android.tbk", "com.huawei.appmarket")
            } else if (isAvailable(this, "com.oppo.market")) {
                launchAppDetail(this, "com.quxiu.android.tbk", "com.oppo.market")
            } else if (isAvailable(this, "com.bbk.appstore")) {
                launchAppDetail(this, "com.quxiu.android.tbk", "com.bbk.appstore")
            } else {
                val popupwindow = DownloadApkPopupwindow(this@CustomAdActivity, "https://download.example/youhuigou/apk/yhg.apk")

                // Showing a popup window over a finishing or destroyed activity fails, so the
                // popup is skipped in that case.
                if (!isFinishing && !isDestroyed)
                    popupwindow.showAtLocation(downLoad, Gravity.CENTER, 0, 0)
            }
        }
    }

    /**
     * 检测是否安装(安装未安装都可以检测)
     */
    fun isAvailable(context: Context, packageName: String): Boolean {
        // Builds a list of every installed package name and tests membership. With flags 0, no
        // extra package details are requested.
        val packageManager = context.packageManager
        //获取手机安装的应用的包名集合
        val pinfo = packageManager.getInstalledPackages(0)
        val pName = mutableListOf<String>()

        pinfo?.forEach { info ->
            pName.add(info.packageName)
        }

        return pName.contains(packageName)

    }

    /**
     * 启动到应用商店app详情界面
     *
     * @param marketPkg 目标商店包名, 为空时使用默认的
     */
    fun launchAppDetail(mContext: Context, appPkg: String, marketPkg: String) {
        try {
            if (TextUtils.isEmpty(appPkg))
                return

            val uri = Uri.parse("market://details?id=$appPkg")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            if (!TextUtils.isEmpty(marketPkg))
                intent.setPackage(marketPkg)
            // NEW_TASK allows starting from a non-activity context. Any failure, such as no
            // activity handling the intent, is only printed.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            mContext.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
