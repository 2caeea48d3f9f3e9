/*
 * Shows the widget tutorial layout under a blue title bar. Its back icon closes the screen and
 * returns to whatever opened it, such as DesktopWidget.
 */
package com.braredor.weather.forecast.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View

import com.braredor.weather.forecast.R
import com.braredor.weather.forecast.basic.activities.BaseActivity

class DesktopWidghtStepActivity : BaseActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_desktopwidght_use_tutorial)
        intiView()
    }

    private fun intiView() {
        leftImg.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })
        centerTxt.text = "使用教程"
        leftImg.setImageResource(R.drawable.actionbar_back_white)
        // Uses the same rgb(10, 179, 249) title colour as DesktopWidget and FeedActivity, so the
        // screens match.
        setTitleViewBackGroundColor(Color.rgb(10, 179, 249))
        centerTxt.setTextColor(Color.WHITE)
        rightTxt.setTextColor(Color.WHITE)
    }


}
