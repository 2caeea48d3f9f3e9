/*
 * Shows a tools page for one forecast day: a weather summary, an air-quality line, a 24-hour
 * chart, and a card with the lunar and solar date and the day's yi and ji lists. The forecast, the
 * optional AQI entry and the hourly list come in through the constructor or are read back from the
 * arguments in onCreate. findView binds the widgets in onCreateView. inti then fills them the
 * first time the page is both created and visible to the user, and that decision is shared by
 * onViewCreated and setUserVisibleHint. inti calls set24Hour and setLunarDate, and the flag isLoad
 * stops setUserVisibleHint from filling the page twice.
 */
package com.braredor.weather.forecast.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.braredor.weather.forecast.R
import com.braredor.weather.forecast.basic.activities.MyApplication
import com.braredor.weather.forecast.basic.bean.AQIForecast5
import com.braredor.weather.forecast.basic.bean.Weather24Hours
import com.braredor.weather.forecast.basic.bean.WeatherForecast15Days
import com.braredor.weather.forecast.basic.fragment.BaseFragment
import com.braredor.weather.forecast.bean.EventMessage
import com.braredor.weather.forecast.bean.EventbusCode
import com.braredor.weather.forecast.util.EventBusUtils
import com.braredor.weather.forecast.util.TimeUtil
import com.braredor.weather.forecast.util.Tools
import com.braredor.weather.forecast.util.UIUtils
import com.braredor.weather.forecast.view.Hour24.WeatherModelHour
import com.braredor.weather.forecast.view.Hour24.ZzWeatherViewHour
import com.braredor.weather.forecast.view.X5WebView
import com.braredor.weather.forecast.view.diagram.LiveWeatherUtil
import com.braredor.wechat.adbaselib.advert.LoadAdvert
import com.nlf.calendar.Lunar
import com.nlf.calendar.Solar
import com.qxq.activity.WebViewActivity
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

import java.util.ArrayList
import java.util.Date

/**
 * 工具箱-日期选择
 */
class ToolsDateSelection : BaseFragment {
    /**
     * The day being shown. Its fields feed the summary rows and the sunrise and sunset times, and
     * its predictDate drives the lunar and solar card.
     */
    lateinit var CurrentWeatherModel: WeatherForecast15Days.Forecast
    lateinit var tv_Richu: TextView
    lateinit var tv_RiLuo: TextView
    lateinit var tv_lunar_date: TextView
    lateinit var tv_yangli_date: TextView
    lateinit var tv_yi_txt: TextView
    lateinit var tv_ji_txt: TextView
    lateinit var mHuangLiLayout: LinearLayout
    /**
     * Holds the last value passed to setUserVisibleHint, so onViewCreated can tell whether the
     * page is already visible when its views appear.
     */
    private var isVisibleToUser = false
    /**
     * Set to true at the end of inti, so that later visibility changes do not fill the page again.
     */
    private var isLoad = false
    lateinit var mAirQuality: TextView
    lateinit var mTempIntro: TextView
    var mWeatherIntro: TextView? = null
    /**
     * May be null. In that case inti clears the air-quality text instead of choosing a band.
     */
    var aqi5Model: AQIForecast5.AqiForecast? = null
    lateinit var mHumidity: TextView
    lateinit var adLayout: CardView //广告布局
    lateinit var mSunSet: TextView
    private var deviceHeight = 0
    private var deviceWidth = 0
    var index = 0
    /**
     * One chart column is built per entry in set24Hour, in list order. An empty list gives a chart
     * with no data.
     */
    lateinit var weather24: ArrayList<Weather24Hours.HourLy>

    //webview
    private var webview: X5WebView? = null
    lateinit var mWeather24Hour: FrameLayout
    lateinit var mWindLevel: TextView
    lateinit var mWindAngle: TextView
    private val webViewUrl = "https://cpu.baidu.com/1022/YOUR_APP_ID?scid=YOUR_SCID" // 链接

    constructor() : super() {
    }

