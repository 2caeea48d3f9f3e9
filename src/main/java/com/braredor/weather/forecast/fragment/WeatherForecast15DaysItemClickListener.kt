/*
 * Handles a tap on a day in the 15-day chart by posting two events in order. The first is
 * YUBAO15_CURRENTITEM with the tapped position, then CLICK_TO_MAIN_PAGE_SELECTED with 1.
 */
package com.braredor.weather.forecast.fragment

import com.braredor.weather.forecast.bean.EventMessage
import com.braredor.weather.forecast.bean.EventbusCode
import com.braredor.weather.forecast.util.EventBusUtils
import com.braredor.weather.forecast.view.diagram.WeatherItemView_new2
import com.braredor.weather.forecast.view.diagram.WeatherModel
import com.braredor.weather.forecast.view.diagram.ZzWeatherView_new2

internal object WeatherForecast15DaysItemClickListener : ZzWeatherView_new2.OnWeatherItemClickListener {
    override fun onItemClick(view: WeatherItemView_new2?, position: Int, model: WeatherModel?) {
        // Only the position is forwarded; the view and model arguments are not used.
        EventBusUtils.post(EventMessage(EventbusCode.YUBAO15_CURRENTITEM, position))
        EventBusUtils.post(EventMessage(EventbusCode.CLICK_TO_MAIN_PAGE_SELECTED, 1))
    }
}
