/*
 * Shared click handler that posts CLICK_TO_MAIN_PAGE_SELECTED with 3; the clicked view is not
 * used.
 */
package com.braredor.weather.forecast.fragment

import android.view.View

import com.braredor.weather.forecast.bean.EventMessage
import com.braredor.weather.forecast.bean.EventbusCode
import com.braredor.weather.forecast.util.EventBusUtils

internal object SetViewClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
        EventBusUtils.post(EventMessage(EventbusCode.CLICK_TO_MAIN_PAGE_SELECTED, 3))
    }
}