    /**
     * This constructor fills the lateinit fields and keeps them in the arguments, so a page that
     * the system makes again with the no-arg constructor reads them back in onCreate.
     */
    constructor(
        CurrentWeatherModel: WeatherForecast15Days.Forecast,
        aqi5Model: AQIForecast5.AqiForecast?,
        weather24: ArrayList<Weather24Hours.HourLy>,
        index: Int
    ) {
        this.CurrentWeatherModel = CurrentWeatherModel
        this.aqi5Model = aqi5Model
        this.weather24 = weather24
        this.index = index
        arguments = Bundle().apply {
            putSerializable("CurrentWeatherModel", CurrentWeatherModel)
            putSerializable("aqi5Model", aqi5Model)
            putSerializable("weather24", weather24)
            putInt("index", index)
        }
    }

    /**
     * Reads the fields back only when CurrentWeatherModel is still uninitialized. After the
     * four-argument constructor the fields are already set and the arguments are ignored.
     * aqi5Model is cast as nullable because the constructor may store null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (!::CurrentWeatherModel.isInitialized && args != null) {
            CurrentWeatherModel = args.getSerializable("CurrentWeatherModel") as WeatherForecast15Days.Forecast
            aqi5Model = args.getSerializable("aqi5Model") as AQIForecast5.AqiForecast?
            weather24 = args.getSerializable("weather24") as ArrayList<Weather24Hours.HourLy>
            index = args.getInt("index")
        }
    }

    /**
     * Only inflates the layout and binds widgets. Filling them waits until the page is visible,
     * because inti reads view and resources.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_forecst_tools_date_selection, container, false)
        findView(view)
        return view
    }

    /**
     * Covers the case where the hint arrived before the view existed. This path does not check
     * isLoad, so a view made again for the same fragment is filled again.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBusUtils.register(this)
        deviceWidth = UIUtils.getScreenWidth(context)
        deviceHeight = UIUtils.getScreenHeight(context)
        if (isVisibleToUser) {
            inti()
            loadAd()
        }
    }

    /**
     * mWeatherIntro is non-null only after findView has run, so this path fills the page only once
     * the views exist, and only while isLoad is false.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
        if (isVisibleToUser && mWeatherIntro != null && !isLoad) {
            inti()
            loadAd()
        }
    }

    private fun initWebView() {
        webview = X5WebView(context)
        webview!!.loadUrl(webViewUrl)
        webview!!.setWebViewClient(object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (url!!.startsWith(webViewUrl)) {
                    view!!.loadUrl(url)
                } else {
                    val intent = Intent(context, WebViewActivity::class.java)
                    intent.putExtra("url", url)
                    startActivity(intent)
                }
                return true
            }

            override fun onReceivedError(
                view: WebView?, request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                if (getView()!!.findViewById<View?>(R.id.webviewLayout1) != null) {
                    val webviewLayout = getView()!!.findViewById<FrameLayout>(R.id.webviewLayout1)
                    webviewLayout.visibility = View.GONE
                }
            }
        })
        webview!!.setWebChromeClient(object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                if (newProgress == 100) {
                    if (getView()!!.findViewById<View?>(R.id.webviewLayout1) != null) {
                        val webviewLayout = getView()!!.findViewById<FrameLayout>(R.id.webviewLayout1)
                        webviewLayout.visibility = View.VISIBLE
                    }
                }
            }
        })
        view!!.findViewById<FrameLayout>(R.id.webviewLayout1).addView(webview)
        Handler().post {
            val webviewLayout = view!!.findViewById<FrameLayout>(R.id.webviewLayout1)
            webviewLayout.layoutParams.height = deviceHeight - deviceWidth / 7 - baseActivity.statusBarHeight
        }
    }

    /**
     * Every lateinit widget field is assigned here. inti and the helpers it calls would throw if
     * they ran before this method.
     */
    fun findView(view: View) {
        mWeatherIntro = view.findViewById(R.id.tv_tool_weather_intro)
        mTempIntro = view.findViewById(R.id.tv_tool_temp_intro)
        mAirQuality = view.findViewById(R.id.tv_tool_air_quality)
        mWindLevel = view.findViewById(R.id.tv_tool_wind_level)
        mWindAngle = view.findViewById(R.id.tv_tool_wind_angle)
        mHumidity = view.findViewById(R.id.tv_tool_humidity_percent)
        mSunSet = view.findViewById(R.id.tv_tool_sunrise_drop)
        tv_Richu = view.findViewById(R.id.tv_richu)
        tv_RiLuo = view.findViewById(R.id.tv_riluo)
        mWeather24Hour = view.findViewById<FrameLayout>(R.id.fl_24hour_forect)
        tv_lunar_date = view.findViewById(R.id.tv_lunar_date)
        tv_yangli_date = view.findViewById(R.id.tv_yangli_date)
        tv_yi_txt = view.findViewById(R.id.tv_yi_txt)
        tv_ji_txt = view.findViewById(R.id.tv_ji_txt)
        mHuangLiLayout = view.findViewById(R.id.ll_huangli_string)
        adLayout = view.findViewById(R.id.adLayout)
    }

