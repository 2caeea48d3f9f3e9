/*
 * Shows a screen of preference rows and toggles, stores each choice through Storage, and opens
 * other screens or the app market when rows are tapped. The list rows come from a resource array,
 * and the second row doubles as an update checker: one HttpPersenter request runs at startup, and
 * its ApkUpdateBean result is kept in ResultModel so that both the row badge and later taps can
 * use it. Sticky EventBus subscribers store the latest location and weather objects, which the
 * notification toggle needs to rebuild the resident notification. Bus events from other screens
 * refresh the temperature unit label and the reminder times. The layout must be set before setView
 * and inti run, because both look up views by id.
 */
package com.braredor.weather.forecast.activity

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import com.baidu.location.BDLocation
import com.braredor.weather.forecast.R
import com.braredor.weather.forecast.basic.activities.BaseActivity
import com.braredor.weather.forecast.basic.adapter.CommonAdapter
import com.braredor.weather.forecast.basic.adapter.CommonViewHolder
import com.braredor.weather.forecast.basic.bean.AQIForecast5
import com.braredor.weather.forecast.basic.bean.Weather24Hours
import com.braredor.weather.forecast.basic.bean.WeatherCondition
import com.braredor.weather.forecast.basic.bean.WeatherForecast15Days
import com.braredor.weather.forecast.basic.presenter.HttpPersenter
import com.braredor.weather.forecast.basic.presenter.IGetApkUpdateUrl
import com.braredor.weather.forecast.bean.ApkUpdateBean
import com.braredor.weather.forecast.bean.EventMessage
import com.braredor.weather.forecast.bean.EventbusCode
import com.braredor.weather.forecast.bean.MemberCenterBean
import com.braredor.weather.forecast.dialog.ApkUpdateDialog
import com.braredor.weather.forecast.util.EventBusUtils
import com.braredor.weather.forecast.util.NotificationUtil
import com.braredor.weather.forecast.util.StatusBarUtil
import com.braredor.weather.forecast.util.Storage
import com.braredor.weather.forecast.util.ToastUtil
import com.braredor.weather.forecast.util.Tools

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements IGetApkUpdateUrl so HttpPersenter can deliver the update-check result or failure back
 * to this screen.
 */
