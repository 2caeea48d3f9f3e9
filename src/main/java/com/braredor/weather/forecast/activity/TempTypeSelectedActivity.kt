/*
 * Stores the chosen unit as an int, marks the chosen row with the open icon, posts the type and
 * closes. The key is spelled "temperaure_type", and readers must use that exact spelling.
 */
package com.braredor.weather.forecast.activity

import android.graphics.Color
import android.os.Bundle
import android.widget.TextView
import com.braredor.weather.forecast.R
import com.braredor.weather.forecast.basic.activities.BaseActivity
import com.braredor.weather.forecast.bean.EventMessage
import com.braredor.weather.forecast.bean.EventbusCode
import com.braredor.weather.forecast.util.EventBusUtils
import com.braredor.weather.forecast.util.Storage

/**
 * Chooses the temperature unit: stores "temperaure_type" (0 Celsius, 1 Fahrenheit) and posts
 * REFRESH_MAIN_TEMP_TYPE_SELECTED.
 */
class TempTypeSelectedActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_temp_type_selected)
        centerTxt.text = getString(R.string.temp_unit)
        centerTxt.setTextColor(Color.WHITE)
        leftImg.setImageResource(R.drawable.actionbar_back_white)
        setTitleViewBackGroundColor(Color.rgb(10, 179, 249))
        leftImg.setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_temp_type_centigrade).setOnClickListener { select(0) }
        findViewById<TextView>(R.id.tv_temp_type_fahrenheit).setOnClickListener { select(1) }
        showSelected()
    }

    private fun showSelected() {
        // An unset value reads as 0, so Celsius shows as chosen until a choice is made.
        val type = Storage.getInt(this, "temperaure_type", 0)
        // Only the values 0 and 1 mark a row; any other stored value leaves both rows showing the
        // closed icon.
        setRightImg(this, findViewById(R.id.tv_temp_type_centigrade), if (type == 0) R.drawable.tools_setting_open else R.drawable.tools_setting_close)
        setRightImg(this, findViewById(R.id.tv_temp_type_fahrenheit), if (type == 1) R.drawable.tools_setting_open else R.drawable.tools_setting_close)
    }

    private fun select(type: Int) {
        Storage.saveInt(this, "temperaure_type", type)
        showSelected()
        // The event carries the new type as an Int, posted after it is saved, so receivers may
        // read either the event or Storage.
        EventBusUtils.post(EventMessage(EventbusCode.REFRESH_MAIN_TEMP_TYPE_SELECTED, type))
        finish()
    }
}
