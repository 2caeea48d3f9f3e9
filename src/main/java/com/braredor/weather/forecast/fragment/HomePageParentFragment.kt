/*
 * Shows the home screen as a horizontal pager of weather pages: an optional current-location page
 * at index 0, then one page per stored city. It keeps the title, the page indicator and the top
 * bar in step with the page in view. Location fixes and app events arrive as event-bus messages in
 * onReceiveEvent, which rebuilds the page list, moves to another page or updates the header.
 * Sticky subscribers keep the latest weather objects. Sharing fills a card view in this layout
 * from the current page's data, lays it out, and draws it to a PNG through viewSaveToImage and
 * loadBitmapFromView. findView must run before intiData, because the pager, the indicator list and
 * its adapter, and the card root that it sets are used there.
 */
package com.braredor.weather.forecast.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.braredor.weather.forecast.R
import com.braredor.weather.forecast.activity.AddCityActivity
import com.braredor.weather.forecast.adapter.HomeSelectedIndexAdapter
import com.braredor.weather.forecast.basic.activities.MyApplication
import com.braredor.weather.forecast.basic.bean.AQIForecast5
import com.braredor.weather.forecast.basic.bean.AirQualityIndex
import com.braredor.weather.forecast.basic.bean.Weather24Hours
import com.braredor.weather.forecast.basic.bean.WeatherCondition
import com.braredor.weather.forecast.basic.bean.WeatherForecast15Days
import com.braredor.weather.forecast.basic.util.ThreadManager
import com.braredor.weather.forecast.bean.CityAddressBean
import com.braredor.weather.forecast.bean.EventMessage
import com.braredor.weather.forecast.bean.EventbusCode
import com.braredor.weather.forecast.bean.LocalLocationBean
import com.braredor.weather.forecast.bean.ScrollDistanceListener
import com.braredor.weather.forecast.util.EventBusUtils
import com.braredor.weather.forecast.util.FileUtil
import com.braredor.weather.forecast.util.GetPinyin
import com.braredor.weather.forecast.util.Storage
import com.braredor.weather.forecast.util.TimeUtil
import com.braredor.weather.forecast.util.Tools
import com.braredor.weather.forecast.util.UIUtils
import com.braredor.weather.forecast.util.Util
import com.braredor.weather.forecast.util.ToastUtil
import com.braredor.weather.forecast.view.TextViewVertical
import com.braredor.weather.forecast.view.diagram.LiveWeatherUtil
import com.braredor.wechat.adbaselib.advert.LoadAdvert

import java.io.File
import java.io.FileOutputStream
import java.util.Random

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import pl.droidsonroids.gif.GifImageView

/**
 * Also serves as the click listener for the location title, the location prompt and the share
 * icon, all wired in findView.
 */
class HomePageParentFragment : HomePageToolsFragment(), View.OnClickListener {
  override fun isRegisteredEventBus(): Boolean {
    return true
  }

