/*
 * Shows a 15-day forecast as a week-aligned calendar grid, with a detail card for the selected
 * day, an average-temperature chart and a rain-day chart. A sticky WeatherForecast15Days event
 * stores the data, and setWeather15Calendar builds Originalforecast from it: blank cells back to
 * Sunday, the forecast entries from index 1 on, then blank cells that fill out the last row.
 * forecast is the list the grid adapter renders. It holds either a full copy of Originalforecast
 * or, when collapsed, only the seven-cell row that contains the selected day. isOpenCalendar
 * records which of the two is shown and decides whether the detail card is visible. The bottom
 * tabs post the chosen page index over EventBus and close the screen.
 */
package com.braredor.weather.forecast.activity

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.braredor.weather.forecast.R
import com.braredor.weather.forecast.basic.activities.BaseActivity
import com.braredor.weather.forecast.basic.activities.MyApplication
import com.braredor.weather.forecast.basic.adapter.CommonAdapter
import com.braredor.weather.forecast.basic.adapter.CommonViewHolder
import com.braredor.weather.forecast.basic.bean.AQIForecast5
import com.braredor.weather.forecast.basic.bean.Weather24Hours
import com.braredor.weather.forecast.basic.bean.WeatherCondition
import com.braredor.weather.forecast.basic.bean.WeatherForecast15Days
import com.braredor.weather.forecast.bean.CityAddressBean
import com.braredor.weather.forecast.bean.EventMessage
import com.braredor.weather.forecast.bean.EventbusCode
import com.braredor.weather.forecast.util.EventBusUtils
import com.braredor.weather.forecast.util.StatusBarUtil
import com.braredor.weather.forecast.util.Tools
import com.braredor.weather.forecast.util.UIUtils
import com.braredor.weather.forecast.view.CustomTextView
import com.braredor.weather.forecast.view.GridViewForScrollView
import com.braredor.weather.forecast.view.WeatherTools.WeatherJiangShuiScrollTools
import com.braredor.weather.forecast.view.WeatherTools.WeatherScrollTools
import com.braredor.weather.forecast.view.diagram.LiveWeatherUtil
import com.braredor.wechat.adbaselib.advert.LoadAdvert
import com.necer.utils.CalendarUtil
import com.nlf.calendar.Solar
import com.qxq.utils.QxqUtils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.LocalDate

class CalendarWeatherActivity : BaseActivity(), View.OnClickListener {
    /**
     * True while forecast holds the whole padded grid and the detail card is hidden; false while
     * only the selected row is shown with the card visible.
     */
    var  isOpenCalendar : Boolean = true
    /**
     * These sticky payloads are only stored; the 15-day one is the only one that drives the
     * layout.
     */
    var CurrentCondition: WeatherCondition? = null
    var Current15Days: WeatherForecast15Days? = null
    var weather24Hours: Weather24Hours? = null
    var CurrentAQI5: AQIForecast5? = null


    private var year =""
    private var month =""



    /**
     * intilateinit runs first so the lateinit lists and adapter exist before any later step here
     * can touch them; inti() then binds the adapter and builds the grid from whatever 15-day data
     * is already stored.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Captured once at creation.
        year = QxqUtils.getTime("yyyy")
        month =  QxqUtils.getTime("MM")

        intilateinit()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activcity_calendar_weather)
        setRegisteredEventBus(true)
        setView()
        inti()

        loadAd()
        StatusBarUtil.StatusBarLightMode(this)

    }



    //数据集合
    lateinit var forecast: ArrayList<WeatherForecast15Days.Forecast>//默认正在使用排好序的15天天气预报

    /**
     * Padded grid in display order; each collapse and expand refills forecast from it, so it must
     * stay complete.
     */
    lateinit var Originalforecast: ArrayList<WeatherForecast15Days.Forecast>//原始的15天天气预报

