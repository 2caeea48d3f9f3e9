/*
 * Runs when locating the user times out. It ends the refresh on sv_homepage if that view is found,
 * then posts HIDE_INDEX_TOP_REFRESHVIEW with a location-failed message. It matches
 * DataTimeOutRunnable apart from that text.
 */
package com.braredor.weather.forecast.fragment

import com.braredor.weather.forecast.R
import com.braredor.weather.forecast.bean.EventMessage
import com.braredor.weather.forecast.bean.EventbusCode
import com.braredor.weather.forecast.util.EventBusUtils
import com.braredor.weather.forecast.view.ZoomInScrollView

internal class LocationTimeOutRunnable(private val fragment: HomePageNewFragment2) : Runnable {
    override fun run() {
        fragment.locationService
        // The view is looked up twice: once for the check and once for the call.
        if (fragment.requireView().findViewById<ZoomInScrollView>(R.id.sv_homepage) != null)
            fragment.requireView().findViewById<ZoomInScrollView>(R.id.sv_homepage).endRefresh()
        EventBusUtils.post(EventMessage(EventbusCode.HIDE_INDEX_TOP_REFRESHVIEW, "定位失败..."))
    }
}
