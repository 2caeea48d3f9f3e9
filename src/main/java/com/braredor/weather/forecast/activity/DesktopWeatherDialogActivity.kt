/*
 * Shows a compact weather card for one city that slides in from the bottom over a translucent
 * status bar. initData reads the city id and name from the intent, and initLayout uses them.
 * initLayout sends three independent HttpPersenter requests for current conditions, air quality
 * and the forecast. Each success callback fills its own views, while failures are ignored and
 * leave the views as laid out. Tapping the card opens WelcomeActivity; tapping outside it or
 * pressing back plays the slide-out and then finishes.
 */
package com.braredor.weather.forecast.activity

import android.content.Intent
import android.text.Html
import android.view.KeyEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.jk.calendar.base.BaseActivity2
import com.braredor.weather.forecast.R
import com.braredor.weather.forecast.basic.activities.WelcomeActivity
import com.braredor.weather.forecast.basic.bean.AirQualityIndex
import com.braredor.weather.forecast.basic.bean.WeatherCondition
import com.braredor.weather.forecast.basic.bean.WeatherForecast15Days
import com.braredor.weather.forecast.basic.presenter.HttpPersenter
import com.braredor.weather.forecast.basic.presenter.IGetAirQualityIndex
import com.braredor.weather.forecast.basic.presenter.IGetWeatherCondition
import com.braredor.weather.forecast.basic.presenter.IGetWeatherForecast15Days
import com.braredor.weather.forecast.util.Tools
import com.braredor.weather.forecast.util.WeatherValueUtils
import com.braredor.weather.forecast.view.diagram.LiveWeatherUtil

class DesktopWeatherDialogActivity : BaseActivity2() {
    /**
     * Defaults to 0 when the intent has no cityid extra; every request below is sent for this id.
     */
    private var cityid = 0
    private var cityName = ""

    override fun setContentViewId(): Int {
        setTranslucentStatus(true)
        return R.layout.activity_desktop_weatherdialog
    }


    override fun initData() {
        cityid = intent.getIntExtra("cityid", 0)
        cityName = intent.getStringExtra("cityName")
    }

    override fun initLayout() {
        val locationAddress = findViewById<TextView>(R.id.locationAddress)
        locationAddress.text = cityName
        getWeatherCondition()
        getAirQualityIndex()
        getWeatherForecast15Days()
        show()
    }

    override fun initListener() {
        findViewById<LinearLayout>(R.id.layout).setOnClickListener {
            val intent = Intent(this@DesktopWeatherDialogActivity, WelcomeActivity::class.java)
            startActivity(intent)
            finish()

        }
    }

    private fun show() {
        // mContext comes from BaseActivity2. The slide-in plays on the card layout, the same view
        // that hide animates out.
        val animation = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_from_bottom)

        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                // The outside-tap dismissal is attached only once the slide-in ends, so a tap
                // during the entrance animation does not start hide.
                findViewById<RelativeLayout>(R.id.layout2).setOnClickListener { hide() }
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        findViewById<LinearLayout>(R.id.layout).startAnimation(animation)
    }

    fun hide() {
        val animation = AnimationUtils.loadAnimation(mContext, R.anim.slide_out_from_bottom)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                this@DesktopWeatherDialogActivity.finish()
                // The slide-out animation has already run, so the default activity exit transition
                // is turned off.
                overridePendingTransition(0, 0)
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        findViewById<LinearLayout>(R.id.layout).startAnimation(animation)
    }

    override fun onClick(v: View?) {
    }


    private fun getWeatherCondition() {
        HttpPersenter(object : IGetWeatherCondition {
            override fun success(resultmodel: WeatherCondition, json: String) {
                if (resultmodel.condition != null) {
                    // temp arrives as a string and is parsed with Integer.valueOf, so a
                    // non-numeric value throws here. The shown text is getTempValue's result plus
                    // a degree sign.
                    findViewById<TextView>(R.id.wendu).text = StringBuilder().append(
                            Tools.getInstence().getTempValue(mContext, Integer.valueOf(resultmodel.condition!!.temp)).toString())
                            .append("°").toString()
                    val tq = findViewById<ImageView>(R.id.tq)
                    // Picks the icon drawable from the numeric condition id.
                    tq.setImageResource(LiveWeatherUtil.getWeatherPic(resultmodel.condition!!.conditionId))
                    // HTML for the info line: wind direction text, an &ensp; space, then the wind
                    // level followed by 级, all in grey.
                    val info=("<font size=\"18\" color=\"#999999\">"+LiveWeatherUtil.getWindStrFromTxt(mContext,resultmodel.condition!!.windDir)+"</font>"+"<font size=\"18\" color=\"#999999\">&ensp;"+resultmodel.condition!!.windLevel+"级</font>")

                    val tvinfo = findViewById<TextView>(R.id.info)
                    tvinfo.text = Html.fromHtml(info)
                }
            }

            // Errors are dropped silently; the views keep whatever the layout shows.
            override fun failed(throwable: Throwable?) {

            }

            override fun onNetCodeError(code: Int, msg: String?) {

            }
        })
                .getWeatherCondition(cityid)
    }

    private fun getWeatherForecast15Days() {
        val persenter: HttpPersenter = HttpPersenter(object : IGetWeatherForecast15Days {
            override fun success(resultmodel: WeatherForecast15Days, json: String) {

                if (resultmodel.forecast != null) {
                    val list = resultmodel.forecast!!
                    // Uses the entry at index 1, not the first, so the list must hold at least two
                    // items or get throws.
                    val forecast = list.get(1)
                    val tvtq2 = findViewById<TextView>(R.id.tq2)
                    // If getTempValue gives 15 for the night and 24 for the day, the line reads
                    // 15°～24° | followed by conditionDay.
                    tvtq2.text = Tools.getInstence().getTempValue(forecast.tempNight).toString() + "°～" + Tools.getInstence().getTempValue(forecast.tempDay) + "° | " + forecast.conditionDay
                }
            }

            override fun failed(throwable: Throwable?) {

            }

            override fun onNetCodeError(code: Int, msg: String?) {

            }
        })
        persenter.getWeatherForecast15Days(cityid)
    }

    private fun getAirQualityIndex() {
        val persenter: HttpPersenter = HttpPersenter(object : IGetAirQualityIndex {
            override fun success(resultmodel: AirQualityIndex, json: String) {
                if (resultmodel.aqi != null) {
                    val kqzl = findViewById<TextView>(R.id.kqzl)
                    // The badge background and its label both come from the same AQI value.
                    kqzl.setBackgroundResource(WeatherValueUtils.getBg(mContext, resultmodel.aqi!!.value))
                    kqzl.text = WeatherValueUtils.getContent(mContext, resultmodel.aqi!!.value)
                }
            }

            override fun failed(throwable: Throwable?) {

            }

            override fun onNetCodeError(code: Int, msg: String?) {

            }
        })
        persenter.getAirQualityIndex(cityid)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {

        // Returns true for every key, so no key reaches default handling. Back never closes the
        // activity directly and goes through the slide-out in hide instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            hide()
        }
        return true
    }
}
