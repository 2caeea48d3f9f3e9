/*
 * Shows a horizontal strip of daily forecasts above a pager that has one ToolsDateSelection page
 * per day, and keeps the two in step. Forecast, AQI and 24-hour data arrive through event-bus
 * subscribers and are stored in nullable fields. Each arrival calls setList, which rebuilds both
 * lists only once all three are present and then jumps to today's page. Tapping a strip item moves
 * the pager, and changing the page marks that day selected and scrolls the strip. Views are bound
 * in onCreateView before inti runs in onViewCreated, since inti wires up the adapters that setList
 * later notifies.
 */
package com.braredor.weather.forecast.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.braredor.weather.forecast.R
import com.braredor.weather.forecast.activity.CalendarWeatherActivity
import com.braredor.weather.forecast.adapter.WeatherTools15Condition
import com.braredor.weather.forecast.basic.bean.AQIForecast5
import com.braredor.weather.forecast.basic.bean.Weather24Hours
import com.braredor.weather.forecast.basic.bean.WeatherCondition
import com.braredor.weather.forecast.basic.bean.WeatherForecast15Days
import com.braredor.weather.forecast.basic.fragment.BaseFragment
import com.braredor.weather.forecast.bean.CityAddressBean
import com.braredor.weather.forecast.bean.EventMessage
import com.braredor.weather.forecast.bean.EventbusCode
import com.braredor.weather.forecast.util.EventBusUtils
import com.braredor.weather.forecast.util.UmEvent
import com.braredor.weather.forecast.view.CustomTextView
import com.qxq.utils.QxqUtils

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ToolsFragment : BaseFragment(), View.OnClickListener {

    lateinit var mLocationTxt: TextView
    lateinit var mTopBgView: LinearLayout
    lateinit var mWeatherList: RecyclerView
    lateinit var adapter: WeatherTools15Condition
    /**
     * The adapter is given this same list instance in findView, so setList fills it in place and
     * then only has to notify the adapter.
     */
    lateinit var forecast: ArrayList<WeatherForecast15Days.Forecast>
    lateinit var mViewPager: ViewPager

    private lateinit var mPagerAdapter: FragmentStatePagerAdapter
    /**
     * Holds one page per forecast day, index-aligned with forecast; the pager adapter reads it
     * directly and keeps or drops pages by whether they are still in it.
     */
    lateinit var listFragment: java.util.ArrayList<ToolsDateSelection>
    var CurrentCondition: WeatherCondition? = null

    /**
     * These stay null until their event arrives and are reset to null when the city changes;
     * setList does nothing unless all three are set.
     */
    var Current15Days: WeatherForecast15Days? = null
    var CurrentAQI5: AQIForecast5? = null
    var weather24Hours: Weather24Hours? = null
    private var todayDate="";
    lateinit var mEnterCalendar: CustomTextView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_forecst_tools, container, false)
        findView(view)
        super.onCreateView(inflater, container, savedInstanceState)
        // A day counts as today only when its predictDate string equals this yyyy-MM-dd value
        // exactly.
        todayDate=QxqUtils.getTime("yyyy-MM-dd")!!
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        inti()
    }

    fun findView(view: View) {
        mEnterCalendar = view.findViewById(R.id.ctv_enter_calendar_weather)
        mTopBgView =
            view.findViewById(R.id.ll_top_bg_view)
        mLocationTxt = view.findViewById(R.id.tv_home_location)
        mWeatherList =
            view.findViewById(R.id.rv_weather_for15_list)

        mViewPager =
            view.findViewById(R.id.vp_weather_for15_select)
        forecast = ArrayList()
        listFragment = ArrayList()
        adapter = WeatherTools15Condition(baseActivity,  forecast)
        mPagerAdapter = object : FragmentStatePagerAdapter(baseActivity.supportFragmentManager) {
            override fun getItem(position: Int): ToolsDateSelection {
                return listFragment[position]
            }

            override fun getCount(): Int {
                return listFragment.size
            }

            // A page is kept instead of being destroyed while it is in listFragment. A page of a
            // list that setList has rebuilt is destroyed, and its place made from the new list.
            override fun getItemPosition(`object`: Any): Int {
                val position = listFragment.indexOf(`object`)
                return if (position < 0) POSITION_NONE else position
            }

            // The superclass may return a fragment it stored for this position from an earlier
            // list. If that fragment is not in listFragment, it is removed and the position is
            // instantiated again, so getItem supplies the current page.
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val page = super.instantiateItem(container, position)
                if (listFragment.contains(page)) return page
                super.destroyItem(container, position, page)
                return super.instantiateItem(container, position)
            }

            override fun destroyItem(container: View, position: Int, `object`: Any) {
            }

            override fun destroyItem(
                container: ViewGroup,
                position: Int,
                `object`: Any
            ) {
                // Pages still in listFragment are never passed to the superclass for removal, so
                // swiping away from them keeps them; only pages from a replaced list are removed.
                if (!listFragment.contains(`object`)) super.destroyItem(container, position, `object`)
            }


        }

    }

    /**
     * Runs from onViewCreated because requireView() needs the view that onCreateView has returned.
     */
    fun inti() {
        requireView().findViewById<TextView>(R.id.backBtn).setOnClickListener(this)
        mEnterCalendar.setOnClickListener(this)

        mTopBgView.setPadding(0, baseActivity.statusBarHeight, 0, 0)
        val homeNewsLayout = requireView().findViewById<RelativeLayout>(R.id.homeNewsLayout)
        homeNewsLayout.setPadding(0,baseActivity.statusBarHeight,0,0)
        val manager1 = LinearLayoutManager(baseActivity)
        manager1.orientation = RecyclerView.HORIZONTAL
        mWeatherList.layoutManager = manager1
        mWeatherList.setItemAnimator(DefaultItemAnimator())
        // Attaches the pager adapter before setList, so that setList's notifyDataSetChanged and
        // setCurrentItem act on an attached adapter; setList also builds pages from any data that
        // is already stored.
        notifyDataSetAdapter()
        setList()
        adapter.setOnItemClickListener(object :
            WeatherTools15Condition.OnRecyclerItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                setSelectedIndex(position)
                // Changing currentItem to a different page also fires onPageSelected, which calls
                // setSelectedIndex again and scrolls the strip.
                mViewPager.currentItem = position
            }
        })
        mWeatherList.setHasFixedSize(true)
        mWeatherList.adapter = adapter
        mViewPager.setOffscreenPageLimit(1)

    }

    /**
     * Exactly one entry ends up selected. Position must be below forecast.size, or the index
     * throws.
     */
    private fun setSelectedIndex(position: Int) {
        var count: Int = forecast.size - 1
        for (i in 0..count) {
            forecast[i].isSelected = false
        }
        forecast[position].isSelected = true
        adapter.notifyDataSetChanged()
    }


    private fun notifyDataSetAdapter() {
        mViewPager.setAdapter(mPagerAdapter)
        mViewPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                setSelectedIndex(position)
                var manager = mWeatherList.layoutManager as LinearLayoutManager
                // Keeps the selected day about three items from the strip's left edge. Position 8
                // scrolls to item 5, positions 0 to 3 pin the strip to item 0, and positions 13
                // and above pin it to item 10.
                if (position <= 3) {
                    mWeatherList.scrollToPosition(0)
                    manager.scrollToPositionWithOffset(0, 0)
                } else if (position >= 13) {
                    mWeatherList.scrollToPosition(10)
                    manager.scrollToPositionWithOffset(10, 0)
                } else {
                    mWeatherList.scrollToPosition(position - 3)
                    manager.scrollToPositionWithOffset(position - 3, 0)
                }
            }
        })
    }



    private fun setList() {
        // Returns unless the 15-day forecast and the hourly data are non-empty and the AQI list
        // exists. The AQI list may be empty, because the loop below handles missing AQI entries.
        if (Current15Days == null || Current15Days!!.forecast == null || Current15Days!!.forecast!!.size <= 0 || CurrentAQI5 == null || CurrentAQI5!!.aqiForecast == null || weather24Hours == null || weather24Hours!!.hourly == null || weather24Hours!!.hourly!!.size <= 0) return
        forecast.clear()
        // Both lists are rebuilt together so that forecast and listFragment stay index-aligned.
        listFragment.clear()
        var todayPosition=0
        for (i in 0 until Current15Days!!.forecast!!.size) {
            val forecast1 = Current15Days!!.forecast!![i]
            forecast1.isSelected = forecast1.predictDate?.equals(todayDate)?:false
            forecast.add(forecast1)
            // Days beyond the AQI list get a null AQI page; for example, 15 days with 5 AQI
            // entries give AQI to pages 0 to 4 and null to pages 5 to 14.
            if(CurrentAQI5!!.aqiForecast!!.size>i){
                val aqiForecast=CurrentAQI5!!.aqiForecast!![i]
                listFragment.add(ToolsDateSelection(forecast1, aqiForecast, weather24Hours!!.hourly!!,i))
            }else{
                listFragment.add(ToolsDateSelection(forecast1, null, weather24Hours!!.hourly!!,i))
            }
            // If no day matches, todayPosition stays 0. If several match, the last one wins.
            if(forecast1.predictDate?.equals(todayDate)?:false){
                todayPosition=i
            }
        }
        adapter.notifyDataSetChanged()
        mPagerAdapter.notifyDataSetChanged()
        mViewPager.setCurrentItem(todayPosition)
    }




    override fun onReceiveEvent(event: EventMessage<*>) {
        super.onReceiveEvent(event)
        when (event.code) {
            EventbusCode.YUBAO15_CURRENTITEM -> {
                // The event's data must be an Int page index, or the cast throws.
                val data = event.data as Int
                mViewPager.currentItem = data
            }
            EventbusCode.YUBAO15_WEATHER2NEWS->{
                // Shows the news layout in place of the daily strip; the backBtn branch of onClick
                // reverses this.
                val homeNewsLayout = requireView().findViewById<RelativeLayout>(R.id.homeNewsLayout)
                homeNewsLayout.visibility=View.VISIBLE
                val rvWeatherFor15List = requireView().findViewById<RecyclerView>(R.id.rv_weather_for15_list)
                rvWeatherFor15List.visibility=View.GONE
            }
        }
    }


    override fun isRegisteredEventBus(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveStickyEvent(bean: CityAddressBean) {
        // Clearing all three data fields makes setList skip rebuilding until forecast, AQI and
        // hourly data for the new city have all arrived, so old data is never mixed with new data.
        Current15Days = null
        CurrentAQI5=null
        weather24Hours=null
        mLocationTxt.text = bean.address
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveStickyEvent(event: WeatherCondition) {
        this.CurrentCondition = event
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveStickyEvent(event: WeatherForecast15Days) {
        this.Current15Days = event
        // Each of the three data handlers calls setList, so whichever arrives last builds the
        // lists, and every later arrival rebuilds them and resets the pager to today.
        setList()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveStickyEvent(event: AQIForecast5) {
        this.CurrentAQI5 = event
        setList()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveStickyEvent(
        event: Weather24Hours) {
        this.weather24Hours = event
        setList()
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.backBtn->{
                val homeNewsLayout = requireView().findViewById<RelativeLayout>(R.id.homeNewsLayout)
                homeNewsLayout.visibility=View.GONE
                val rvWeatherFor15List = requireView().findViewById<RecyclerView>(R.id.rv_weather_for15_list)
                rvWeatherFor15List.visibility=View.VISIBLE
                // Posts a YUBAO15_NEWS2WEATHER event so that other subscribers learn the weather
                // strip is showing again.
                EventBusUtils.post(EventMessage<Any>(EventbusCode.YUBAO15_NEWS2WEATHER, null))
            }
            R.id.ctv_enter_calendar_weather->{
                startActivity(Intent(baseActivity, CalendarWeatherActivity::class.java))
                // Needs the fragment to be attached to an activity, or activity!! throws; the
                // animation call follows startActivity so that it applies to this transition.
                activity!!.overridePendingTransition(R.anim.slide_in_from_top,R.anim.slide_no)
                UmEvent.buttonClickEvent(activity!!, "预报日历模式")
            }
        }
    }
}
