/*
 * Plain int codes for EventMessage. Receivers compare getCode() with them, so each value must stay
 * unique, and the type of the data depends on the code.
 */
package com.braredor.weather.forecast.bean

/** The codes of the app's EventMessages. */
object EventbusCode {
    const val ADD_SEARCH_LOCATION_TODB = 1
    const val CLICK_TO_MAIN_PAGE_SELECTED = 2
    const val DAY_AND_NIGHT_REMIND_TIME_REFRESH = 3
    const val DELETE_SEARCH_LOCATION_INDB = 4
    const val HIDE_INDEX_TOP_REFRESHVIEW = 5
    /**
     * Its data is the Integer index of the page to refresh; only the home page with that index
     * reacts.
     */
    const val HOMEPAGE_CLICK_RESHRE_SHOW_WEATHER_CONDITION = 6
    const val LOGINOUT_SUCCESS = 7
    const val LOGIN_SUCCESS = 8
    const val OPERATER_VOICE_OPEN = 9
    const val REFRESHLOCATIONADDRESS = 10
    const val REFRESH_MAIN_TEMP_TYPE_SELECTED = 11
    const val REFRESH_MAIN_WEATHER = 12
    const val SCROLL_DISTANCE_LISTENER = 13
    const val SEND_CURRENT_LOCATION = 14
    const val SEND_CURRENT_LOCATION_TO_MAIN_REFRESH = 15
    const val SEND_SELECTED_LOCATION_TO_MAIN_REFRESH = 16
    /**
     * Its data is a Boolean, true once the home page's scroll offset passes 500.
     */
    const val SETTOPVIEWBGCOLOR = 17
    const val SHOWLOCATIONView = 18
    const val SHOW_INDEX_TOP_REFRESHVIEW = 19
    const val WX_LOGIN_SUCCESS = 20
    const val YUBAO15_CURRENTITEM = 21
    const val YUBAO15_NEWS2WEATHER = 22
    const val YUBAO15_WEATHER2NEWS = 23
}
