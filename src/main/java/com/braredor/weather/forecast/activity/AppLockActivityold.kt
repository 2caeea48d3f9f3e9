/*
 * Shows a full-screen weather card for the located city, which the user dismisses by sliding
 * horizontally. On resume it fills in the time, date and lunar date. It then reads cached JSON for
 * four requests on a worker thread and starts four network requests for the same city id. Cached
 * and network results for condition, 15-day forecast and AQI go into the same three nullable
 * fields, and setWeatherView draws the summary only once all of them are present, while hourly
 * data is drawn separately by setWeather24Hours. The companion startActivity is the entry point
 * and returns without starting anything when there is no city id or no network.
 */
package com.braredor.weather.forecast.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.Html
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.jk.calendar.base.BaseActivity2
import com.braredor.weather.forecast.R
import com.braredor.weather.forecast.basic.activities.MyApplication
import com.braredor.weather.forecast.basic.bean.AirQualityIndex
import com.braredor.weather.forecast.basic.bean.Weather24Hours
import com.braredor.weather.forecast.basic.bean.WeatherCondition
import com.braredor.weather.forecast.basic.bean.WeatherForecast15Days
import com.braredor.weather.forecast.basic.presenter.HttpPersenter
import com.braredor.weather.forecast.basic.presenter.IGetAirQualityIndex
import com.braredor.weather.forecast.basic.presenter.IGetWeather24Hours
import com.braredor.weather.forecast.basic.presenter.IGetWeatherCondition
import com.braredor.weather.forecast.basic.presenter.IGetWeatherForecast15Days
import com.braredor.weather.forecast.basic.util.ThreadManager
import com.braredor.weather.forecast.util.GsonUtils
import com.braredor.weather.forecast.util.Storage
import com.braredor.weather.forecast.util.Tools
import com.braredor.weather.forecast.util.WeatherValueUtils
import com.braredor.weather.forecast.view.SlideHorLockView
import com.braredor.weather.forecast.view.diagram.LiveWeatherUtil
import com.braredor.wechat.adbaselib.listener.TouchInterface
import com.braredor.wechat.adbaselib.notification.JkNotfiManager
import com.nlf.calendar.Solar
import com.qxq.utils.QxqUtils

import java.util.Date

class AppLockActivityold :  BaseActivity2() {
    /**
     * Screen height in pixels, set in initData and read only by initLayout for the two top
     * margins; while it is still 0 both of those margins come out as 0.
     */
    private var deviceH = 0
    override fun setContentViewId(): Int {
        setTranslucentStatus(true)
        return R.layout.activity_applock
    }

