/*
 * centerTxt is null until set, so a reader must check it before using it as a resource.
 */
package com.braredor.weather.forecast.bean

/** A row of the settings list: its label's string resource. */
class MemberCenterBean {
    var centerTxt: Int? = null
}