    /**
     * Fills the summary, then swaps the loading layout for the weather layout, builds the chart
     * and the calendar card, and finally marks the page as loaded.
     */
    fun inti() {
        mWeatherIntro!!.text = CurrentWeatherModel.conditionDay
        mTempIntro.text = "" + Tools.getInstence().getTempValue(
            CurrentWeatherModel.tempNight
        ) + "～" + Tools.getInstence().getTempValue(
            CurrentWeatherModel.tempDay
        ) + "°"
        if (aqi5Model != null) {
            val aqi5Value = aqi5Model!!.value
            // Picks a label by the upper bound of each band, checked in order: at most 50, 100,
            // 150 or 200, and above 200 for the last band. For example, a value of 120 fails the
            // 50 and 100 checks and gets air_quality_qingdu, followed by the number 120.
            if (aqi5Value <= 50) mAirQuality.text = "空气质量：" + resources.getString(R.string.air_quality_you) + aqi5Value else if (aqi5Value <= 100) mAirQuality.text =
                "空气质量：" + resources.getString(R.string.air_quality_liang) + aqi5Value else if (aqi5Value <= 150) mAirQuality.text =
                "空气质量：" + resources.getString(R.string.air_quality_qingdu) + aqi5Value else if (aqi5Value <= 200) mAirQuality.text =
                "空气质量：" + resources.getString(R.string.air_quality_centerdu) + aqi5Value else mAirQuality.text =
                "空气质量：" + resources.getString(R.string.air_quality_zhongdu) + aqi5Value
        } else {
            mAirQuality.text = ""
        }
        mWindLevel.text = CurrentWeatherModel.windLevelDay + "级"
        mWindAngle.text = CurrentWeatherModel.windDirDay
        mHumidity.text = "" + CurrentWeatherModel.humidity + "%"
        // Takes characters 11 to 15 of each timestamp. For a value in the form "yyyy-MM-dd
        // HH:mm:ss", that is "HH:mm". A string shorter than 16 characters makes substring throw.
        mSunSet.text = CurrentWeatherModel.sunrise.substring(11, 16) + "/" + CurrentWeatherModel.sunset.substring(
            11,
            16
        )
        tv_Richu.text = CurrentWeatherModel.sunrise.substring(11, 16)
        tv_RiLuo.text = CurrentWeatherModel.sunset.substring(11, 16)
        // view is the fragment's root view, so it must already exist. These visibility changes
        // reveal the content only after the summary text has been set.
        val layout = view!!.findViewById<LinearLayout>(R.id.weatherLayout)
        layout.visibility = View.VISIBLE
        val loadingLayout = view!!.findViewById<LinearLayout>(R.id.loadingLayout)
        loadingLayout.visibility = View.GONE
        set24Hour()
        setLunarDate()
        // Set last, so that an exception in an earlier step leaves the page marked as not loaded.
        isLoad = true
    }

    //加载广告
    private fun loadAd() {
        // softSetting is dereferenced with !!, so this throws if MyApplication has not set it.
        val softSetting = MyApplication.softSetting
        if (softSetting!!.ad_state) { //开启广告
            //加载广告
            val dp = UIUtils.getScreenWidthDp(activity).toInt() - 20
            val loadAdvert = LoadAdvert(activity)
            loadAdvert.loadInfoAd(adLayout, dp, 0, true)
        }
    }

