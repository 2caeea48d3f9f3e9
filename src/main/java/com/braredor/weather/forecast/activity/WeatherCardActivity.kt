/*
 * Lets the user turn three weather-card options on or off: wind_digress, wind_speed and
 * air_quality. Each option is a boolean in Storage that defaults to true, so all three start
 * selected. setView() reads the flags once to set each option's left icon and its preview image.
 * onClick() flips one flag per tap, updates the same two views and posts REFRESH_MAIN_WEATHER on
 * the event bus.
 */
package com.braredor.weather.forecast.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.braredor.weather.forecast.R
import com.braredor.weather.forecast.basic.activities.BaseActivity
import com.braredor.weather.forecast.bean.EventMessage
import com.braredor.weather.forecast.bean.EventbusCode
import com.braredor.weather.forecast.util.EventBusUtils
import com.braredor.weather.forecast.util.StatusBarUtil
import com.braredor.weather.forecast.util.Storage

class WeatherCardActivity : BaseActivity(), View.OnClickListener {
    val TAG = "WeatherCardActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_weather_card)
        // setView() must follow setContentView(). Before it, findViewById finds nothing, and
        // assigning that to the non-null TextView locals would throw.
        setView()
        setRefresh()
        StatusBarUtil.StatusBarLightMode(this)
    }

    /**
     * Sets each option's left icon and preview image from its stored flag.
     */
    fun setView() {
        centerTxt.text = resources.getString(R.string.weather_card)
        leftImg.setOnClickListener(this)

        val context: Context = this
        // The default true here must match the one in onClick(). Otherwise the first tap would
        // flip a different value than the icon shows.
        if (Storage.getBoolean(context, "wind_digress", true)) {
            val wind_digress: TextView = findViewById(R.id.tv_wind_diggress)
            setLeftImg(context, wind_digress, R.drawable.weather_card_selected)
        } else {
            val wind_digress: TextView = findViewById(R.id.tv_wind_diggress)
            setLeftImg(context, wind_digress, R.drawable.weather_card_unselected)
        }
        if (Storage.getBoolean(context, "wind_speed", true)) {
            val wind_speed: TextView = findViewById(R.id.tv_wind_speed)
            setLeftImg(context, wind_speed, R.drawable.weather_card_selected)
        } else {
            val wind_speed: TextView = findViewById(R.id.tv_wind_speed)
            setLeftImg(context, wind_speed, R.drawable.weather_card_unselected)
        }
        if (Storage.getBoolean(context, "air_quality", true)) {
            val air_quality: TextView = findViewById(R.id.tv_air_quality)
            setLeftImg(context, air_quality, R.drawable.weather_card_selected)
        } else {
            val air_quality: TextView = findViewById(R.id.tv_air_quality)
            setLeftImg(context, air_quality, R.drawable.weather_card_unselected)
        }
        // Previews use the same keys and defaults as the icons, so with nothing stored all three
        // are visible. card_2 pairs with wind_digress, card_3 with wind_speed and card_4 with
        // air_quality.
        findViewById<ImageView>(R.id.iv_weather_card_2).visibility = if (Storage.getBoolean(context, "wind_digress", true)) View.VISIBLE else View.GONE
        findViewById<ImageView>(R.id.iv_weather_card_3).visibility = if (Storage.getBoolean(context, "wind_speed", true)) View.VISIBLE else View.GONE
        findViewById<ImageView>(R.id.iv_weather_card_4).visibility = if (Storage.getBoolean(context, "air_quality", true)) View.VISIBLE else View.GONE

        // The three options and the back image all share this activity's onClick(), which tells
        // them apart by view id.
        findViewById<TextView>(R.id.tv_wind_diggress).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_wind_speed).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_air_quality).setOnClickListener(this)
    }

    fun setRefresh() {

    }

    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch, so the click is ignored.
        val id = v?.id
        if (id == R.id.iv_basetitle_leftbackimg) {
            finish()
        } else if (id == R.id.tv_wind_diggress) {
            // When isFastDoubleClick() returns true, the method returns before anything is read or
            // saved, so the flag and views stay unchanged.
            if (isFastDoubleClick())
                return
            val context: Context = this
            // The branch reads, saves the inverse, then updates the views. A stored or defaulted
            // true saves false, so the option turns unselected and its preview disappears.
            val windDigressOn = Storage.getBoolean(context, "wind_digress", true)
            Storage.saveBoolean(context, "wind_digress", !windDigressOn)
            // !windDigressOn is the value just saved. True means the option is now on, so its
            // preview image is shown.
            if (!windDigressOn) {
                val wind_digress: TextView = findViewById(R.id.tv_wind_diggress)
                setLeftImg(context, wind_digress, R.drawable.weather_card_selected)

                val weather_card_2: ImageView = findViewById(R.id.iv_weather_card_2)
                weather_card_2.visibility = View.VISIBLE
            } else {
                val wind_digress: TextView = findViewById(R.id.tv_wind_diggress)
                setLeftImg(context, wind_digress, R.drawable.weather_card_unselected)

                val weather_card_2: ImageView = findViewById(R.id.iv_weather_card_2)
                weather_card_2.visibility = View.GONE
            }
            // Posted only after the new value is saved, so anything that reads Storage on
            // REFRESH_MAIN_WEATHER gets the updated flag.
            EventBusUtils.post(EventMessage(EventbusCode.REFRESH_MAIN_WEATHER, ""))

        } else if (id == R.id.tv_wind_speed) {
            if (isFastDoubleClick())
                return
            val context: Context = this
            val windSpeedOn = Storage.getBoolean(context, "wind_speed", true)
            Storage.saveBoolean(context, "wind_speed", !windSpeedOn)
            // !windSpeedOn is the value just saved. True shows the iv_weather_card_3 preview and
            // the selected icon.
            if (!windSpeedOn) {
                val wind_speed: TextView = findViewById(R.id.tv_wind_speed)
                setLeftImg(context, wind_speed, R.drawable.weather_card_selected)

                val weather_card_3: ImageView = findViewById(R.id.iv_weather_card_3)
                weather_card_3.visibility = View.VISIBLE
            } else {
                val wind_speed: TextView = findViewById(R.id.tv_wind_speed)
                setLeftImg(context, wind_speed, R.drawable.weather_card_unselected)

                val weather_card_3: ImageView = findViewById(R.id.iv_weather_card_3)
                weather_card_3.visibility = View.GONE
            }

            EventBusUtils.post(EventMessage(EventbusCode.REFRESH_MAIN_WEATHER, ""))
        } else if (id == R.id.tv_air_quality) {
            if (isFastDoubleClick())
                return
            val context: Context = this
            val quality_of_air = Storage.getBoolean(context, "air_quality", true)
            // Same pattern as the other two options. !quality_of_air is the new stored value, and
            // true shows the selected icon and the iv_weather_card_4 preview.
            Storage.saveBoolean(context, "air_quality", !quality_of_air)
            if (!quality_of_air) {
                val air_quality: TextView = findViewById(R.id.tv_air_quality)
                setLeftImg(context, air_quality, R.drawable.weather_card_selected)

                val weather_card_4: ImageView = findViewById(R.id.iv_weather_card_4)
                weather_card_4.visibility = View.VISIBLE
            } else {
                val air_quality: TextView = findViewById(R.id.tv_air_quality)
                setLeftImg(context, air_quality, R.drawable.weather_card_unselected)

                val weather_card_4: ImageView = findViewById(R.id.iv_weather_card_4)
                weather_card_4.visibility = View.GONE
            }
            EventBusUtils.post(EventMessage(EventbusCode.REFRESH_MAIN_WEATHER, ""))
        }
    }
}