class MemberCenterActivity : BaseActivity(), View.OnClickListener, IGetApkUpdateUrl {
    var listview: ListView? = null
    /**
     * One entry per row of the mine_centertag array; the row position decides what a tap does.
     */
    var mList: ArrayList<MemberCenterBean>? = null
    var adapter: CommonAdapter<MemberCenterBean>? = null
    /**
     * This field and the four below hold the last sticky event of each type and stay null until
     * such an event arrives.
     */
    var CurrentbdLocation: BDLocation? = null
    var CurrentCondition: WeatherCondition? = null
    var Current15Days: WeatherForecast15Days? = null
    var CurrentAQI5: AQIForecast5? = null
    var weather24Hours: Weather24Hours? = null
    /**
     * Latest update-check result; it is null until success is called and can also be set to null
     * by a null result.
     */
    var ResultModel: ApkUpdateBean? = null
    /**
     * Set only by a tap on the update row, so success can tell a user-requested check from the
     * startup check.
     */
    var isOnclickReq: Boolean = false
    /**
     * Wires the title bar, the labels and the click listeners; every listener routes to onClick,
     * which branches on the view id.
     */
    fun setView() {
        listview = findViewById(R.id.lv_member_center)
        getLeftImg().setOnClickListener(this)
        getCenterTxt().text = "设置"
        getCenterTxt().setTextColor(Color.WHITE)
        getLeftImg().setImageResource(R.drawable.actionbar_back_white)
        setTitleViewBackGroundColor(Color.rgb(10, 179, 249))
        setTemp()
        findViewById<LinearLayout>(R.id.ll_temp_layout).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_tongzhilan_weather).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_voic_open).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_day_and_night_layout).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_zhuomian_tools_layout).setOnClickListener(this)
        setNotificationStatus()
    }

    val TAG: String = "MemberCenterActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_member_center)
        // Asks the base class to register on the event bus, which the sticky subscribers and
        // onReceiveEvent depend on.
        setRegisteredEventBus(true)
        setView()
        // Must follow setView, because inti dereferences listview with !! and that field is only
        // assigned in setView.
        inti()
        StatusBarUtil.StatusBarLightMode(this)
    }

    fun setTemp() {
        // A stored 0 (also the default when the key is absent) shows Celsius; any other stored
        // value shows Fahrenheit.
        if (0 == Storage.getInt(this, "temperaure_type", 0)) {
            findViewById<TextView>(R.id.tv_temp_intro).text = resources.getText(R.string.centigrade)
        } else {
            findViewById<TextView>(R.id.tv_temp_intro).text = resources.getText(R.string.fahrenheit_degree)
        }
    }

    fun inti() {
        mList = ArrayList()
        val typedArray = resources.obtainTypedArray(R.array.mine_centertag)
        // Iterates 0 to length minus 1, so an empty array gives the range 0..-1 and no rows.
        for (i in 0..(typedArray.length() - 1)) {
            val bean = MemberCenterBean()
            // Stores the string resource id, not the text; fillItemData resolves it on each bind,
            // and getResourceId returns 0 if the entry is not a resource.
            bean.centerTxt = typedArray.getResourceId(i, 0)
            mList!!.add(bean)
        }
        // Releases the TypedArray once all ids are copied out; reading it after this point is not
        // allowed.
        typedArray.recycle()
        adapter = object : CommonAdapter<MemberCenterBean>(this, R.layout.item_member_center, mList) {
            override fun fillItemData(holder: CommonViewHolder, position: Int, item: MemberCenterBean) {
                val tv_item_member_center_tag = holder.getContentView().findViewById<TextView>(R.id.tv_item_member_center_tag)
                val tv_have_new_apk = holder.getContentView().findViewById<TextView>(R.id.tv_have_new_apk)
                tv_item_member_center_tag.text = resources.getString(item.centerTxt!!)
                // Installed version code, read on every bind so it can be compared with
                // ResultModel.code.
                val intVersionCode = Tools.getInstence().getIntVersionCode(this@MemberCenterActivity)
                // Row 1 is the update row; its badge shows only when the server code is strictly
                // greater, so 12 against an installed 11 shows it and 12 against 12 hides it.
                if (position == 1) {
                    if (ResultModel != null) {
                        if (ResultModel!!.code > intVersionCode) {
                            tv_have_new_apk.visibility = View.VISIBLE
                        } else {
                            tv_have_new_apk.visibility = View.GONE
                        }
                    } else {
                        tv_have_new_apk.visibility = View.GONE
                    }
                    // Clears all compound drawables so the update row has no arrow; every other
                    // row gets one through setRightImg.
                    tv_item_member_center_tag.setCompoundDrawables(null, null, null, null)
                } else {
                    tv_have_new_apk.visibility = View.GONE
                    setRightImg(this@MemberCenterActivity, tv_item_member_center_tag, R.drawable.tools_right_icon)
                }
            }
        }
        listview!!.adapter = adapter
        listview!!.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Positions follow the order of the resource array: 0 rates the app, 1 checks for
                // updates, 2 opens FeedActivity, 3 opens AboutActivity.
                if (position == 0) {
                    //评分  在应用市场里
                    try {
                        // If nothing handles the market scheme, startActivity throws, and the
                        // catch below shows a toast instead.
                        val uri = Uri.parse("market://details?id=" + getPackageName())
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        // 设置Flag
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                    } catch (e: Exception) {
                        Toast.makeText(this@MemberCenterActivity, resources.getString(R.string.Android_App_market_not_installed_on_your_phone), Toast.LENGTH_SHORT).show()
                        e.printStackTrace()
                    }

                } else if (position == 1) {
                    //检查更新
                    val intVersionCode = Tools.getInstence().getIntVersionCode(this@MemberCenterActivity)
                    // Reuses the cached startup result: if it already names a newer version, the
                    // dialog opens and no new request is sent.
                    if (ResultModel != null) {
                        if (ResultModel!!.code > intVersionCode) {
                            ApkUpdateDialog(this@MemberCenterActivity, ResultModel!!.is_update, ResultModel!!.apk_url)
                            return
                        }
                    }
                    // Otherwise a fresh request is sent with the flag set, so success shows either
                    // the dialog or the latest-version toast.
                    isOnclickReq = true
                    HttpPersenter(this@MemberCenterActivity).getApkUpdateUrl()
                } else if (position == 2) {
                    //意见反馈
                    val intent = Intent()
                    intent.setClass(this@MemberCenterActivity, FeedActivity::class.java)
                    startActivity(intent)
                } else if (position == 3) {
                    //关于应用
                    val intent = Intent()
                    intent.setClass(this@MemberCenterActivity, AboutActivity::class.java)
                    startActivity(intent)
                }
            }
        }
        // Startup check with isOnclickReq still false, so success only refreshes the badge and
        // shows no dialog or toast.
        HttpPersenter(this).getApkUpdateUrl()
        // Voice reading defaults to off when the key is absent, matching the default used in
        // onClick.
        if (Storage.getBoolean(this, "voicereadingisopen", false)) {
            findViewById<ImageView>(R.id.iv_voic_open).setImageResource(R.drawable.tools_setting_open)
        } else {
            findViewById<ImageView>(R.id.iv_voic_open).setImageResource(R.drawable.tools_setting_close)
        }
        refreshTime()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_basetitle_leftbackimg -> finish()
            R.id.ll_temp_layout -> {
                //选择温度单位
                val intent = Intent()
                intent.setClass(this@MemberCenterActivity, TempTypeSelectedActivity::class.java)
                startActivity(intent)
            }
            R.id.iv_tongzhilan_weather -> {
                //常驻通知栏  点击
                if (Storage.getBoolean(this, "resident_notice_isopen", true)) {
                    Storage.saveBoolean(this, "resident_notice_isopen", false)
                    NotificationUtil.getInstence().delNotification(this)
                } else {
                    Storage.saveBoolean(this, "resident_notice_isopen", true)
                    // Rebuilds the notification from the cached sticky objects, any of which may
                    // still be null if its event never arrived.
                    NotificationUtil.getInstence().setnotification(this, CurrentbdLocation, CurrentCondition, Current15Days, CurrentAQI5, weather24Hours)
                }
                // Redraws the toggle icon from the value just saved, so icon and storage stay in
                // step.
                setNotificationStatus()
            }
            R.id.iv_voic_open -> {
                //语音播报  点击
                if (Storage.getBoolean(this, "voicereadingisopen", false)) {
                    Storage.saveBoolean(this, "voicereadingisopen", false)
                    findViewById<ImageView>(R.id.iv_voic_open).setImageResource(R.drawable.tools_setting_close)
                    // The new state is posted on the bus so other subscribers to
                    // OPERATER_VOICE_OPEN can follow the toggle.
                    EventBusUtils.post(EventMessage(EventbusCode.OPERATER_VOICE_OPEN, false))
                } else {
                    Storage.saveBoolean(this, "voicereadingisopen", true)
                    findViewById<ImageView>(R.id.iv_voic_open).setImageResource(R.drawable.tools_setting_open)
                    EventBusUtils.post(EventMessage(EventbusCode.OPERATER_VOICE_OPEN, true))
                }
            }
            R.id.ll_day_and_night_layout -> {
                //昼夜提醒
                val intent = Intent()
                intent.setClass(this@MemberCenterActivity, DayAndNightWeatherRemind::class.java)
                startActivity(intent)
            }
            R.id.ll_zhuomian_tools_layout -> {
                //桌面小部件
                val intent = Intent()
                intent.setClass(this@MemberCenterActivity, DesktopWidget::class.java)
                startActivity(intent)
            }
        }
    }

    /**
     * Uses the same default of true as onClick; if the two defaults differed, the icon and the
     * toggle logic would disagree on a fresh install.
     */
    private fun setNotificationStatus() {
        if (Storage.getBoolean(this, "resident_notice_isopen", true)) {
            findViewById<ImageView>(R.id.iv_tongzhilan_weather).setImageResource(R.drawable.tools_setting_open)
        } else {
            findViewById<ImageView>(R.id.iv_tongzhilan_weather).setImageResource(R.drawable.tools_setting_close)
        }
    }

    override fun onReceiveEvent(eventMessage: EventMessage<out Any>) {
        super.onReceiveEvent(eventMessage)
        // These codes come from the unit-selection and reminder screens, so the labels update when
        // the user returns here.
        if (eventMessage.code == EventbusCode.REFRESH_MAIN_TEMP_TYPE_SELECTED) {
            setTemp()
        } else if (eventMessage.code == EventbusCode.DAY_AND_NIGHT_REMIND_TIME_REFRESH) {
            refreshTime()
        }
    }

    /**
     * Runs for both the startup request and a tapped request, so a failed background check also
     * shows this toast.
     */
    override fun failed(throwable: Throwable?) {
        ToastUtil.show(this, resources.getString(R.string.Network_request_failed), 1000)
    }

    override fun onNetCodeError(errorCode: Int, msg: String?) {
        ToastUtil.show(this, resources.getString(R.string.request_code_error), 1000)
    }

    /**
     * Caches the result first and refreshes the list, so the badge on the update row matches it
     * before any dialog appears.
     */
    override fun success(resultModel: ApkUpdateBean?) {
        ResultModel = resultModel
        // The update row may already be drawn; it shows or hides its badge from this result.
        adapter!!.notifyDataSetChanged()
        if (isOnclickReq) {
            val intVersionCode = Tools.getInstence().getIntVersionCode(this)
            if (ResultModel != null) {
                if (ResultModel!!.code > intVersionCode) {
                    // resultModel and ResultModel are the same object here, already checked for
                    // null just above.
                    ApkUpdateDialog(this, resultModel!!.is_update, resultModel.apk_url)
                    return
                }
            }
            // Reached when the result is null or its code is not greater than the installed one.
            ToastUtil.show(this, resources.getString(R.string.its_the_latest_version), 1000)
        }
    }

    /**
     * Builds the "day/night" label from the stored hours and minutes; with the defaults 7, 0, 18
     * and 30 it gives "07:00/18:30".
     */
    private fun refreshTime() {
        val dayhour = Storage.getInt(this, "day_and_night_remind_day_hours", 7)
        val dayMin = Storage.getInt(this, "day_and_night_remind_day_minutes", 0)
        val nighthour = Storage.getInt(this, "day_and_night_remind_night_hours", 18)
        val nightMin = Storage.getInt(this, "day_and_night_remind_night_minutes", 30)
        var dayTime: String
        var nightTime: String
        // Values of 9 or less get a leading zero, so 7 becomes "07" while 18 stays "18".
        if (dayhour <= 9) {
            dayTime = "0$dayhour" + ":"
        } else {
            dayTime = dayhour.toString() + ":"
        }
        if (dayMin <= 9) {
            dayTime += "0$dayMin"
        } else {
            dayTime += dayMin
        }
        if (nighthour <= 9) {
            nightTime = "0$nighthour" + ":"
        } else {
            nightTime = nighthour.toString() + ":"
        }
        if (nightMin <= 9) {
            nightTime += "0$nightMin"
        } else {
            nightTime += nightMin
        }
        findViewById<TextView>(R.id.tv_day_and_night_intro_txt).setText("$dayTime/$nightTime")
    }

    /**
     * Sticky delivery hands over the last posted object of this type when the subscriber
     * registers, so data posted before this screen opened is still captured; the main thread mode
     * makes it safe to use with views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onReceiveStickyEvent(location: BDLocation) {
        CurrentbdLocation = location
    }

    /**
     * EventBus chooses among these overloads by the runtime type of the posted object, so each
     * type fills only its own field.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onReceiveStickyEvent(weatherCondition: WeatherCondition) {
        CurrentCondition = weatherCondition
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onReceiveStickyEvent(weatherForecast15Days: WeatherForecast15Days) {
        Current15Days = weatherForecast15Days
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onReceiveStickyEvent(aqiForecast5: AQIForecast5) {
        CurrentAQI5 = aqiForecast5
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onReceiveStickyEvent(weather24Hours: Weather24Hours) {
        this.weather24Hours = weather24Hours
    }

}