    //24小时数据
    private fun set24Hour() {
        //设置24小时数据
        val list = ArrayList<WeatherModelHour>()
        // Copies each hourly entry into the chart's model. The wind direction is turned into
        // display text through LiveWeatherUtil, and the wind level is turned into a string.
        for (i in 0 until weather24.size) {
            val weather = weather24[i]
            val model = WeatherModelHour()
            model.temp = weather.temp
            model.dayWeatherId = weather.conditionId
            model.dayWeather = weather.condition
            model.windOrientation =
                LiveWeatherUtil.getWindStrFromEng(baseActivity, weather.windDir)
            model.windLevel = weather.windlevel.toString() + ""
            model.setUvi(weather.uvi)
            model.setHours(weather.hour)
            list.add(model)
        }
        // Clears any chart from an earlier inti call, so the new chart does not stack on top of an
        // old one.
        mWeather24Hour.removeAllViews()
        val weatherView = ZzWeatherViewHour(baseActivity)
        weatherView.layoutParams =
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        weatherView.scrollBarSize = 0
        mWeather24Hour.addView(weatherView)
        // The chart is told the screen width minus 20dp converted to pixels, which matches the
        // horizontal margin left around the card.
        weatherView.setScreenWidth(baseActivity.getScreenWidth() - Dp2Px(baseActivity, 20f))
        weatherView.list = list
        weatherView.setLineType(ZzWeatherViewHour.LINE_TYPE_CURVE)
        //设置线条的宽度
        weatherView.setLineWidth(3f)
        // An exception from setting the column count is only printed, so the chart and its card
        // are still shown.
        try {
            weatherView.setColumnNumber(5)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val cardView = view!!.findViewById<CardView>(R.id.hoursLayout)
        cardView.visibility = View.VISIBLE
    }

    //农历
    private fun setLunarDate() {
        // The date is parsed at a fixed time of 12:00:00. The result is a string of seconds, and
        // an empty result skips all the date and yi/ji text.
        val now = TimeUtil.changeStringTimeToLong(CurrentWeatherModel.predictDate + " 12:00:00")
        if (!TextUtils.isEmpty(now)) {
            // Turns seconds into the milliseconds that Date expects. For example, 1000 seconds
            // becomes 1000000 ms.
            val date1 = now.toLong() * 1000
            val lunar = Lunar.fromDate(Date(date1))
            val lunarStr = lunar.monthInChinese + "月" + lunar.dayInChinese
            val solar = Solar.fromDate(Date(date1))
            val solarStr = "" + solar.month + "月" + solar.day + "日"
            val solarWeek = "星期" + solar.weekInChinese
            tv_lunar_date.text = lunarStr
            tv_yangli_date.text = "$solarStr  $solarWeek"

            //获取宜
            var strYi: String? = ""
            val yiList = lunar.dayYi
            // Joins the items with two spaces and no leading separator. For example, the items A,
            // B and C give "A  B  C". An empty list leaves the text empty.
            for (s in yiList) {
                if (strYi == "") {
                    strYi = s
                } else {
                    strYi = "$strYi  $s"
                }
            }
            //获取忌
            var strJi: String? = ""
            val jiList = lunar.dayJi
            for (s in jiList) {
                if (strJi == "") {
                    strJi = s
                } else {
                    strJi = "$strJi  $s"
                }
            }
            tv_yi_txt.text = strYi
            tv_ji_txt.text = strJi
            // Tapping the calendar text posts CLICK_TO_MAIN_PAGE_SELECTED with the value 3 on the
            // event bus, for a subscriber elsewhere to act on.
            mHuangLiLayout.setOnClickListener { EventBusUtils.post(EventMessage(EventbusCode.CLICK_TO_MAIN_PAGE_SELECTED, 3)) }
        }
        // The calendar card is made visible even when the date could not be parsed, in which case
        // its texts keep their layout defaults.
        val layout = view!!.findViewById<CardView>(R.id.nongliLayout)
        layout.visibility = View.VISIBLE
    }
}
