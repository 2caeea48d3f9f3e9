/*
 * Plain holder of settings values: the flags, counters and text fields start with fixed defaults,
 * and the three default_plan fields start at -1.
 */
package com.braredor.weather.forecast.bean

class SoftSetting {
    var state = true
    var ad_state = true
    var custom_ad_state = false
    var ad_times = 0
    var ad_max_times = 0
    var ad_ratio = 0
    var ad_platform = ""
    var pay_agency = ""
    var kf = ""
    var qq_url = ""
    var qiyukf_key = ""
    var sms_state = false
    var default_plan_id: Int = -1
    var default_plan_price: Int = -1
    var default_plan_months: Int = -1
}