    lateinit var adapter: CommonAdapter<WeatherForecast15Days.Forecast>
    fun intilateinit() {
        Originalforecast = ArrayList()
        forecast = ArrayList()
        // The adapter is built on the forecast list itself; the rest of the class refills that
        // list in place and then calls notifyDataSetChanged.
        adapter = object :CommonAdapter<WeatherForecast15Days.Forecast>(this, R.layout.item_weather_calendar_15_days, forecast) {


            override fun fillItemData(holder: CommonViewHolder, position: Int, orBean: WeatherForecast15Days.Forecast) {
                val ctv_weather_is_selected_icon = holder.contentView.findViewById<CustomTextView>(R.id.ctv_weather_is_selected_icon)
                val ctv_weather_is_have_rain_icon = holder.contentView.findViewById<CustomTextView>(R.id.ctv_weather_is_have_rain_icon)
                val tv_weather_icon = holder.contentView.findViewById<TextView>(R.id.tv_weather_icon)
                val tv_weather_date = holder.contentView.findViewById<TextView>(R.id.lunarDate)
                val iv_weather_icon = holder.contentView.findViewById<ImageView>(R.id.iv_weather_icon)
                tv_weather_icon.text = orBean.dateNumber

                // The lunar label is the cell's own date, so the days of the next or previous month
                // get theirs too.
                val solar = Solar.fromDate(QxqUtils.stringToDate(orBean.predictDate, "yyyy-MM-dd"))

                val lunar = solar.lunar


                // On the first day of a lunar month the cell shows the month name plus 月 instead
                // of the day name.
                tv_weather_date.text = if (TextUtils.equals(lunar.dayInChinese, "初一")) lunar.monthInChinese+"月" else lunar.dayInChinese

                // Padding cells made by getDistanceDayString carry no condition, so they show a
                // grey number and no icons.
                if (orBean.conditionDay.isNullOrEmpty()) {
                    tv_weather_icon.setTextColor(Color.parseColor("#cacaca"))
                    ctv_weather_is_have_rain_icon.visibility = View.INVISIBLE
                    ctv_weather_is_selected_icon.visibility = View.INVISIBLE
                    // Positions 21 and up (the fourth row of the full grid) collapse the weather
                    // image with GONE; earlier rows keep its space with INVISIBLE.
                    if (position > 20) {
                        ctv_weather_is_have_rain_icon.visibility = View.INVISIBLE
                        ctv_weather_is_selected_icon.visibility = View.INVISIBLE
                        iv_weather_icon.visibility = View.GONE
                    } else {
                        ctv_weather_is_have_rain_icon.visibility = View.INVISIBLE
                        ctv_weather_is_selected_icon.visibility = View.INVISIBLE
                        iv_weather_icon.visibility = View.INVISIBLE
                    }
                } else {
                    iv_weather_icon.visibility = View.VISIBLE
                    // Selected and rainy marks are toggled on both branches because recycled cell
                    // views keep their previous visibility.
                    iv_weather_icon.setImageResource(LiveWeatherUtil.getWeatherPicId(orBean.conditionIdDay))
                    if (orBean.isSelected) {
                        ctv_weather_is_selected_icon.visibility = View.VISIBLE
                    } else {
                        ctv_weather_is_selected_icon.visibility = View.INVISIBLE
                    }
                    if (LiveWeatherUtil.getWeatherIsRain(orBean.conditionIdDay)) {
                        ctv_weather_is_have_rain_icon.visibility = View.VISIBLE
                        tv_weather_icon.setTextColor(Color.parseColor("#52A1FF"))
                    } else {
                        ctv_weather_is_have_rain_icon.visibility = View.INVISIBLE
                        tv_weather_icon.setTextColor(Color.BLACK)
                    }
                }
            }
        }
    }

    /**
     * A null MyApplication.softSetting throws here; the ad width is the screen width in dp minus
     * 20.
     */
    private fun loadAd() {
        val jichuSetting = MyApplication.softSetting
        if (jichuSetting!!.ad_state) {
            val width = UIUtils.getScreenWidthDp(this).toInt()-20
            val advert = LoadAdvert(this)
            advert.loadInfoAd(findViewById(R.id.adLayout),width,0,false)
        }
    }