    private fun setLockerWindow() {
        val lp = window.attributes
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            lp.flags = lp.flags or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        }
        window.attributes = lp
        window.decorView.systemUiVisibility = 0
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)
    }

    override fun initData() {
        deviceH = QxqUtils.getHeight(mContext)

    }


    override fun initLayout() {
        JkNotfiManager.getInstance().clearNotification(this)
        val layoutParams = findViewById<View>(R.id.centerLayout).layoutParams as RelativeLayout.LayoutParams
        // The center block starts at one 5.5th of the screen height, e.g. deviceH 1920 gives a top
        // margin of 349 px.
        layoutParams.setMargins(0, (deviceH / 5.5).toInt(), 0, 0)
        findViewById<View>(R.id.centerLayout).layoutParams = layoutParams
        val layoutParams1 = findViewById<View>(R.id.layout_frame).layoutParams as RelativeLayout.LayoutParams
        // deviceH * 3 is computed as an Int before the Double division, e.g. 1920 * 3 = 5760, /
        // 5.5 = 1047.27, truncated to 1047 px, with 15dp side margins.
        layoutParams1.setMargins(QxqUtils.dip2px(mContext, 15f), (deviceH * 3 / 5.5).toInt(), QxqUtils.dip2px(mContext, 15f), 0)
        findViewById<View>(R.id.layout_frame).layoutParams = layoutParams1

    }


    override fun initListener() {
        // The slide view reports drags through TouchInterface; this listener moves llConent
        // horizontally to follow the finger and closes the screen when the view reports a skip.
        findViewById<SlideHorLockView>(R.id.slideHorLockView).setOnLockListener(object : TouchInterface {
            override fun onTouch(distance: Int, end: Boolean) {
                if (end) {
                    // On release the left edge returns to 0 and the right edge moves back with it,
                    // so the width is kept, while top and bottom keep their current values.
                    findViewById<View>(R.id.llConent).layout(0, findViewById<View>(R.id.llConent).top, findViewById<View>(R.id.llConent).width, findViewById<View>(R.id.llConent).bottom)
                } else {
                    // Each call shifts both edges by distance from the view's current position, so
                    // successive calls add up and distance acts as a step since the last call
                    // rather than a total offset.
                    findViewById<View>(R.id.llConent).layout(distance + findViewById<View>(R.id.llConent).left,
                            findViewById<View>(R.id.llConent).top, distance + findViewById<View>(R.id.llConent).right, findViewById<View>(R.id.llConent).bottom)
                }
            }

            override fun onSkip(isFastClick: Boolean) {
                // Any skip closes the activity, whatever the value of isFastClick.
                finish()
            }
        })

    }


    override fun onResume() {
        super.onResume()
        setTime()
        val locationCityid = MyApplication.locationCityid
        ThreadManager.getInstance().execute {
            // Cached JSON is read off the main thread under keys of the form "<request name>_" +
            // city id. The fields are set here only where no answer has filled them yet, and the
            // views are updated only inside runOnUiThread.
            CurrentWeatherForecast15DaysModel = CurrentWeatherForecast15DaysModel ?: GsonUtils.fromJson(Storage.getString(mContext, "getWeatherForecast15Days_" + locationCityid), WeatherForecast15Days::class.java)
            // Hourly data is not kept in a field, so it is decoded from cache on every resume and
            // drawn straight away if the cache parses to a non-null object.
            val hourlyWeather = GsonUtils.fromJson(Storage.getString(mContext, "getWeather24Hours_" + locationCityid), Weather24Hours::class.java)
            runOnUiThread {
                if (hourlyWeather != null) {
                    setWeather24Hours(hourlyWeather.hourly)
                }
            }

            CurrentCondition = CurrentCondition ?: GsonUtils.fromJson(Storage.getString(mContext, "getWeatherCondition_" + locationCityid), WeatherCondition::class.java)
            mAirQualityIndex = mAirQualityIndex ?: GsonUtils.fromJson(Storage.getString(mContext, "getAirQualityIndex_" + locationCityid), AirQualityIndex::class.java)
            // setWeatherView returns without drawing unless condition, forecast and AQI are all
            // non-null at this point.
            runOnUiThread { setWeatherView() }

        }
        // The city name is shown at once, before any weather data arrives; setWeatherView sets it
        // again only when it is non-empty.
        findViewById<TextView>(R.id.tv_weather_current_location).setText(MyApplication.locationCityName)

        // Each request builds its own HttpPersenter, and the success callbacks assign their fields
        // unconditionally, so a network answer replaces whatever the cache supplied.
        getWeather24Hours(MyApplication.locationCityid)
        getWeatherCondition(MyApplication.locationCityid)
        getWeatherForecast15Days(MyApplication.locationCityid)
        getAirQualityIndex(MyApplication.locationCityid)
    }

    private fun setTime() {
        val now = Solar.fromDate(Date())
        // Each view is looked up and null-checked before it is written, so a layout without one of
        // these ids simply skips that line of text.
        if (findViewById<TextView>(R.id.txtv_LockTime) != null) {
            findViewById<TextView>(R.id.txtv_LockTime).setText(QxqUtils.getTime("HH:mm"))
        }
        if (findViewById<TextView>(R.id.txtv_LockDate) != null) {
            // The weekday comes from the Solar object built above, while the month and day come
            // from QxqUtils.getTime, so both read the clock at about the same moment.
            findViewById<TextView>(R.id.txtv_LockDate).setText(QxqUtils.getTime("MM月dd日") + " 星期" + now.weekInChinese)
        }
        if (findViewById<TextView>(R.id.txtv_nongli) != null) {
            // The lunar month and day come from the same Solar instance, so they match the
            // Gregorian date shown above.
            findViewById<TextView>(R.id.txtv_nongli).setText("农历" + now.lunar.monthInChinese + "月" + now.lunar.dayInChinese)
        }
    }

    private fun getWeather24Hours(locationCityid: Int) {

        HttpPersenter(object : IGetWeather24Hours {
            override fun success(weather24Hours: Weather24Hours?, json: String) {
                // The response object is asserted non-null here; a null hourly list inside it is
                // still accepted, because setWeather24Hours ignores null.
                setWeather24Hours(weather24Hours!!.hourly)
            }

            override fun onNetCodeError(msgCode: Int, msg: String?) {

            }

            override fun failed(e: Throwable?) {

            }
        }).getWeather24Hours(locationCityid)
    }

    private fun getWeatherCondition(locationCityid: Int) {

        HttpPersenter(object : IGetWeatherCondition {
            override fun onNetCodeError(msgCode: Int, msg: String?) {
            }

            override fun success(weatherCondition: WeatherCondition, json: String) {
                // Storing the condition before calling setWeatherView lets the view combine it
                // with whatever forecast and AQI data is already held.
                CurrentCondition = weatherCondition
                setWeatherView()
            }

            override fun failed(e: Throwable?) {
            }
        }).getWeatherCondition(locationCityid)
    }

    /**
     * These three fields are shared between the worker thread in onResume, which fills them only
     * while they are null, and the network success callbacks, which always overwrite them;
     * setWeatherView reads all three.
     */
    var CurrentCondition: WeatherCondition? = null
    var mAirQualityIndex: AirQualityIndex? = null
    var CurrentWeatherForecast15DaysModel: WeatherForecast15Days? = null
    private fun getWeatherForecast15Days(locationCityid: Int) {
        HttpPersenter(object : IGetWeatherForecast15Days {

            override fun success(weatherForecast15Days: WeatherForecast15Days, json: String) {
                CurrentWeatherForecast15DaysModel = weatherForecast15Days
                setWeatherView()
            }

            override fun onNetCodeError(msgCode: Int, msg: String?) {
            }

            override fun failed(e: Throwable?) {
            }
        }).getWeatherForecast15Days(locationCityid)
    }

    private fun getAirQualityIndex(locationCityid: Int) {
        HttpPersenter(object : IGetAirQualityIndex {
            override fun success(airQualityIndex: AirQualityIndex, json: String) {
                mAirQualityIndex = airQualityIndex
                setWeatherView()
            }

            override fun onNetCodeError(msgCode: Int, msg: String?) {

            }

            override fun failed(e: Throwable?) {
            }
        }).getAirQualityIndex(locationCityid)
    }

    override fun onClick(v: View?) {

    }

    /**
     * Returns false for every key without calling super, so the base class's own key handling
     * never runs on this screen.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }

    fun setWeather24Hours(weather24Hours: ArrayList<Weather24Hours.HourLy>?) {
        // More than six entries are required because slots one to six read indices 1 through 6;
        // index 0 is never shown.
        if (weather24Hours != null && weather24Hours.size > 6) {
            val hourLy_1 = weather24Hours.get(1)
            val hourLy_2 = weather24Hours.get(2)
            val hourLy_3 = weather24Hours.get(3)
            val hourLy_4 = weather24Hours.get(4)
            val hourLy_5 = weather24Hours.get(5)
            val hourLy_6 = weather24Hours.get(6)


            setListTemp(hourLy_1, findViewById(R.id.tv_time_1), findViewById(R.id.iv_imagine_1), findViewById(R.id.tv_temp_1))
            setListTemp(hourLy_2, findViewById(R.id.tv_time_2), findViewById(R.id.iv_imagine_2), findViewById(R.id.tv_temp_2))
            setListTemp(hourLy_3, findViewById(R.id.tv_time_3), findViewById(R.id.iv_imagine_3), findViewById(R.id.tv_temp_3))
            setListTemp(hourLy_4, findViewById(R.id.tv_time_4), findViewById(R.id.iv_imagine_4), findViewById(R.id.tv_temp_4))
            setListTemp(hourLy_5, findViewById(R.id.tv_time_5), findViewById(R.id.iv_imagine_5), findViewById(R.id.tv_temp_5))
            setListTemp(hourLy_6, findViewById(R.id.tv_time_6), findViewById(R.id.iv_imagine_6), findViewById(R.id.tv_temp_6))

        }
    }

    private fun setListTemp(hourLy: Weather24Hours.HourLy?, tv_time: TextView, iv_im: ImageView, tv_temp: TextView) {
        // The hour must be non-null, since the !! below throws otherwise. For example, hour 9
        // gives "9:00", which gets a leading zero and becomes "09:00", while hour 14 stays
        // "14:00".
        var time_str = hourLy?.hour.toString() + ":00"
        if (hourLy?.hour!! < 10) {
            time_str = "0$time_str"
        }
        tv_time.setText(time_str)
        if (hourLy.hour > 6 && hourLy.hour < 18) { //白天
            iv_im.setImageResource(LiveWeatherUtil.getWeatherPic(hourLy.conditionId))
        } else {
            iv_im.setImageResource(LiveWeatherUtil.getWeatherPic(hourLy.conditionId))
        }
        // The raw temp is passed through Tools.getTempValue and shown with a Celsius sign
        // appended.
        tv_temp.setText(Tools.getInstence().getTempValue(hourLy.temp).toString() + "℃")
    }


    fun setWeatherView() {
        // Each guard returns silently, so nothing on the card changes until the condition, its
        // inner condition object, the forecast and the AQI's aqi object are all non-null; the
        // forecast is only checked, not read.
        val mWeatherCondition = CurrentCondition ?: return
        val mWeatherCondition_condition = mWeatherCondition.condition ?: return
        CurrentWeatherForecast15DaysModel ?: return
        val mair_aqi = mAirQualityIndex?.aqi ?: return
        val city = MyApplication.locationCityName
        // Label shown in front of the uvi value in the intro line.
        val can_run = "紫外线"

        //风向
        val wind_dir = LiveWeatherUtil.getWindStrFromTxt(this, mWeatherCondition_condition.windDir).toString()

        val wind_value = mWeatherCondition_condition.windLevel + "级"
        //潮湿
        val ydc = "&nbsp;&nbsp;<font size=\"18\" color=\"#eeeeee\">&nbsp;" + getResources().getString(R.string.air_water_percent) + "</font>" + "<font size=\"18\" color=\"#ffffff\">&nbsp;" + mWeatherCondition_condition.humidity + "%</font>"
        // The uvi fragment leaves its white font tag open; the trailing closing tag added in
        // weather_str closes it.
        val can_runs = "<font size=\"18\" color=\"#eeeeee\">&nbsp;&nbsp;" + can_run + "</font>" + "<font size=\"18\" color=\"#ffffff\">&nbsp;" + mWeatherCondition_condition.uvi


        // The intro line joins wind direction, wind level, humidity and UV into one HTML string,
        // which Html.fromHtml turns into styled text.
        val weather_str = "<font size=\"18\" color=\"#eeeeee\">" + wind_dir + "</font>" + "<font size=\"18\" color=\"#ffffff\">&nbsp;" + wind_value + "</font>" + ydc + can_runs + "</font>"
        findViewById<TextView>(R.id.tv_weather_current_intro).setText(Html.fromHtml(weather_str))
        val value = mair_aqi.value
        // A non-positive AQI value leaves the air background and its description unchanged.
        if (value > 0) {
            findViewById<ImageView>(R.id.iv_air_bg).setBackgroundResource(WeatherValueUtils.getBg(this, value))
            findViewById<TextView>(R.id.tv_home_today_air_intro).setText(WeatherValueUtils.getContent(this, value))

        }
        if (TextUtils.isEmpty(city) == false) {
            findViewById<TextView>(R.id.tv_weather_current_location).setText(city)
        }
        findViewById<TextView>(R.id.tv_weather_string_txt).setText(mWeatherCondition_condition.condition)

        if (mWeatherCondition_condition.condition != null) {
            // Takes the five characters at indices 11 to 15 of updatetime, so the string must be
            // at least 16 characters long or substring throws.
            findViewById<TextView>(R.id.tv_weather_current_refreshtime).setText(mWeatherCondition_condition.updatetime.substring(11, 16) + "发布")
            // temp is converted with toInt, which truncates toward zero before Tools.getTempValue
            // formats it.
            findViewById<TextView>(R.id.tv_weather_current_temp).setText("" + Tools.getInstence().getTempValue(mWeatherCondition_condition.temp.toInt()))
        }
    }

    companion object {

        fun startActivity(context: Context) {
            // A city id of 0 means no location yet, and in that case, or when the network is
            // unavailable, the call returns and no screen is shown.
            if (MyApplication.locationCityid == 0) {//如果没有定位
                return
            }
            if (!QxqUtils.isNetworkAvailable(context)) { //网络不可用
                return

            }
            context.startActivity(getIntent(context))
        }

        private fun getIntent(context: Context): Intent {
            val intent = Intent()
            intent.setClass(context, AppLockActivityold::class.java)
            // FLAG_ACTIVITY_NEW_TASK lets startActivity be called with a non-Activity context,
            // such as a receiver or service context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
            return intent
        }
    }

    override fun onStop() {
        super.onStop()
    }
}