  /**
   * The pager's item index equals the page's position in list_pager, which is how currentItem is
   * used to look up pages in onClick and onReceiveEvent.
   */
  internal lateinit var viewPager: ViewPager
  private lateinit var mStatusLayout: LinearLayout
  internal lateinit var tv_home_location: TextView
  private lateinit var not_location: TextView
  private lateinit var iv_share: ImageView
  private lateinit var locationIcon: ImageView
  /**
   * Each of these four holds the last value of its type posted on the bus and stays null until one
   * arrives; CurrentCondition is what the title click hands to AddCityActivity.
   */
  var CurrentCondition: WeatherCondition? = null
  var CurrentAQI5: AQIForecast5? = null
  var Current15Days: WeatherForecast15Days? = null
  var weather24Hours: Weather24Hours? = null
  private var isLoaddingWeather = false
  private lateinit var mRecyclerView: RecyclerView
  /**
   * Built once in findView and handed to HomeSelectedIndexAdapter; after that it is only cleared
   * and refilled, never reassigned, and every change is followed by
   * adapter.notifyDataSetChanged().
   */
  private lateinit var mSelectedArray: ArrayList<Boolean>
  private lateinit var adapter: HomeSelectedIndexAdapter
  /**
   * Set from ADD_SEARCH_LOCATION_TODB events; it stays 0 until the first such event and keeps its
   * last value across later reloads.
   */
  internal var addCityId = 0
  /**
   * Order matters: findView assigns the lateinit views, the indicator list and its adapter that
   * intiData and getTrueData then use.
   */
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    super.onCreateView(inflater, container, savedInstanceState)
    val view = inflater.inflate(R.layout.fragment_homepage_parent, container, false)
    findView(view)
    intiData()
    return view
  }

  /**
   * The page fragments in pager order. The pager adapter reads this list directly, so each change
   * must be followed by mPagerAdapter.notifyDataSetChanged() before the pager next lays out.
   */
  internal lateinit var list_pager: ArrayList<HomePageNewFragment2>
  internal lateinit var mPagerAdapter: FragmentStatePagerAdapter
  /**
   * Creates the page list and the location client; the client's listener only forwards each fix
   * onto the bus, and the work on it happens in onReceiveEvent.
   */
  private fun intiData() {
    list_pager = ArrayList()
    locationService = LocationClient(baseActivity)
    locationService!!.registerLocationListener(object : BDAbstractLocationListener() {
      override fun onReceiveLocation(location: BDLocation) {
        EventBusUtils.post(EventMessage(EventbusCode.SEND_CURRENT_LOCATION, location))
      }
    })
    // Keeps up to 9 pages on each side of the current one alive, so with ten or fewer pages none
    // is ever destroyed while swiping.
    viewPager.offscreenPageLimit = 9
    // Must come before getTrueData, which calls notifyDataSetChanged on the lateinit mPagerAdapter
    // created here.
    notifyDataSetAdapter()
    getTrueData()
  }

  /**
   * Last non-empty fix taken from SEND_CURRENT_LOCATION. It is null until one arrives, and in that
   * case the location page is built with a null location.
   */
  private var bdLocation: BDLocation? = null

  /** The phone's location: each fix is posted as SEND_CURRENT_LOCATION. */
  internal var locationService: LocationClient? = null

  /**
   * Rebuilds all pages from scratch. The list and indicator are emptied first, so no stale page or
   * dot is left while the stored cities load.
   */
  private fun getTrueData() {
    list_pager.clear()
    mSelectedArray.clear()
    adapter.notifyDataSetChanged()
    // Checked only at rebuild time, so turning location on or off afterwards adds or removes the
    // location page only at the next rebuild.
    val isOpenLocation = Util.isLocServiceEnable(context)
    if (isOpenLocation) {
      // When location service is on, page 0 is always the current-location page and stored cities
      // follow it, so stored city i sits at page i + 1.
      list_pager.add(0, HomePageNewFragment2(bdLocation, null, true, 0))
    }
    // Refreshes the pager with the cleared list before the stored cities load in the background.
    mPagerAdapter.notifyDataSetChanged()
    val executor = ThreadManager.getInstance()
    // The database is read off the UI thread; list_pager and the pager are only changed back on
    // the UI thread. Each stored city's page gets the next page index, list_pager.size, the index
    // that the refresh event compares with viewPager.currentItem.
    executor.execute(LoadCitiesTask(this, isOpenLocation))
  }

  /**
   * Example: with 3 pages and currentIndex 1 the list becomes [false, true, false]; an index
   * outside 0 until size gives all false.
   */
  internal fun setSelectedIndex(currentIndex: Int) {
    mSelectedArray.clear()
    // The indicator gets entries only when there are at least two pages; with zero or one page it
    // is left empty.
    if (list_pager.size > 1) {
      for (i in 0..list_pager.size - 1) {
        if (i == currentIndex) {
          mSelectedArray.add(true)
        } else {
          mSelectedArray.add(false)
        }
      }
    }
    adapter.notifyDataSetChanged()
  }

  /**
   * Builds the adapter over list_pager and the page-change listener that keeps the title,
   * indicator, top bar and location icon matched to the selected page.
   */
  private fun notifyDataSetAdapter() {
    // The adapter uses the activity's supportFragmentManager, so the page fragments are held by
    // the activity's fragment manager rather than by this fragment's own.
    mPagerAdapter = object : FragmentStatePagerAdapter(baseActivity.supportFragmentManager) {
      override fun getItem(position: Int): HomePageNewFragment2 {
        return list_pager[position]
      }

      override fun getCount(): Int {
        return list_pager.size
      }

      // A page that is no longer in list_pager is dropped, so each reload shows list_pager's pages.
      override fun getItemPosition(`object`: Any): Int {
        val position = list_pager.indexOf(`object`)
        return if (position < 0) POSITION_NONE else position
      }
    }
    viewPager.adapter = mPagerAdapter
    // setOnPageChangeListener replaces any earlier listener. onPageSelected fires on swipes and
    // also when code sets currentItem to a different page, as onReceiveEvent does.
    viewPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
      override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
      override fun onPageSelected(position: Int) {
        // position comes from the pager, so it is always within list_pager's bounds.
        val bean = list_pager[position]
        // A page with neither a location nor a stored city leaves the title, indicator and top bar
        // unchanged.
        if (bean.getCurrentbdLocation() == null && bean.getSqBean() == null) {
          return
        }
        val title: String
        if (bean.getCurrentbdLocation() == null) {
          // A city that equals its district is shown once; otherwise city and district are joined
          // with no separator.
          title = if (TextUtils.equals(bean.getSqBean()!!.city, bean.getSqBean()!!.district)) {
            bean.getSqBean()!!.district
          } else bean.getSqBean()!!.city + bean.getSqBean()!!.district
        } else {
          // Country and province are cut out of the full address, so "CountryProvinceCityDistrict"
          // shows as "CityDistrict".
          title = bean.getCurrentbdLocation()!!.addrStr.replace(bean.getCurrentbdLocation()!!.country, "").replace(bean.getCurrentbdLocation()!!.province, "")
        }
        tv_home_location.text = title
        // Posted sticky so that subscribers registering later still receive the most recent title.
        EventBusUtils.postSticky(CityAddressBean(title))
        setSelectedIndex(position)
        // A page scrolled more than 500 px down gets the opaque top bar; otherwise the bar is
        // transparent.
        if (bean.getScrollYlocation() > 500) {
          setDark()
        } else {
          setLight()
        }
        if (bean.getCurrentbdLocation() != null) {
          locationIcon.visibility = View.VISIBLE
        } else {
          locationIcon.visibility = View.GONE
        }
        setLeftImg(baseActivity, tv_home_location, R.drawable.add_city)
      }

      override fun onPageScrollStateChanged(state: Int) {}
    })
  }

  /**
   * The check runs on every resume, so the prompt updates after the user comes back from the
   * system settings; the page list itself is not rebuilt here.
   */
  override fun onResume() {
    super.onResume()
    hideInput()
    if (!Util.isLocServiceEnable(context)) {
      not_location.visibility = View.VISIBLE
    } else {
      not_location.visibility = View.GONE
    }
  }

  override fun onClick(v: View?) {
    // i is null when v is null, and then none of the branches run.
    @SuppressLint("NonConstantResourceId") val i = v?.id
    if (i == R.id.tv_home_location) {
      // The city screen opens only after a sticky WeatherCondition has arrived, because its
      // condition is passed along.
      if (CurrentCondition != null) {
        val intent = Intent(baseActivity, AddCityActivity::class.java)
        intent.putExtra("currentCondition", CurrentCondition!!.condition)
        startActivity(intent)
      }
    } else if (i == R.id.not_location) {
      // Sends the code with a null payload; the event carries no data.
      EventBusUtils.post(EventMessage<Any?>(EventbusCode.SHOWLOCATIONView, null))
    } else if (i == R.id.iv_share) {
      // currentItem may exceed the list while it is being rebuilt, hence the size check below.
      val viewPagerID = viewPager.currentItem
      // The current item is bounds-checked, and sharing runs only when the page holds a condition,
      // an AQI value and a 15-day forecast.
      if (list_pager.size > viewPagerID) {
        val item = list_pager[viewPagerID]
        if (item.getCurrentCondition() != null && item.getCurrentCondition()!!.condition != null && item.getCurrentairQualityIndex() != null && item.getCurrentairQualityIndex()!!.aqi != null && item.getCurrentWeatherForecast15DaysModel() != null) {
          shareWeather(item.getCurrentairQualityIndex(), item.getCurrentWeatherForecast15DaysModel(), item.getSqBean(), item.getCurrentbdLocation(), item.getCurrentCondition())
        }
      }
    }
  }

  /**
   * setDark and setLight only change the status strip's background, so whichever runs last decides
   * its look.
   */
  fun setDark() {
    // Opaque blue.
    mStatusLayout.setBackgroundColor(Color.argb(0xff, 0x52, 0xa1, 0xff))
  }

  fun setLight() {
    // Alpha 0, so the bar is fully transparent.
    mStatusLayout.setBackgroundColor(Color.argb(0x00, 0xff, 0xff, 0xff))
  }

  /**
   * Besides looking up views, this stores the root in currentView for shareWeather, wires the
   * three click targets and sizes the share card to the screen.
   */
  fun findView(view: View) {
    currentView = view
    viewPager = view.findViewById(R.id.vp_homepage_parent_viewpager)
    mStatusLayout = view.findViewById(R.id.ll_weather_home_top_status)
    iv_share = view.findViewById<ImageView>(R.id.iv_share)
    not_location = view.findViewById<TextView>(R.id.not_location)
    tv_home_location = view.findViewById<TextView>(R.id.tv_home_location)
    locationIcon = view.findViewById(R.id.locationIcon)
    mRecyclerView = view.findViewById(R.id.recyclview)
    // ll_rootview is the share card that shareWeather later fills and renders.
    val mRootView = view.findViewById<LinearLayout>(R.id.ll_rootview)
    not_location.setOnClickListener(this)
    tv_home_location.setOnClickListener(this)
    iv_share.setOnClickListener(this)
    val tcView = view.findViewById<ImageView>(R.id.tcView)
    val params = tcView.layoutParams
    // The spacer is as tall as the status bar.
    params.height = baseActivity.statusBarHeight

    /**
     * 初始化指示器
     */
    val linearLayoutManager = LinearLayoutManager(baseActivity)
    linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
    mRecyclerView.layoutManager = linearLayoutManager
    mSelectedArray = ArrayList()
    adapter = HomeSelectedIndexAdapter(baseActivity, mSelectedArray)
    mRecyclerView.adapter = adapter
    val mParams = mRootView.layoutParams
    mParams.width = UIUtils.getScreenWidth(baseActivity)
    // The share card keeps a 720:1280 ratio to the screen width; a 1080 px wide screen gives 1080
    // * 1280 / 720 = 1920 px.
    mParams.height = UIUtils.getScreenWidth(baseActivity) * 1280 / 720
    mRootView.layoutParams = mParams
  }

  /**
   * The base handler runs first; then each code below is matched in turn, and codes not listed are
   * ignored here.
   */
  override fun onReceiveEvent(event: EventMessage<*>) {
    super.onReceiveEvent(event)
    if (event.code == EventbusCode.SEND_CURRENT_LOCATION) {
      // The payload is cast without a check, so this code must always carry a BDLocation.
      val bd = event.data as BDLocation
      // Empty fixes are dropped, so the last good location, title and saved widget value stay in
      // place.
      if (isEmptyBdLocation(bd)) {
        return
      }
      bdLocation = bd
      val selectedPageIndex = viewPager.currentItem
      // The title follows the fix only while page 0 is shown.
      if (selectedPageIndex == 0) {
        val title: String = bdLocation!!.addrStr.replace(bdLocation!!.country, "").replace(bdLocation!!.province, "")
        tv_home_location.text = title
        EventBusUtils.postSticky(CityAddressBean(title))
      }
      // Latitude, longitude and city are joined with the literal "SPLIT_SPECIAL_TXT", and anything
      // reading this key must split on the same token.
      Storage.saveString(baseActivity, "self_build_widght_save_location_key", "" + bdLocation!!.latitude + "SPLIT_SPECIAL_TXT" + bdLocation!!.longitude + "SPLIT_SPECIAL_TXT" + bdLocation!!.city)
      // Posted sticky so that pages and other subscribers registering later get the latest fix.
      EventBusUtils.postSticky(bdLocation)
    } else if (EventbusCode.DELETE_SEARCH_LOCATION_INDB == event.code) {
      // Goes back to page 0 before the rebuild, so the current item never points past a shortened
      // list.
      viewPager.currentItem = 0
      getTrueData()
    } else if (EventbusCode.ADD_SEARCH_LOCATION_TODB == event.code) {
      // getTrueData reads this id to pick the page of the newly added city.
      addCityId = event.data as Int
      getTrueData()
    } else if (EventbusCode.SEND_CURRENT_LOCATION_TO_MAIN_REFRESH == event.code) {
      // Index 0 is the current-location page whenever location service was on at the last rebuild.
      viewPager.currentItem = 0
    } else if (EventbusCode.SEND_SELECTED_LOCATION_TO_MAIN_REFRESH == event.code) {
      val selectedLocation = event.data as LocalLocationBean
      // With an empty list the range 0..-1 is empty and nothing is selected.
      for (i in 0..list_pager.size - 1) {
        val bean = list_pager[i].getSqBean()
        // Pages are matched by tag; if several match, the last one is selected.
        if (bean != null && bean.tag == selectedLocation.tag) {
          viewPager.currentItem = i
        }
      }
    } else if (event.code == EventbusCode.SCROLL_DISTANCE_LISTENER) {
      val scrollDistanceListener = event.data as ScrollDistanceListener
      // The distance is in pixels and is compared with Dp2Px(405) converted for this screen's
      // density.
      val scroll_distance = scrollDistanceListener.y
      if (scroll_distance > 0) {
        val half_height = Dp2Px(baseActivity, 405f)
        // Past 405 dp of scroll the alert ad loads at most once per date string, which is kept
        // under "ad_day_time".
        if (scroll_distance > half_height) {
          val ad_day_time = Storage.getString(baseActivity, "ad_day_time")
          val day_time: String = TimeUtil.getStringDateShort()
          if (TextUtils.isEmpty(ad_day_time) || !ad_day_time.equals(day_time)) {
            Storage.saveString(baseActivity, "ad_day_time", day_time)
            val loadAdvert = LoadAdvert(baseActivity)
            loadAdvert.loadAlertAd()
          }
        }
      }
    } else if (event.code == EventbusCode.SETTOPVIEWBGCOLOR) {
      val isLight = event.data as Boolean
      // true selects the opaque bar and false the transparent one.
      if (isLight) {
        setDark()
      } else {
        setLight()
      }
    } else if (event.code == EventbusCode.REFRESHLOCATIONADDRESS) {
      tv_home_location.text = event.data.toString()
    } else if (event.code == EventbusCode.SHOW_INDEX_TOP_REFRESHVIEW) {
      // Views are looked up on each event; requireView throws if this arrives after the view is
      // destroyed.
      val refreshLayout: LinearLayout = requireView().findViewById(R.id.refreshLayout)
      refreshLayout.visibility = View.VISIBLE
      val refreshPro = requireView().findViewById<GifImageView>(R.id.refreshPro)
      refreshPro.visibility = View.VISIBLE
      val refreshOkImage = requireView().findViewById<ImageView>(R.id.refreshOkImage)
      refreshOkImage.visibility = View.GONE
      val refreshText = requireView().findViewById<TextView>(R.id.refreshText)
      refreshText.text = "更新中..."
    } else if (event.code == EventbusCode.HIDE_INDEX_TOP_REFRESHVIEW) {
      val refreshLayout: LinearLayout = requireView().findViewById(R.id.refreshLayout)
      // The done state is shown only if the refresh bar is visible, and the bar hides 1000 ms
      // later.
      if (refreshLayout.visibility == View.VISIBLE) {
        val refreshPro = requireView().findViewById<GifImageView>(R.id.refreshPro)
        refreshPro.visibility = View.GONE
        val refreshOkImage = requireView().findViewById<ImageView>(R.id.refreshOkImage)
        refreshOkImage.visibility = View.VISIBLE
        val refreshText = requireView().findViewById<TextView>(R.id.refreshText)
        refreshText.text = "更新完成"
        // The Handler is tied to the calling thread's looper. After 1000 ms the view may be gone,
        // so the null-safe view check comes before requireView.
        Handler().postDelayed({
          if (view?.findViewById<LinearLayout>(R.id.refreshLayout) != null) {
            val refreshLayout: LinearLayout = requireView().findViewById(R.id.refreshLayout)
            refreshLayout.visibility = View.GONE
          }
        }, 1000)
      }
    }
  }

  /**
   * Sticky subscribers also receive the last value posted before this fragment registered.
   */
  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  fun onReceiveStickyEvent(event: WeatherCondition) {
    CurrentCondition = event
  }

  /**
   * Each sticky handler overwrites its field with the newest value of its type and runs on the
   * main thread.
   */
  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  fun onReceiveStickyEvent(event: WeatherForecast15Days) {
    Current15Days = event
  }

  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  fun onReceiveStickyEvent(event: AQIForecast5) {
    CurrentAQI5 = event
  }

  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  fun onReceiveStickyEvent(event: Weather24Hours) {
    weather24Hours = event
  }

  /**
   * Set in findView; shareWeather before onCreateView would throw because it is lateinit.
   */
  private lateinit var currentView: View
  /**
   * Fills the card, picks a random background and tip line, splits the tips, lays the card out and
   * hands it to a background task. onClick already requires a condition, an AQI value and a
   * forecast, while bean and bdLocation decide the location line.
   */
  protected fun shareWeather(index: AirQualityIndex?, mWeatherForeCast15Days: WeatherForecast15Days?, bean: LocalLocationBean?, bdLocation: BDLocation?, currentWeatherCondition: WeatherCondition?) {
    val mRootView = currentView.findViewById<LinearLayout>(R.id.ll_rootview)
    val mWeatherMonth = currentView.findViewById<TextView>(R.id.tv_weather_month)
    val mWeatherDay = currentView.findViewById<TextView>(R.id.tv_weather_day)
    val mRandomTxt = currentView.findViewById<TextView>(R.id.tv_weather_radadom_text)
    val mLocationTxt = currentView.findViewById<TextView>(R.id.tv_weather_location_text)
    val mTempTxt = currentView.findViewById<TextView>(R.id.tv_weather_temp_txt)
    val mConditionTxt = currentView.findViewById<TextView>(R.id.tv_weather_contidion)
    val mAirImg = currentView.findViewById<ImageView>(R.id.iv_weather_air_img)
    val mAirTxt = currentView.findViewById<TextView>(R.id.tv_weather_air_quality)
    val mAirTxtWZSM = currentView.findViewById<TextViewVertical>(R.id.tvv_share_tips_left)
    val mAirTxtLeftWZSM = currentView.findViewById<TextViewVertical>(R.id.tvv_share_tips_right)
    val mAppName = currentView.findViewById<TextView>(R.id.tv_app_name)
    val mAppLetter = currentView.findViewById<TextView>(R.id.tv_app_letter_name)
    // 应用名称
    val appName = Tools.instence.getAppName(baseActivity)
    mAppName.text = appName

    // 应用首字母
    val mAppLetterStr = if (appName.length > 4) {
      val subAppName = appName.substring(0, 4)
      GetPinyin.getPinYin(subAppName)
    } else {
      GetPinyin.getPinYin(appName)
    }
    mAppLetter.text = mAppLetterStr
    // Both vertical tip columns start visible; the tips branch below may hide the left one again.
    mAirTxtLeftWZSM.visibility = View.VISIBLE
    mAirTxtWZSM.visibility = View.VISIBLE
    mWeatherMonth.paint.isFakeBoldText = true
    mWeatherDay.paint.isFakeBoldText = true
    mRandomTxt.paint.isFakeBoldText = true
    mTempTxt.paint.isFakeBoldText = true
    // Returns 0 to 3, one value per background.
    val num = getNum(0, 4)

    /**
     * 背景更换
     */
    if (num == 3) {
      mRootView.setBackgroundResource(R.drawable.share_bg_4)
    } else if (num == 2) {
      mRootView.setBackgroundResource(R.drawable.share_bg_3)
    } else if (num == 1) {
      mRootView.setBackgroundResource(R.drawable.share_bg_2)
    } else {
      mRootView.setBackgroundResource(R.drawable.share_bg_1)
    }
    // Returns 0 to 5, one value per tip line.
    val num_tips_text = getNum(0, 6)
    if (num_tips_text == 5) {
      mRandomTxt.text = "我这里天气很好\n你那里呢"
    } else if (num_tips_text == 4) {
      mRandomTxt.text = "今天天气真好\n希望心情也是"
    } else if (num_tips_text == 3) {
      mRandomTxt.text = "如果天气好的话\n我会去找你"
    } else if (num_tips_text == 2) {
      mRandomTxt.text = "天气很好\n见到你那就更好"
    } else if (num_tips_text == 1) {
      mRandomTxt.text = "阳光真好\n出门走走转转"
    } else {
      mRandomTxt.text = "天空上是另一个世界\n自古如此"
    }

    /**
     * 时间
     */
    if (currentWeatherCondition != null) {
      // Expects sunRise to begin with a date in "yyyy-MM-dd" form: characters 5–6 are the month
      // and 8–9 the day, and a shorter string throws.
      mWeatherMonth.text = currentWeatherCondition.condition!!.sunRise.substring(5, 7)
      mWeatherDay.text = currentWeatherCondition.condition!!.sunRise.substring(8, 10)
      // The empty-tips branch shows a fixed slogan in the right column and hides the left one.
      val tips_: String = currentWeatherCondition.condition!!.tips
      if (TextUtils.isEmpty(tips_)) {
        mAirTxtWZSM.text = "美好生活从“风云天气”开始"
        mAirTxtLeftWZSM.visibility = View.GONE
      } else {
        var tips = tips_
        tips = tips.replace("。", "")
        // Full stops are removed and the text is split at the first full-width comma: "A，B，C。"
        // puts "A" in mAirTxtLeftWZSM and "B C" in mAirTxtWZSM.
        if (tips.contains("，")) {
          val rest = tips.substring(tips.indexOf("，") + 1, tips.length)
          val firstPart = tips.substring(0, tips.indexOf("，"))
          mAirTxtLeftWZSM.text = firstPart
          mAirTxtWZSM.text = rest.replace("，", " ")
          mAirTxtLeftWZSM.visibility = View.VISIBLE
        } else {
          mAirTxtWZSM.text = tips
          mAirTxtLeftWZSM.visibility = View.GONE
        }
      }
    }
    // This runs after the texts are set, since the width depends on text length and visibility.
    setTextWidth(mAirTxtWZSM)
    setTextWidth(mAirTxtLeftWZSM)
    mRootView.visibility = View.VISIBLE
    // On the path from onClick, aqi was already checked, so the !! holds there.
    if (index != null && currentWeatherCondition != null) {
      setAirQualityIntro(index.aqi!!.value, mAirImg, mAirTxt, currentWeatherCondition)
    }
    // Null when the forecast object or its list is missing; the temperature line then keeps its
    // previous text.
    val mWeatherDayList = mWeatherForeCast15Days?.forecast

    /**
     * 天气信息
     */
    if (currentWeatherCondition != null) {
      // Needs at least three forecast entries, and the shown range comes from entry 1 as "night ～
      // day".
      if (mWeatherDayList != null && mWeatherDayList.size >= 3) {
        // Index 1 is read as the next day, so index 0 is taken to be today.
        val tomorrow = mWeatherDayList[1]
        val wAlkText = LiveWeatherUtil.getStringFromTxt(baseActivity, currentWeatherCondition.condition!!.condition)
        val wAlk_Temp = Tools.instence.getTempValue(tomorrow.tempNight).toString() + " ～ " + Tools.instence.getTempValue(tomorrow.tempDay)

        // Only the unit sign follows the stored setting (0 means ℃); the numbers are not converted
        // here.
        val tempertureType = Storage.getInt(MyApplication.getMyApplication(), "temperaure_type", 0)
        if (tempertureType == 0) {
          mTempTxt.text = "$wAlk_Temp ℃"
        } else {
          mTempTxt.text = "$wAlk_Temp ℉"
        }

        mConditionTxt.text = wAlkText
      }
    }
    // A stored city takes precedence over the device location; with neither, the location line
    // keeps its previous text.
    if (bean != null) {
      // When the city equals the key, the key is not repeated.
      if (bean.city != null && bean.city == bean.key) {
        mLocationTxt.text = bean.city + "  " + bean.district
      } else {
        mLocationTxt.text = bean.city.toString() + "  " + bean.district + "  " + bean.key
      }
    } else if (bdLocation != null) {
      mLocationTxt.text = bdLocation.city + "  " + bdLocation.district + "  " + bdLocation.street
    }
    // Laid out again here on the UI thread, so the texts just set are sized before the worker draws.
    mRootView.measure(View.MeasureSpec.makeMeasureSpec(mRootView.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(mRootView.height, View.MeasureSpec.EXACTLY))
    mRootView.layout(mRootView.left, mRootView.top, mRootView.right, mRootView.bottom)
    // The dialog is dismissed on the UI thread whether rendering succeeds or fails.
    baseActivity.showLoadingDialog("正在获取分享内容")
    val executor = ThreadManager.getInstance()
    // The card is drawn to a bitmap on a worker thread, and the file is shared from the UI thread,
    // which dismisses the dialog whether rendering succeeds or fails.
    executor.execute(ShareWeatherTask(this, mRootView))
  }

  /**
   * 修改长度
   *
   * @param textview
   */
  private fun setTextWidth(textview: TextViewVertical) {
    // The width is reset to 25 dp first, so a shorter text on a later share narrows the column
    // again.
    var mParams = textview.layoutParams
    mParams.width = Dp2Px(baseActivity, 25f)
    textview.layoutParams = mParams
    // One 25 dp column holds 10 characters; 23 characters need ceil(23 / 10) = 3 columns, which is
    // 75 dp. Hidden views and texts of up to 10 characters stay 25 dp wide.
    if (textview.visibility == View.VISIBLE && textview.text.length > 10) {
      var mTxtNum = textview.text.length / 10
      if (textview.text.length % 10 != 0) {
        mTxtNum++
      }
      mParams = textview.layoutParams
      mParams.width = Dp2Px(baseActivity, 25 * mTxtNum.toFloat())
      textview.layoutParams = mParams
    }
  }

  /**
   * 生成随机数
   *
   * @param start
   * @param end
   * @return
   */
  fun getNum(start: Int, end: Int): Int {
    // The result lies in [start, end), and 0 is returned when end is not above start.
    return if (end > start) {
      (Random().nextInt(end - start) + start)
    } else {
      0
    }
  }

  // 空气质量
  private fun setAirQualityIntro(airValue: Long, mAirImg: ImageView, airTextView: TextView, currentWeatherCondition: WeatherCondition) {
    // Bands: 1–50, 51–100, 101–150, 151–200, 201–300, 301–500, above 500. Zero or negative values
    // fall to the unknown text.
    if (airValue > 0 && airValue <= 50) {
      // Example: an AQI of 75 fails the first test and falls in the second band, showing
      // share_air_quality_good with the air_quality_liang text.
      mAirImg.setImageResource(R.drawable.share_air_quality_excellent)
      airTextView.text = airValue.toString() + "  " + resources.getString(R.string.air_quality_you)
    } else if (airValue > 50 && airValue <= 100) {
      mAirImg.setImageResource(R.drawable.share_air_quality_good)
      airTextView.text = airValue.toString() + "  " + resources.getString(R.string.air_quality_liang)
    } else if (airValue > 100 && airValue <= 150) {
      mAirImg.setImageResource(R.drawable.share_air_quality_light)
      airTextView.text = airValue.toString() + "  " + resources.getString(R.string.air_quality_qingdu)
    } else if (airValue > 150 && airValue <= 200) {
      mAirImg.setImageResource(R.drawable.share_air_quality_middle)
      airTextView.text = airValue.toString() + "  " + resources.getString(R.string.air_quality_centerdu)
    } else if (airValue > 200 && airValue <= 300) {
      mAirImg.setImageResource(R.drawable.share_air_quality_high)
      airTextView.text = airValue.toString() + "  " + resources.getString(R.string.air_quality_zhongdu)
    } else if (airValue > 300 && airValue <= 500) {
      mAirImg.setImageResource(R.drawable.share_air_quality_serve)
      airTextView.text = airValue.toString() + "  " + resources.getString(R.string.air_quality_yanzhong)
    } else if (airValue > 500) {
      // Values above 500 reuse the image of the 301 to 500 band and differ only in their text.
      mAirImg.setImageResource(R.drawable.share_air_quality_serve)
      airTextView.text = airValue.toString() + "  " + resources.getString(R.string.air_quality_youdu)
    } else {
      mAirImg.setImageResource(-1)
      airTextView.text = airValue.toString() + "  " + resources.getString(R.string.air_quality_weizhi)
    }
  }

  /**
   * Returns the written PNG file, or null if clearing the cache, opening the file or compressing
   * fails.
   */
  fun viewSaveToImage(view: View): File? {
    Log.e("ssh", "a")
    val cachebmp = loadBitmapFromView(view)
    try {
      // The whole cache is cleared first, so only the newest share image stays on disk.
      FileUtil.ClearAllCache(baseActivity)
      val filePic = File(FileUtil.getCacheImgPath())
      // A timestamp prefix keeps each share file name distinct.
      val target = File(filePic, TimeUtil.getStringDateFile() + "share.png")
      // FileOutputStream creates the file, or truncates it if a file of that name already exists.
      val fos = FileOutputStream(target)
      // PNG is lossless, so the quality value of 100 has no effect.
      cachebmp.compress(Bitmap.CompressFormat.PNG, 100, fos)
      fos.flush()
      fos.close()
      return target
    } catch (e: Exception) {
      e.printStackTrace()
      view.destroyDrawingCache()
      // Any failure returns null, and the caller shows a failure toast.
      return null
    }
  }

  /**
   * Draws the view onto a white ARGB_8888 bitmap of its current size, at 4 bytes per pixel; a 1080
   * by 1920 card takes 1080 * 1920 * 4 = 8,294,400 bytes.
   */
  private fun loadBitmapFromView(v: View): Bitmap {
    val w = v.width
    val h = v.height
    // A view with zero width or height makes createBitmap throw, so the card must already be laid
    // out.
    val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
    val c = Canvas(bmp)
    c.drawColor(Color.WHITE)
    /** 如果不设置canvas画布为白色，则生成透明  */
    v.layout(0, 0, w, h)
    v.draw(c)
    return bmp
  }

  /**
   * The current item is sent as the payload so that the pages can tell which of them should
   * reload.
   */
  fun refreshShowWeatherCondition() {
    val currentIndex = viewPager.currentItem
    // Shows the refresh bar first, then asks the pages to refresh the weather for the current page
    // index.
    EventBusUtils.post(EventMessage<Any?>(EventbusCode.SHOW_INDEX_TOP_REFRESHVIEW, null))
    EventBusUtils.post(EventMessage<Any>(EventbusCode.HOMEPAGE_CLICK_RESHRE_SHOW_WEATHER_CONDITION, currentIndex))
  }

  /**
   * Log tag holding the class name; viewSaveToImage logs under its own literal tag.
   */
  private val TAG = "HomePageParentFragment"
}
