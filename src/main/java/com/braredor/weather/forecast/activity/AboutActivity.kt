/*
 * Fills the shared title bar with a white back arrow and a blue background, and shows the app name
 * and version read through Tools.
 */
package com.braredor.weather.forecast.activity

import android.graphics.Color
import android.os.Bundle
import android.widget.TextView
import com.braredor.weather.forecast.R
import com.braredor.weather.forecast.basic.activities.BaseActivity
import com.braredor.weather.forecast.util.Tools

/** The app's name and version. */
class AboutActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
        centerTxt.text = getString(R.string.about_app)
        centerTxt.setTextColor(Color.WHITE)
        leftImg.setImageResource(R.drawable.actionbar_back_white)
        setTitleViewBackGroundColor(Color.rgb(10, 179, 249))
        leftImg.setOnClickListener { finish() }
        // The name and the version come from the package's own data, so they need no network call.
        findViewById<TextView>(R.id.tv_about_name).text = Tools.getInstence().getAppName(this)
        findViewById<TextView>(R.id.tv_about_version).text = "V " + Tools.getInstence().getVersionName(this)
    }
}
