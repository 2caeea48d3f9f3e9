/*
 * Plain row holder; imgId stays 0, which names no resource, until it is set.
 */
package com.braredor.weather.forecast.bean

/** A row of the local travel list: its icon, title and text. */
class LocalTravelLifeIndexBean {
    var imgId = 0
    var title = ""
    var content = ""
}
