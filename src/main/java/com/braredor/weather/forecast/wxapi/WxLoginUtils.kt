package com.braredor.weather.forecast.wxapi

import com.braredor.weather.forecast.basic.activities.MyApplication
import com.braredor.weather.forecast.bean.EventMessage
import com.braredor.weather.forecast.bean.EventbusCode
import com.braredor.weather.forecast.util.EventBusUtils
import com.tencent.mm.WeChatSignIn

/** WeChat sign-in: asks WeChat for an authorization code and hands it back as WX_LOGIN_SUCCESS. */
object WxLoginUtils {

    @JvmStatic
    fun longWx() {
        WeChatSignIn.authorize(MyApplication.myApplication!!) { code ->
            EventBusUtils.post(EventMessage(EventbusCode.WX_LOGIN_SUCCESS, code))
        }
    }
}
