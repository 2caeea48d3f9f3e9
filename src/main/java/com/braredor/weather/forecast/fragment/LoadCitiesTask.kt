/*
 * Reads every saved location from the greenDAO session on the thread running this task, then
 * rebuilds the home pager on the UI thread. Locations are ordered by the "|"-joined city ids
 * stored under "citySortString", and each one is appended to list_pager as a new page. The page
 * that opens is the one whose city id matches addCityId, moved one place later when
 * checkLocationPermission is true, and addCityId is then cleared. Without that flag, the first
 * page's location text fills the title views and is posted as a sticky event; with it, the
 * location service is restarted once the pager is updated.
 */
package com.braredor.weather.forecast.fragment

import android.widget.TextView

import com.braredor.weather.forecast.R
import com.braredor.weather.forecast.basic.activities.MyApplication
import com.braredor.weather.forecast.bean.CityAddressBean
import com.braredor.weather.forecast.bean.LocalLocationBean
import com.braredor.weather.forecast.util.EventBusUtils
import com.braredor.weather.forecast.util.Storage

/**
 * 加载城市列表的异步任务
 */
class LoadCitiesTask(
    private val fragment: HomePageParentFragment,
    private val checkLocationPermission: Boolean
) : Runnable {

    override fun run() {
        // Creates the session on demand, which the non-null assertion below relies on.
        if (MyApplication.daoSession == null) {
            MyApplication.initGreenDao(fragment.baseActivity)
        }
        val daoSession = MyApplication.daoSession!!
        // The database read happens before the switch to the UI thread, so it never blocks the UI.
        val mls = daoSession.loadAll<LocalLocationBean, Long>(LocalLocationBean::class.java)
        fragment.baseActivity.runOnUiThread(object : Runnable {
            override fun run() {
                var currentItem = 0
                if (mls != null) {
                    val citySortString =
                        Storage.getString(fragment.activity, "citySortString")
                    val tempList = ArrayList<LocalLocationBean>()
                    //排序字符串城市id拼接
                    if (citySortString.isNotEmpty()) {
                        // For example, "3|1" with saved ids 1, 2 and 3 gives the list [3, 1]: city
                        // 2 is dropped, and a repeated id adds the same bean twice.
                        val sortCityArray = citySortString.split("|")
                        for (cityId in sortCityArray) {
                            for (i in 0 until mls.size) {
                                if (mls[i].cityid.toString() == cityId) {
                                    tempList.add(mls[i])
                                    // Only the first bean with a matching id is taken for each
                                    // sorted id.
                                    break
                                }
                            }
                        }
                    } else {
                        // When no sort string is saved, the database order is kept.
                        tempList.addAll(mls)
                    }
                    for (i in 0 until tempList.size) {
                        // If addCityId 3 is at index 0 and checkLocationPermission is true,
                        // currentItem becomes 1. If nothing matches, it stays 0.
                        if (tempList[i].cityid == fragment.addCityId) {
                            if (checkLocationPermission) {
                                currentItem = i + 1
                            } else {
                                currentItem = i
                            }
                        }
                        // The page index is the page's position in the pager, which the refresh
                        // event compares with viewPager.currentItem.
                        fragment.list_pager.add(HomePageNewFragment2(null, tempList[i], false, fragment.list_pager.size))
                    }
                }
                // Cleared so that a later reload does not jump to the same city again.
                fragment.addCityId = 0
                if (!checkLocationPermission && fragment.list_pager.size > 0) {
                    val sqBeanStringLocation =
                        fragment.list_pager[0].sqBeanStringLocation
                    fragment.tv_home_location.text = sqBeanStringLocation
                    fragment.requireView()
                        .findViewById<TextView>(R.id.backBtn).text = sqBeanStringLocation
                    EventBusUtils.postSticky(
                        CityAddressBean(
                            sqBeanStringLocation
                        )
                    )
                }
                fragment.setSelectedIndex(0)
                // The adapter is notified before currentItem is set, so the pager already knows
                // the new page count.
                fragment.mPagerAdapter.notifyDataSetChanged()
                fragment.viewPager.currentItem = currentItem
                if (checkLocationPermission) {
                    // When the flag is true, locationService must be non-null, or this line
                    // throws.
                    fragment.locationService!!.restart()
                }
            }
        })
    }
}