    fun setView() {
        setTitleViewBackGroundColor(Color.parseColor("#52A1FF"))
        centerTxt.setText("15日天气预报")
        centerTxt.setTextColor(Color.WHITE)
        leftImg.setImageResource(R.drawable.actionbar_back_white)

        leftImg.setOnClickListener(this)
        findViewById<TextView>(R.id.tv_right_txt_close_calendar).setOnClickListener(this)

        findViewById<TextView>(R.id.tv_calendar_weather).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_calendar_tools).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_calendar_mine).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_calendar_calendar).setOnClickListener(this)
    }

        /**
         * The tab row height is the width from QxqUtils.getWidth divided by 7, for example 1080
         * gives 154.
         */
        fun inti() {
            val tabLayout=findViewById<LinearLayout>(R.id.tabLayout)
            val width=QxqUtils.getWidth(this)
            val height=width/7
            tabLayout.getLayoutParams().height=height


            findViewById<GridViewForScrollView>(R.id.grid_calendar_weather).setAdapter(adapter)
            adapter.notifyDataSetChanged()
            // Builds the grid now if the 15-day event arrived before the layout existed; otherwise
            // the event handler builds it later.
            setWeather15Calendar()

        findViewById<GridViewForScrollView>(R.id.grid_calendar_weather).setOnItemClickListener(object : AdapterView.OnItemClickListener {
            override fun onItemClick(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
                // Only cells with a condition can be selected; tapping a padding cell does
                // nothing. Tapping a real cell in the full grid also collapses it to that cell's
                // row.
                if (!forecast[i].conditionDay.isNullOrEmpty()) {
                    setSelectedIndex(i)
                    if (isOpenCalendar) {
                        isOpenCalendar = false
                        findViewById<TextView>(R.id.tv_right_txt_close_calendar).text = "展开日历"
                        findViewById<CardView>(R.id.cv_detail_calendar).visibility = View.VISIBLE
                        setShowList()
                    }
                }
            }
        })
    }

    /**
     * Marks exactly one cell as selected in forecast, then fills the detail card from it. The
     * index refers to forecast as it currently stands, full or collapsed.
     */
    private fun setSelectedIndex(index: Int) {
        var date: String = ""
        for (i in forecast.indices) {
            if (i == index) {
                forecast[i].isSelected = true
            } else {
                forecast[i].isSelected = false
            }
        }
        adapter.notifyDataSetChanged()
        val orBean = forecast[index]

        val calendarDate = CalendarUtil.getCalendarDate(LocalDate.parse(orBean.predictDate))
        // A predictDate that does not split into three parts leaves the date prefix empty, and
        // only the weekday and lunar text remain.
        val split = orBean.predictDate.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        if (split.size == 3) {
            date = split[0] + "年" + split[1] + "月" + split[2] + "日     "
        }
        // DAY_OF_WEEK counts from Sunday as 1 to Saturday as 7, so a Wednesday appends 星期三.
        val dayDate: Int = getDayOfWeek(orBean.predictDate)
        if (dayDate == 1) {
            date = date + "星期日"
        } else if (dayDate == 2) {
            date = date + "星期一"
        } else if (dayDate == 3) {
            date = date + "星期二"
        } else if (dayDate == 4) {
            date = date + "星期三"
        } else if (dayDate == 5) {
            date = date + "星期四"
        } else if (dayDate == 6) {
            date = date + "星期五"
        } else if (dayDate == 7) {
            date = date + "星期六"
        }
        date = date + calendarDate.lunar.lunarYearStr + calendarDate.lunar.lunarMonthStr + calendarDate.lunar.lunarDayStr
        val tv_detail_calendar_date = findViewById<TextView>(R.id.tv_detail_calendar_date)
        tv_detail_calendar_date.text = date
        val tv_detail_calendar_temp = findViewById<TextView>(R.id.tv_detail_calendar_temp)
        // Reads as the night temperature, a tilde, then the day temperature, each formatted by
        // Tools.getTempValue.
        tv_detail_calendar_temp.text = Tools.instence.getTempValue(orBean.tempNight) + "～" + Tools.instence.getTempValue(orBean.tempDay) + "°"
        val tv_detail_calendar_weather_condition = findViewById<TextView>(R.id.tv_detail_calendar_weather_condition)
        tv_detail_calendar_weather_condition.text = orBean.conditionDay
    }

    /**
     * Does nothing while no 15-day data or an empty list is stored. Otherwise it rebuilds both
     * lists from scratch, so repeated events do not add to the grid.
     */
    private fun setWeather15Calendar() {
        if (null != Current15Days) {
            val Original = Current15Days!!.forecast
            if (Original != null) {
                if (Original.size > 0) {
                    Originalforecast.clear()
                    forecast.clear()

                    // Entry 1 is taken as today, so the list needs at least two entries.
                    val today = Original[1]
                    // distanceNum minus one is the number of blank cells before today. A Wednesday
                    // (4) gets three cells, at offsets -3, -2 and -1, covering Sunday through
                    // Tuesday.
                    val distanceNum = getDayOfWeek(today.predictDate)
                    for (index in distanceNum - 1 downTo 1) {
                        Originalforecast.add(getDistanceDayString(-index, today.predictDate))
                    }

                    for (i in 1 until Original.size) {
                        val orBean = Original[i]
                        // dateNumber is the two-digit day after the second dash of yyyy-MM-dd.
                        orBean.dateNumber = orBean.predictDate.substring(8)
                        Originalforecast.add(orBean)
                    }

                    // The grid length is (d-1) + (n-1) + (14-d) = n+12. With n = 16 entries that
                    // is 28 cells, four rows of seven, whatever weekday today is.
                    val lastDistance = 14 - distanceNum
                    val maxForecastDate = Originalforecast.get(Originalforecast.lastIndex)

                    addNextModel(lastDistance, maxForecastDate.predictDate)

                    // A rebuilt list is always shown expanded, so the open flag, the toggle text
                    // and the detail card are reset before the full copy goes in.
                    isOpenCalendar = true
                    findViewById<TextView>(R.id.tv_right_txt_close_calendar).text = "收起日历"
                    findViewById<CardView>(R.id.cv_detail_calendar).visibility = View.GONE
                    forecast.addAll(Originalforecast)
                    // Today sits at index distanceNum-1 because it follows the leading blanks, so
                    // each rebuild selects today.
                    setSelectedIndex(distanceNum - 1)
                    setTempList()
                    setJiangShuiList()
                }
            }
        }
    }

    private fun setTempList() {
        val forecastList = Current15Days!!.forecast!!
        var sumTemp = 0
        // Entry 0 is yesterday; like the grid and the rain count, the average starts at today.
        // Integer division drops the fraction.
        for (i in 1 until forecastList.size) {
            sumTemp += forecastList[i].tempDay
        }
        // coerceAtLeast keeps a one-entry list from dividing by zero. Fifteen daytime highs
        // summing to 300 give 20.
        val pingjun = (sumTemp / (forecastList.size - 1).coerceAtLeast(1))
        findViewById<TextView>(R.id.tv_pingjun_temp).text = Tools.instence.getTempValue(pingjun) + "°"
        val wst_temp_qushi = findViewById<WeatherScrollTools>(R.id.wst_temp_qushi)
        // The chart receives the whole list, including entry 0, unlike the average above.
        wst_temp_qushi.setArrayList(forecastList)
    }

    private fun setJiangShuiList() {
        val jiangshuiScroTools = findViewById<WeatherJiangShuiScrollTools>(R.id.jiangshuiScroTools)
        val forecastList = Current15Days!!.forecast!!
        jiangshuiScroTools.setArrayList(forecastList)
        var jiangshuiNum = 0
        // Counts days from index 1 whose daytime condition id LiveWeatherUtil treats as rain. The
        // chart again receives the whole list.
        for (i in 1 until forecastList.size) {
            if (LiveWeatherUtil.getWeatherIsRain(forecastList[i].conditionIdDay)) {
                jiangshuiNum++
            }
        }
        findViewById<TextView>(R.id.tv_jiangshui_num).text = jiangshuiNum.toString() + ""
        findViewById<TextView>(R.id.tv_jiangshui_intro).text = "预计未来15天将出现" + jiangshuiNum + "天降水"
    }

    /**
     * Runs only after isOpenCalendar has been set false and while forecast still holds more than
     * seven cells, so a second call on an already collapsed list does nothing.
     */
    private fun setShowList() {
        if (!isOpenCalendar) {
            var selectedIndex = 0
            // The selected index is taken from the full list, so it matches positions in
            // Originalforecast.
            if (forecast.size > 7) {
                for (i in forecast.indices) {
                    if (forecast[i].isSelected) {
                        selectedIndex = i
                    }
                }
                forecast.clear()
                for (i in Originalforecast.indices) {
                    val orBean = Originalforecast[i]
                    // Rows are fixed blocks of seven: 0–6, 7–13, 14–20, and 21 onward. A selection
                    // at index 9, for example, keeps cells 7 to 13.
                    if (selectedIndex <= 6) {
                        if (i <= 6) {
                            forecast.add(orBean)
                        }
                    } else if (7 <= selectedIndex && 13 >= selectedIndex) {
                        if (i in 7..13) {
                            forecast.add(orBean)
                        }
                    } else if (14 <= selectedIndex && 20 >= selectedIndex) {
                        if (i in 14..20) {
                            forecast.add(orBean)
                        }
                    } else {
                        if (i >= 21) {
                            forecast.add(orBean)
                        }
                    }
                }
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Appends lastDistance blank cells after the last grid date, at offsets 1 through
     * lastDistance; zero or a negative count appends none.
     */
    private fun addNextModel(lastDistance: Int, maxForecastDate: String) {
        for (i in 1..lastDistance) {
            Originalforecast.add(getDistanceDayString(i, maxForecastDate))
        }
    }

    /**
     * lastDistance is a day offset, negative for leading blanks. Calendar.add rolls across month
     * and year ends, so offset 1 from the last day of a month yields "01". Only predictDate and
     * dateNumber are set on the new bean.
     */
    private fun getDistanceDayString(lastDistance: Int, maxForecastDate: String): WeatherForecast15Days.Forecast {
        val orBean = WeatherForecast15Days.Forecast()
        val calendar = getCalendar(maxForecastDate)
        calendar.add(Calendar.DAY_OF_MONTH, lastDistance)
        val date = calendar.time
        val dateFormat = SimpleDateFormat("yyyy-MM-dd")
        val dates = dateFormat.format(date)
        orBean.predictDate = dates
        orBean.dateNumber = dates.substring(8)
        return orBean
    }

    /**
     * Passes generic bus messages to the base class unchanged.
     */
    override fun onReceiveEvent(event: EventMessage<*>) {
        super.onReceiveEvent(event)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onReceiveStickyEvent(weatherCondition: WeatherCondition) {
        this.CurrentCondition = weatherCondition
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onReceiveStickyEvent(weatherForecast15Days: WeatherForecast15Days) {
        // The layout is checked first: before setContentView the view lookup finds nothing, so the
        // data is only stored and inti() builds the grid later.
        this.Current15Days = weatherForecast15Days
        if (findViewById<TextView?>(R.id.tv_detail_calendar_date)!=null){
            setWeather15Calendar()
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onReceiveStickyEvent(weatherAQI5: AQIForecast5) {
        this.CurrentAQI5 = weatherAQI5
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onReceiveStickyEvent(weather24Hours: Weather24Hours) {
        this.weather24Hours = weather24Hours
    }

    //点击事件
    override fun onClick(v: View?) {
        // The title back button and the back key close the screen with the same slide-out-from-top
        // animation.
        when (v?.id) {
            R.id.iv_basetitle_leftbackimg ->{
                finish()
                overridePendingTransition(R.anim.slide_no,R.anim.slide_out_from_top);
            }


            R.id.tv_right_txt_close_calendar ->{
                // Collapsing shows the detail card and cuts forecast down to the selected row;
                // expanding hides the card and restores the full grid.
                if (isOpenCalendar) {
                    isOpenCalendar = false
                    findViewById<TextView>(R.id.tv_right_txt_close_calendar).text = "展开日历"
                    findViewById<CardView>(R.id.cv_detail_calendar).visibility = View.VISIBLE// Status:0，展示；Status:8，不会空间
                    setShowList()
                } else {
                    isOpenCalendar = true
                    findViewById<TextView>(R.id.tv_right_txt_close_calendar).text = "收起日历"

                    findViewById<CardView>(R.id.cv_detail_calendar).visibility = View.GONE// Status:0，展示；Status:8，不会空间

                    // The selected cell is found by date, since its index in the collapsed row
                    // differs from its index in the full grid.
                    var selectedDate = ""

                    for (i in forecast.indices) {
                        if (forecast[i].isSelected) {
                            selectedDate = forecast[i].predictDate
                        }
                    }
                    forecast.clear()
                    forecast.addAll(Originalforecast)
                    for (i in forecast.indices) {
                        if (selectedDate.equals(forecast[i].predictDate)) {
                            // setSelectedIndex also notifies the adapter, so the restored full
                            // list is redrawn here.
                            setSelectedIndex(i)
                        }
                    }
                }

            }


            // Each tab branch sets the chosen tab to the highlight color and the others to grey,
            // swaps their top icons, and posts the page index (weather 0, tools 1, mine 2,
            // calendar 3).
            R.id.tv_calendar_tools ->{

                findViewById<TextView>(R.id.tv_calendar_weather).setTextColor(Color.rgb(153,153,153))
                findViewById<TextView>(R.id.tv_calendar_tools).setTextColor(Color.rgb(61,156,214))
                findViewById<TextView>(R.id.tv_calendar_mine).setTextColor(Color.rgb(153,153,153))
                findViewById<TextView>(R.id.tv_calendar_calendar).setTextColor(Color.rgb(153,153,153))
                setTopImg(this,findViewById<TextView>(R.id.tv_calendar_weather),R.drawable.homepage_main_unselected)
                setTopImg(this,findViewById<TextView>(R.id.tv_calendar_tools),R.drawable.homepage_tools_selected)
                setTopImg(this,findViewById<TextView>(R.id.tv_calendar_mine),R.drawable.homepage_mine_unselected)
                setTopImg(this,findViewById<TextView>(R.id.tv_calendar_calendar),R.drawable.homepage_calendar_unselected)
                EventBusUtils.post(EventMessage(EventbusCode.CLICK_TO_MAIN_PAGE_SELECTED, 1))
                // The screen stays up 500 ms with the new tab colors, then finishes without an
                // exit animation.
                Handler().postDelayed({

                    finish()
                    overridePendingTransition(0,0)
                }, 500)



            }
            R.id.tv_calendar_weather ->{
                findViewById<TextView>(R.id.tv_calendar_tools).setTextColor(Color.rgb(153,153,153))
                findViewById<TextView>(R.id.tv_calendar_weather).setTextColor(Color.rgb(61,156,214))
                findViewById<TextView>(R.id.tv_calendar_mine).setTextColor(Color.rgb(153,153,153))
                findViewById<TextView>(R.id.tv_calendar_calendar).setTextColor(Color.rgb(153,153,153))
                setTopImg(this,findViewById<TextView>(R.id.tv_calendar_weather),R.drawable.homepage_main_selected)
                setTopImg(this,findViewById<TextView>(R.id.tv_calendar_tools),R.drawable.homepage_tools_unselected)
                setTopImg(this,findViewById<TextView>(R.id.tv_calendar_calendar),R.drawable.homepage_calendar_unselected)
                setTopImg(this,findViewById<TextView>(R.id.tv_calendar_mine),R.drawable.homepage_mine_unselected)

                EventBusUtils.post(EventMessage(EventbusCode.CLICK_TO_MAIN_PAGE_SELECTED, 0))
                Handler().postDelayed({

                    finish()
                    overridePendingTransition(0,0)
                }, 500)

            }
            R.id.tv_calendar_mine ->{

                findViewById<TextView>(R.id.tv_calendar_weather).setTextColor(Color.rgb(153,153,153))
                findViewById<TextView>(R.id.tv_calendar_tools).setTextColor(Color.rgb(153,153,153))
                findViewById<TextView>(R.id.tv_calendar_mine).setTextColor(Color.rgb(61,156,214))
                findViewById<TextView>(R.id.tv_calendar_calendar).setTextColor(Color.rgb(153,153,153))
                setTopImg(this,findViewById<TextView>(R.id.tv_calendar_weather),R.drawable.homepage_main_unselected)
                setTopImg(this,findViewById<TextView>(R.id.tv_calendar_tools),R.drawable.homepage_tools_unselected)
                setTopImg(this,findViewById<TextView>(R.id.tv_calendar_calendar),R.drawable.homepage_calendar_unselected)
                setTopImg(this,findViewById<TextView>(R.id.tv_calendar_mine),R.drawable.homepage_mine_selected)

                EventBusUtils.post(EventMessage(EventbusCode.CLICK_TO_MAIN_PAGE_SELECTED, 2))
                Handler().postDelayed({

                    finish()
                    overridePendingTransition(0,0)
                }, 500)

            }
            R.id.tv_calendar_calendar ->{

                findViewById<TextView>(R.id.tv_calendar_weather).setTextColor(Color.rgb(153,153,153))
                findViewById<TextView>(R.id.tv_calendar_calendar).setTextColor(Color.rgb(61,156,214))
                findViewById<TextView>(R.id.tv_calendar_mine).setTextColor(Color.rgb(153,153,153))
                findViewById<TextView>(R.id.tv_calendar_tools).setTextColor(Color.rgb(153,153,153))
                setTopImg(this,findViewById<TextView>(R.id.tv_calendar_weather),R.drawable.homepage_main_unselected)
                setTopImg(this,findViewById<TextView>(R.id.tv_calendar_tools),R.drawable.homepage_tools_unselected)
                setTopImg(this,findViewById<TextView>(R.id.tv_calendar_calendar),R.drawable.homepage_calendar_selected)
                setTopImg(this,findViewById<TextView>(R.id.tv_calendar_mine),R.drawable.homepage_mine_unselected)

                EventBusUtils.post(EventMessage(EventbusCode.CLICK_TO_MAIN_PAGE_SELECTED, 3))
                Handler().postDelayed({

                    finish()
                    overridePendingTransition(0,0)
                }, 500)

            }



        }
    }

    /**
     * setCompoundDrawables draws only within the drawable's bounds, so they are set to its minimum
     * size first; only the top slot is filled and the other slots are cleared.
     */
    fun setTopImg(context: Context, textView: TextView, drawableId: Int) {
        val drawable: Drawable = context.getResources().getDrawable(drawableId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, drawable, null, null)//只放上面
    }
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public fun onReceiveStickyEvent(bean: CityAddressBean) {
    }

    /**
     * Returns Calendar.DAY_OF_WEEK for a yyyy-MM-dd string, 1 for Sunday through 7 for Saturday.
     */
    private fun getDayOfWeek(maxForecastDate: String): Int {
        val calendar = getCalendar(maxForecastDate)
        return calendar[Calendar.DAY_OF_WEEK]
    }

    /**
     * An empty string or a date that fails to parse leaves the calendar at the current time,
     * because Calendar.getInstance already starts there; a parse error is only printed.
     */
    private fun getCalendar(maxForecastDate: String): Calendar {
        val calendar = Calendar.getInstance()
        if ("" == maxForecastDate) {
            calendar.timeInMillis = System.currentTimeMillis()
        } else {
            val sf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            var date: Date? = null
            try {
                date = sf.parse(maxForecastDate)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            if (date != null) {
                calendar.timeInMillis = date.time
            }
        }
        return calendar
    }


     /**
      * Other keys return false without calling the superclass, so this method reports them as
      * unhandled.
      */
     override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
         if (keyCode == KeyEvent.KEYCODE_BACK) {
             finish()
             overridePendingTransition(
                 R.anim.slide_no,
                 R.anim.slide_out_from_top
             )
             return true
         }
         return false
     }
}
